// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// a transition to the target scene.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class FlipAngularTransition extends TransitionScene {
	FlipAngularTransition(float duration, Scene target) {
		super(duration, target);
	}

	public static FlipAngularTransition make(float duration, Scene target, boolean leftOver) {
		return new FlipAngularTransition(duration, target);
	}
}
