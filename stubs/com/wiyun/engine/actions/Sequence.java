// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// runs actions one after another.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {
	final IntervalAction[] actions;
	int index;
	float begin;
	boolean childStarted;

	Sequence(IntervalAction[] actions) {
		super(sum(actions));
		this.actions = actions;
	}

	private static float sum(IntervalAction[] actions) {
		float d = 0;
		for (IntervalAction a : actions)
			d += a.getDuration();
		return d;
	}

	public static Sequence make(IntervalAction first, IntervalAction... rest) {
		IntervalAction[] all = new IntervalAction[rest.length + 1];
		all[0] = first;
		System.arraycopy(rest, 0, all, 1, rest.length);
		return new Sequence(all);
	}

	@Override
	public void start(Node target) {
		index = 0;
		begin = 0;
		childStarted = false;
		super.start(target);
	}

	@Override
	public void update(float t) {
		float time = t * duration;
		while (index < actions.length) {
			IntervalAction child = actions[index];
			if (!childStarted) {
				child.start(target);
				childStarted = true;
			}
			float local = time - begin;
			if (local >= child.getDuration()) {
				child.update(1);
				child.stop();
				begin += child.getDuration();
				index++;
				childStarted = false;
			} else {
				child.update(local / child.getDuration());
				return;
			}
		}
	}
}
