// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.dynamics.joints;

public class RevoluteJoint extends Joint {
	RevoluteJoint(int handle) {
		super(handle);
	}

	public static RevoluteJoint from(int handle) {
		return new RevoluteJoint(handle);
	}
}
