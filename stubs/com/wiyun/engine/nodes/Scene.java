// Stand-in for the WiEngine game engine (com.wiyun.engine): the root of a scene tree.
package com.wiyun.engine.nodes;

public class Scene extends Node {
	protected Scene() {
		fillWindow();
	}

	public static Scene make() {
		return new Scene();
	}

	public Node autoRelease(boolean release) {
		return this;
	}
}
