// Stand-in for the WiEngine game engine (com.wiyun.engine): a texture made from an image in the
// app's assets. The image's size is read; nothing is uploaded. A missing asset is an error.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

public class Texture2D extends BaseObject {
	final String path;
	final int width, height;

	Texture2D(String path, int width, int height) {
		this.path = path;
		this.width = width;
		this.height = height;
	}

	public static Texture2D makePNG(String path) {
		return load(path);
	}

	public static Texture2D makePNG(String path, int format) {
		return load(path);
	}

	public static Texture2D makeJPG(String path) {
		return load(path);
	}

	static Texture2D load(String path) {
		Texture2D cached = TextureManager.getInstance().get(path);
		if (cached != null)
			return cached;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("no texture " + path, e);
		}
		if (options.outWidth <= 0)
			throw new IllegalArgumentException("not an image: " + path);
		Texture2D texture = new Texture2D(path, options.outWidth, options.outHeight);
		TextureManager.getInstance().put(texture);
		return texture;
	}

	/**
	 * Empty in this stub; the engine's loadTexture uploads the image to OpenGL.
	 */
	public void loadTexture() {
	}

	public String getPath() {
		return path;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
