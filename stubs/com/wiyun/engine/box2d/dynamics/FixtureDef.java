// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.dynamics;

import com.wiyun.engine.box2d.collision.Shape;

public class FixtureDef {
	final org.jbox2d.dynamics.FixtureDef def = new org.jbox2d.dynamics.FixtureDef();

	public static FixtureDef make() {
		return new FixtureDef();
	}

	/**
	 * Does nothing here; WiEngine frees the native definition.
	 */
	public void destroy() {
	}

	public void setShape(Shape shape) {
		def.shape = shape.shape();
	}

	public void setDensity(float density) {
		def.density = density;
	}

	public void setFriction(float friction) {
		def.friction = friction;
	}

	public void setRestitution(float restitution) {
		def.restitution = restitution;
	}

	public void setSensor(boolean sensor) {
		def.isSensor = sensor;
	}

	public void setFilterGroupIndex(int group) {
		def.filter.groupIndex = group;
	}
}
