// Stand-in for the WiEngine game engine (com.wiyun.engine): a layer filled with one colour.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
	WYColor4B fill;

	public ColorLayer(WYColor4B color) {
		fill = color;
	}
}
