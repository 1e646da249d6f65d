package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.actions.Action;

/**
 * Plays the break sound when the animation starts and hides the glass sprite when it ends.
 */
class HintCallback implements Action.Callback {
	final Glass tip;
	HintCallback(Glass tip){
		this.tip = tip;
	}
	@Override
	public void onStart(int tag) {
		SoundEffects.playGlassBroken();
	}

	@Override
	public void onStop(int tag) {
		tip.glassSprite.setVisible(false);
	}

	@Override
	public void onUpdate(int tag, float time) {
	}

}
