// Stand-in for the WiEngine game engine (com.wiyun.engine): frames shown one after another.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

public class Animation {
	final ArrayList<SpriteFrame> frames = new ArrayList<SpriteFrame>();

	public Animation(int id) {
	}

	public void addFrame(SpriteFrame frame) {
		frames.add(frame);
	}

	public List<SpriteFrame> getFrames() {
		return frames;
	}
}
