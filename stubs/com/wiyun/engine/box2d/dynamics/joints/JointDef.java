// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.dynamics.joints;

public abstract class JointDef {
	/**
	 * Empty here; WiEngine frees the native definition.
	 */
	public void destroy() {
	}

	public abstract org.jbox2d.dynamics.joints.JointDef def();
}
