// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// shows and hides the node the given number of times, then leaves it as it was.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Blink extends IntervalAction {
	final int times;
	boolean wasVisible;

	Blink(float duration, int times) {
		super(duration);
		this.times = times;
	}

	public static Blink make(float duration, int times) {
		return new Blink(duration, times);
	}

	@Override
	public void start(Node target) {
		wasVisible = target.isVisible();
		super.start(target);
	}

	@Override
	public void update(float t) {
		if (t >= 1) {
			target.setVisible(wasVisible);
			return;
		}
		float slice = 1f / times;
		target.setVisible(t % slice > slice / 2);
	}
}
