// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// a transition to the target scene.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class FlipXTransition extends TransitionScene {
	FlipXTransition(float duration, Scene target) {
		super(duration, target);
	}

	public static FlipXTransition make(float duration, Scene target, boolean leftOver) {
		return new FlipXTransition(duration, target);
	}
}
