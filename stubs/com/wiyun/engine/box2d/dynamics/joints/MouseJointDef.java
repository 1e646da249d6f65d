// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.dynamics.joints;

import com.wiyun.engine.box2d.dynamics.Body;

public class MouseJointDef extends JointDef {
	final org.jbox2d.dynamics.joints.MouseJointDef def = new org.jbox2d.dynamics.joints.MouseJointDef();

	public static MouseJointDef make() {
		return new MouseJointDef();
	}

	public void setBodyA(Body body) {
		def.bodyA = body.body();
	}

	public void setBodyB(Body body) {
		def.bodyB = body.body();
	}

	public void setTarget(float x, float y) {
		def.target.set(x, y);
	}

	public void setMaxForce(float force) {
		def.maxForce = force;
	}

	@Override
	public org.jbox2d.dynamics.joints.JointDef def() {
		return def;
	}
}
