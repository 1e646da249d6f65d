// Stand-in for the WiEngine game engine (com.wiyun.engine): a layer covering the window.
package com.wiyun.engine.nodes;

public class Layer extends Node {
	public Layer() {
		fillWindow();
	}
}
