// Stand-in for the WiEngine game engine (com.wiyun.engine): the node hooks a Java object can take over.
package com.wiyun.engine.nodes;

public interface INodeVirtualMethods {
	void jDraw();

	void jOnEnter();

	void jOnEnterTransitionDidFinish();

	void jOnExit();
}
