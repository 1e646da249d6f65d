// Stand-in for the WiEngine game engine (com.wiyun.engine): texture atlases described by Zwoptex
// plists in the assets (frame name to rectangle). An unknown atlas or frame is an error.
package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZwoptexManager {
	private static final Pattern FRAME = Pattern.compile(
			"<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{(-?\\d+),(-?\\d+)\\},\\{(\\d+),(\\d+)\\}\\}</string>");
	static final HashMap<String, HashMap<String, WYRect>> atlases = new HashMap<String, HashMap<String, WYRect>>();

	/**
	 * The stub ignores forceLoad and texture and keeps only each frame's rectangle, unlike
	 * WiEngine, which keeps the texture with the atlas.
	 */
	public static void addZwoptex(String name, String plistPath, boolean forceLoad, Texture2D texture) {
		HashMap<String, WYRect> frames = new HashMap<String, WYRect>();
		Matcher m = FRAME.matcher(read(plistPath));
		while (m.find())
			frames.put(m.group(1), WYRect.make(Integer.parseInt(m.group(2)),
					Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)),
					Integer.parseInt(m.group(5))));
		atlases.put(name, frames);
	}

	private static String read(String path) {
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new IllegalArgumentException("no atlas " + path, e);
		}
	}

	public static SpriteFrame getSpriteFrame(String atlas, String frameName) {
		HashMap<String, WYRect> frames = atlases.get(atlas);
		if (frames == null)
			throw new IllegalArgumentException("no atlas " + atlas);
		WYRect rect = frames.get(frameName);
		if (rect == null)
			throw new IllegalArgumentException("no frame " + frameName + " in " + atlas);
		return new SpriteFrame(frameName, rect);
	}

	public static Sprite makeSprite(String atlas, String frameName, Texture2D texture) {
		return Sprite.make(texture, getSpriteFrame(atlas, frameName));
	}
}
