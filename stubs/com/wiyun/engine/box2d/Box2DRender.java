// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d): the debug renderer. It draws
// nothing.
package com.wiyun.engine.box2d;

public class Box2DRender {
	public static Box2DRender make() {
		return new Box2DRender();
	}
}
