// Stand-in for the WiEngine game engine (com.wiyun.engine): the root of a scene tree.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Scene extends Node {
	protected Scene() {
		relativeAnchorPoint = false;
		WYSize size = Director.getInstance().getWindowSize();
		width = size.width;
		height = size.height;
	}

	public static Scene make() {
		return new Scene();
	}

	public Node autoRelease(boolean release) {
		return this;
	}
}
