// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// scales the node from one factor to another.
package com.wiyun.engine.actions;

public class ScaleTo extends IntervalAction {
	final float from, to;

	ScaleTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, to);
	}

	@Override
	public void update(float t) {
		target.setScale(from + (to - from) * t);
	}
}
