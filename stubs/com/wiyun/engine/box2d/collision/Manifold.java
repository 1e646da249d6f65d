// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.collision;

import com.wiyun.engine.types.WYPoint;

public class Manifold {
	final org.jbox2d.collision.Manifold manifold;

	public Manifold(org.jbox2d.collision.Manifold manifold) {
		this.manifold = manifold;
	}

	public WYPoint getLocalNormal() {
		return WYPoint.make(manifold.localNormal.x, manifold.localNormal.y);
	}
}
