// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.collision;

import com.wiyun.engine.types.WYPoint;

import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
	final org.jbox2d.collision.shapes.PolygonShape shape = new org.jbox2d.collision.shapes.PolygonShape();

	public static PolygonShape make() {
		return new PolygonShape();
	}

	public void setAsBox(float halfWidth, float halfHeight) {
		shape.setAsBox(halfWidth, halfHeight);
	}

	public void setAsBox(float halfWidth, float halfHeight, float centerX, float centerY, float angle) {
		shape.setAsBox(halfWidth, halfHeight, new Vec2(centerX, centerY), angle);
	}

	public void setVertices(WYPoint[] points) {
		Vec2[] vertices = new Vec2[points.length];
		for (int i = 0; i < points.length; i++)
			vertices[i] = new Vec2(points[i].x, points[i].y);
		shape.set(vertices, vertices.length);
	}

	@Override
	public org.jbox2d.collision.shapes.Shape shape() {
		return shape;
	}
}
