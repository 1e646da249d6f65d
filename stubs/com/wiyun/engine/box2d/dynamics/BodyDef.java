// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.dynamics;

import com.wiyun.engine.types.WYPoint;

import org.jbox2d.dynamics.BodyType;

public class BodyDef {
	final org.jbox2d.dynamics.BodyDef def = new org.jbox2d.dynamics.BodyDef();

	public static BodyDef make() {
		return new BodyDef();
	}

	/**
	 * Does nothing here; in WiEngine it frees the native definition.
	 */
	public void destroy() {
	}

	public void setType(int type) {
		def.type = BodyType.values()[type];
	}

	public void setPosition(float x, float y) {
		def.position.set(x, y);
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public void setAngle(float angle) {
		def.angle = angle;
	}

	public void setAllowSleep(boolean allow) {
		def.allowSleep = allow;
	}

	public void setAngularDamping(float damping) {
		def.angularDamping = damping;
	}

	public void setLinearDamping(float damping) {
		def.linearDamping = damping;
	}

	public void setAngularVelocity(float velocity) {
		def.angularVelocity = velocity;
	}

	public void setFixedRotation(boolean fixed) {
		def.fixedRotation = fixed;
	}
}
