/*
 * BallCallback plays the beetle sound from the update hook of the looping beetle animation that
 * holdBall starts; its start and stop hooks do nothing.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.actions.Action;

class BallCallback implements Action.Callback {
	final Ball ball;
	BallCallback(Ball ball) {
		this.ball = ball;
	}

	@Override
	public void onStart(int tag) {
	}

	@Override
	public void onStop(int tag) {
	}

	@Override
	public void onUpdate(int tag, float time) {
		SoundEffects.playBeetle();
	}

}
