// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// shows the frames of an animation on a sprite, each for its duration.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;

import java.util.List;

public class Animate extends IntervalAction {
	final List<SpriteFrame> frames;

	Animate(Animation animation) {
		super(total(animation.getFrames()));
		frames = animation.getFrames();
	}

	private static float total(List<SpriteFrame> frames) {
		float sum = 0;
		for (SpriteFrame f : frames)
			sum += f.getDuration();
		return sum;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	public void update(float t) {
		if (frames.isEmpty())
			return;
		float time = t * duration, end = 0;
		for (SpriteFrame f : frames) {
			end += f.getDuration();
			if (time < end || f == frames.get(frames.size() - 1)) {
				((Sprite) target).setDisplayFrame(f);
				return;
			}
		}
	}
}
