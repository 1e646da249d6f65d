// Stand-in for the WiEngine game engine (com.wiyun.engine): one named cell of a texture atlas.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.types.WYRect;

public class SpriteFrame extends BaseObject {
	final String name;
	final WYRect rect;
	float duration;

	public SpriteFrame(String name, WYRect rect) {
		this.name = name;
		this.rect = rect;
	}

	public String getName() {
		return name;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}
}
