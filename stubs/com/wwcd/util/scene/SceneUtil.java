// Replacement for com.wwcd.util.scene, outside utility code that can't be had: puts a sprite of the
// given texture behind the scene's content, filling the scene.
package com.wwcd.util.scene;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class SceneUtil {
	public static void setBackground(Scene scene, String texturePath) {
		Sprite background = Sprite.make(Texture2D.makePNG(texturePath));
		background.setAnchorPercent(0, 0);
		background.setPosition(0, 0);
		background.setScale(scene.getWidth() / background.getWidth(),
				scene.getHeight() / background.getHeight());
		java.util.List<Node> content = scene.getChildren();
		for (Node n : content)
			scene.removeChild(n, false);
		scene.addChild(background);
		for (Node n : content)
			scene.addChild(n);
	}
}
