// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// a transition to the target scene.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class CrossFadeTransition extends TransitionScene {
	CrossFadeTransition(float duration, Scene target) {
		super(duration, target);
	}

	public static CrossFadeTransition make(float duration, Scene target) {
		return new CrossFadeTransition(duration, target);
	}
}
