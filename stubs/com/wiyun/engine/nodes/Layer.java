// Stand-in for the WiEngine game engine (com.wiyun.engine): a layer covering the window.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {
	public Layer() {
		relativeAnchorPoint = false;
		WYSize size = Director.getInstance().getWindowSize();
		width = size.width;
		height = size.height;
	}
}
