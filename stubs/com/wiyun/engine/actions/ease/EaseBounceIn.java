// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// runs an action with a bounce at its start.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Node;

public class EaseBounceIn extends IntervalAction {
	final IntervalAction action;

	EaseBounceIn(IntervalAction action) {
		super(action.getDuration());
		this.action = action;
	}

	public static EaseBounceIn make(IntervalAction action) {
		return new EaseBounceIn(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public void update(float t) {
		action.update(1 - bounceOut(1 - t));
	}

	private static float bounceOut(float t) {
		if (t < 1 / 2.75f)
			return 7.5625f * t * t;
		if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			return 7.5625f * t * t + 0.75f;
		}
		if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			return 7.5625f * t * t + 0.9375f;
		}
		t -= 2.625f / 2.75f;
		return 7.5625f * t * t + 0.984375f;
	}
}
