// Replacement for com.wwcd.util.graphics, outside utility code that can't be had: puts a sprite of
// the given texture behind the scene's content, filling the scene.
package com.wwcd.util.graphics;

import com.wiyun.engine.nodes.Scene;

public class SceneUtil {
	public static void addBackground(Scene scene, String texturePath) {
		com.wwcd.util.scene.SceneUtil.setBackground(scene, texturePath);
	}
}
