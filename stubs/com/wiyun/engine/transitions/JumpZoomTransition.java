// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// a transition to the target scene.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class JumpZoomTransition extends TransitionScene {
	JumpZoomTransition(float duration, Scene target) {
		super(duration, target);
	}

	public static JumpZoomTransition make(float duration, Scene target) {
		return new JumpZoomTransition(duration, target);
	}
}
