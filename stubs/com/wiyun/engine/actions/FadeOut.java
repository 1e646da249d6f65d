// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// fades the node out from its alpha to 0.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class FadeOut extends IntervalAction {
	int from;

	FadeOut(float duration) {
		super(duration);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}

	@Override
	public void start(Node target) {
		from = target.getAlpha();
		super.start(target);
	}

	@Override
	public void update(float t) {
		target.setAlpha(Math.round(from * (1 - t)));
	}
}
