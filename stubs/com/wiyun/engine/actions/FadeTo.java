// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// changes the node's alpha from one value to another.
package com.wiyun.engine.actions;

public class FadeTo extends IntervalAction {
	final int from, to;

	FadeTo(float duration, int from, int to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static FadeTo make(float duration, int from, int to) {
		return new FadeTo(duration, from, to);
	}

	@Override
	public void update(float t) {
		target.setAlpha(Math.round(from + (to - from) * t));
	}
}
