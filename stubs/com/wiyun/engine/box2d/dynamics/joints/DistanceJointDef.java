// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.dynamics.joints;

import com.wiyun.engine.box2d.dynamics.Body;

import org.jbox2d.common.Vec2;

public class DistanceJointDef extends JointDef {
	final org.jbox2d.dynamics.joints.DistanceJointDef def = new org.jbox2d.dynamics.joints.DistanceJointDef();

	public static DistanceJointDef make() {
		return new DistanceJointDef();
	}

	public void initialize(Body a, Body b, float anchorAX, float anchorAY, float anchorBX, float anchorBY) {
		def.initialize(a.body(), b.body(), new Vec2(anchorAX, anchorAY), new Vec2(anchorBX, anchorBY));
	}

	public void setCollideConnected(boolean collide) {
		def.collideConnected = collide;
	}

	@Override
	public org.jbox2d.dynamics.joints.JointDef def() {
		return def;
	}
}
