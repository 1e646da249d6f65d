// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
// The node that holds a physics world and converts between meters and pixels.
package com.wiyun.engine.box2d;

import com.wiyun.engine.box2d.dynamics.World;
import com.wiyun.engine.nodes.Node;

public class Box2D extends Node {
	final World world = new World();
	float meterPixels = 32;
	boolean debugDraw;
	Box2DRender render;

	public static Box2D make() {
		Box2D b = new Box2D();
		b.setRelativeAnchorPoint(false);
		return b;
	}

	public World getWorld() {
		return world;
	}

	public void setMeterPixels(float meterPixels) {
		this.meterPixels = meterPixels;
	}

	public float pixel2Meter(float pixels) {
		return pixels / meterPixels;
	}

	public float meter2Pixel(float meters) {
		return meters * meterPixels;
	}

	public void setDebugDraw(boolean debugDraw) {
		this.debugDraw = debugDraw;
	}

	public void setBox2DRender(Box2DRender render) {
		this.render = render;
	}
}
