// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// runs an action over and over until it is stopped.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
	final IntervalAction action;

	RepeatForever(IntervalAction action) {
		this.action = action;
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public void step(float delta) {
		action.step(delta);
		if (action.isDone()) {
			action.stop();
			action.start(target);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
