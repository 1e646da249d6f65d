// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.collision;

public abstract class Shape {
	public abstract org.jbox2d.collision.shapes.Shape shape();
}
