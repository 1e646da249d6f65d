// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.collision;

public class CircleShape extends Shape {
	final org.jbox2d.collision.shapes.CircleShape shape = new org.jbox2d.collision.shapes.CircleShape();

	public static CircleShape make() {
		return new CircleShape();
	}

	public void setRadius(float radius) {
		shape.m_radius = radius;
	}

	@Override
	public org.jbox2d.collision.shapes.Shape shape() {
		return shape;
	}
}
