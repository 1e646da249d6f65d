/*
 * WaspCallback plays the wasp sound when the death animation starts and, when it stops, sets
 * GameManager's restart request; updates do nothing.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.GameManager;
import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.actions.Action;

class WaspCallback implements Action.Callback {
	final Wasp wasp;
	WaspCallback(Wasp wasp) {
		this.wasp = wasp;
	}

	@Override
	public void onStart(int tag) {
		SoundEffects.playWasp();
	}

	@Override
	public void onStop(int tag) {
		GameManager.setRestartRequested(true);
	}

	@Override
	public void onUpdate(int tag, float time) {
	}

}
