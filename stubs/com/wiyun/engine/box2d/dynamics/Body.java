// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
// Body types: 0 static, 1 kinematic, 2 dynamic.
package com.wiyun.engine.box2d.dynamics;

import com.wiyun.engine.types.WYPoint;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

public class Body {
	final org.jbox2d.dynamics.Body body;
	Object userData;

	Body(org.jbox2d.dynamics.Body body) {
		this.body = body;
		body.setUserData(this);
	}

	/** The JBox2D body behind this one. */
	public org.jbox2d.dynamics.Body body() {
		return body;
	}

	static Body of(org.jbox2d.dynamics.Body body) {
		return (Body) body.getUserData();
	}

	private static WYPoint point(Vec2 v) {
		return WYPoint.make(v.x, v.y);
	}

	public Fixture createFixture(FixtureDef def) {
		return new Fixture(body.createFixture(def.def));
	}

	public WYPoint getPosition() {
		return point(body.getPosition());
	}

	public float getAngle() {
		return body.getAngle();
	}

	public WYPoint getWorldCenter() {
		return point(body.getWorldCenter());
	}

	public WYPoint getLinearVelocity() {
		return point(body.getLinearVelocity());
	}

	public void setLinearVelocity(WYPoint v) {
		body.setLinearVelocity(new Vec2(v.x, v.y));
	}

	public float getAngularVelocity() {
		return body.getAngularVelocity();
	}

	public void setAngularVelocity(float w) {
		body.setAngularVelocity(w);
	}

	public float getMass() {
		return body.getMass();
	}

	public void applyForce(WYPoint force, WYPoint point) {
		body.applyForce(new Vec2(force.x, force.y), new Vec2(point.x, point.y));
	}

	public int getType() {
		return body.getType().ordinal();
	}

	public void setType(int type) {
		body.setType(BodyType.values()[type]);
	}

	public boolean isFixedRotation() {
		return body.isFixedRotation();
	}

	public void setFixedRotation(boolean fixed) {
		body.setFixedRotation(fixed);
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object data) {
		userData = data;
	}
}
