// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// waits.
package com.wiyun.engine.actions;

public class DelayTime extends IntervalAction {
	DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}

	@Override
	public void update(float t) {
	}
}
