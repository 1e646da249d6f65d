// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// a transition stands for its target scene, which runs once the transition's time is over.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TransitionScene extends Scene {
	final float duration;
	final Scene target;

	protected TransitionScene(float duration, Scene target) {
		this.duration = duration;
		this.target = target;
	}

	public float getDuration() {
		return duration;
	}

	public Scene getTarget() {
		return target;
	}
}
