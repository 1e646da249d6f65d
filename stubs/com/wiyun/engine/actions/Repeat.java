// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// runs an action a given number of times.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Repeat extends IntervalAction {
	final IntervalAction action;
	final int times;
	int cycle;

	Repeat(IntervalAction action, int times) {
		super(action.getDuration() * times);
		this.action = action;
		this.times = times;
	}

	public static Repeat make(IntervalAction action, int times) {
		return new Repeat(action, times);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		cycle = 0;
		action.start(target);
	}

	@Override
	public void update(float t) {
		float d = action.getDuration();
		float time = t * duration;
		int now = d <= 0 ? times : (int) (time / d);
		while (cycle < now && cycle < times) {
			action.update(1);
			action.stop();
			cycle++;
			if (cycle < times)
				action.start(target);
		}
		if (cycle < times)
			action.update((time - cycle * d) / d);
	}
}
