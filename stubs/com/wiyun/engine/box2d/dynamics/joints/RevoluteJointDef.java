// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.dynamics.joints;

import com.wiyun.engine.box2d.dynamics.Body;

import org.jbox2d.common.Vec2;

public class RevoluteJointDef extends JointDef {
	final org.jbox2d.dynamics.joints.RevoluteJointDef def = new org.jbox2d.dynamics.joints.RevoluteJointDef();

	public static RevoluteJointDef make() {
		return new RevoluteJointDef();
	}

	public void initialize(Body a, Body b, float anchorX, float anchorY) {
		def.initialize(a.body(), b.body(), new Vec2(anchorX, anchorY));
	}

	public void setCollideConnected(boolean collide) {
		def.collideConnected = collide;
	}

	public void setEnableLimit(boolean enable) {
		def.enableLimit = enable;
	}

	public void setLowerAngle(float angle) {
		def.lowerAngle = angle;
	}

	public void setUpperAngle(float angle) {
		def.upperAngle = angle;
	}

	public void setEnableMotor(boolean enable) {
		def.enableMotor = enable;
	}

	public void setMaxMotorTorque(float torque) {
		def.maxMotorTorque = torque;
	}

	public void setMotorSpeed(float speed) {
		def.motorSpeed = speed;
	}

	@Override
	public org.jbox2d.dynamics.joints.JointDef def() {
		return def;
	}
}
