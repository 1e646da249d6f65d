// Stand-in for the WiEngine game engine (com.wiyun.engine): the textures made so far, by path.
package com.wiyun.engine.opengl;

import java.util.HashMap;

public class TextureManager {
	private static final TextureManager instance = new TextureManager();
	final HashMap<String, Texture2D> textures = new HashMap<String, Texture2D>();

	public static TextureManager getInstance() {
		return instance;
	}

	Texture2D get(String path) {
		return textures.get(path);
	}

	void put(Texture2D texture) {
		textures.put(texture.path, texture);
	}

	public void removeTexture(String path) {
		textures.remove(path);
	}
}
