// Stand-in for the WiEngine game engine (com.wiyun.engine): the cells of a bitmap font strip.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.types.WYRect;

import java.util.HashMap;

public class CharMap extends BaseObject {
	final HashMap<Integer, WYRect> cells = new HashMap<Integer, WYRect>();

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, int c) {
		cells.put(c, rect);
	}

	WYRect get(int c) {
		return cells.get(c);
	}
}
