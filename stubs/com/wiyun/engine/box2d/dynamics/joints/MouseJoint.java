// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.dynamics.joints;

import org.jbox2d.common.Vec2;

public class MouseJoint extends Joint {
	MouseJoint(int handle) {
		super(handle);
	}

	public static MouseJoint from(int handle) {
		return new MouseJoint(handle);
	}

	public void setTarget(float x, float y) {
		((org.jbox2d.dynamics.joints.MouseJoint) joint()).setTarget(new Vec2(x, y));
	}
}
