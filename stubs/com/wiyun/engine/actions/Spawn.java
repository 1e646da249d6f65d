// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// runs two actions at the same time.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Spawn extends IntervalAction {
	final IntervalAction first, second;
	boolean firstDone, secondDone;

	Spawn(IntervalAction first, IntervalAction second) {
		super(Math.max(first.getDuration(), second.getDuration()));
		this.first = first;
		this.second = second;
	}

	public static Spawn make(IntervalAction first, IntervalAction second) {
		return new Spawn(first, second);
	}

	@Override
	public void start(Node target) {
		firstDone = secondDone = false;
		super.start(target);
		first.start(target);
		second.start(target);
	}

	@Override
	public void update(float t) {
		float time = t * duration;
		firstDone = advance(first, time, firstDone);
		secondDone = advance(second, time, secondDone);
	}

	private static boolean advance(IntervalAction a, float time, boolean done) {
		if (done)
			return true;
		float local = a.getDuration() <= 0 ? 1 : Math.min(1, time / a.getDuration());
		a.update(local);
		if (local >= 1)
			a.stop();
		return local >= 1;
	}
}
