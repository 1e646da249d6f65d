/*
 * Animation callback that marks the owning Destination's arrival animation as finished; start and
 * update events are ignored.
 */
package com.hz.game.forestzh.actor;

import com.wiyun.engine.actions.Action.Callback;

class DestinationCallback implements Callback {

	final Destination owner;
	
	DestinationCallback(Destination owner) {
		this.owner = owner;
	}
	
	@Override
	public void onStart(int tag) {
	}

	@Override
	public void onStop(int tag) {
		// Only sets the flag; Destination.update does the follow-up work.
		owner.reachedEnd = true;
	}

	@Override
	public void onUpdate(int tag, float time) {
		
	}

}
