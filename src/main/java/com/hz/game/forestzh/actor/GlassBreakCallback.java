/*
 * GlassBreakCallback plays the glass-broken sound when its action starts and hides the given
 * Glass's glassSprite when the action stops; updates are ignored.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.actions.Action;

class GlassBreakCallback implements Action.Callback {
	final Glass glass;
	GlassBreakCallback(Glass glass){
		this.glass = glass;
	}
	@Override
	public void onStart(int tag) {
		SoundEffects.playGlassBroken();
	}

	@Override
	public void onStop(int tag) {
		glass.glassSprite.setVisible(false);
	}

	@Override
	public void onUpdate(int tag, float time) {
	}

}
