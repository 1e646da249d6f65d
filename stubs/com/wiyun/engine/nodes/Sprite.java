// Stand-in for the WiEngine game engine (com.wiyun.engine): an image node, sized by its texture or
// its atlas frame. Nothing is drawn.
package com.wiyun.engine.nodes;

import android.graphics.BitmapFactory;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	Texture2D texture;
	SpriteFrame frame;

	public static Sprite make(Texture2D texture) {
		Sprite s = new Sprite();
		s.texture = texture;
		s.width = texture.getWidth();
		s.height = texture.getHeight();
		return s;
	}

	/**
	 * The stub reads only the drawable's bounds and leaves the texture null, so getTexture gives
	 * null. In WiEngine such a sprite holds a texture made from the drawable.
	 */
	public static Sprite make(int drawableId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), drawableId,
				options);
		if (options.outWidth <= 0)
			throw new IllegalArgumentException("no image for drawable " + drawableId);
		Sprite s = new Sprite();
		s.width = options.outWidth;
		s.height = options.outHeight;
		return s;
	}

	public static Sprite make(Texture2D texture, SpriteFrame frame) {
		Sprite s = new Sprite();
		s.texture = texture;
		s.setDisplayFrame(frame);
		return s;
	}

	public void setDisplayFrame(SpriteFrame frame) {
		this.frame = frame;
		width = frame.rect.size.width;
		height = frame.rect.size.height;
	}

	public SpriteFrame getDisplayFrame() {
		return frame;
	}

	public Texture2D getTexture() {
		return texture;
	}
}
