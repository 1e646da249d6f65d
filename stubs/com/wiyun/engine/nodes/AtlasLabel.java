// Stand-in for the WiEngine game engine (com.wiyun.engine): text drawn with a bitmap font strip.
// It keeps its text; a character missing from the char map is an error, as it would be in the
// engine.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class AtlasLabel extends Node {
	Texture2D texture;
	CharMap map;
	String text;

	public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
		AtlasLabel l = new AtlasLabel();
		l.texture = texture;
		l.map = map;
		l.setText(text);
		return l;
	}

	public void setText(String text) {
		float w = 0, h = 0;
		for (int i = 0; i < text.length(); i++) {
			WYRect cell = map.get(text.charAt(i));
			if (cell == null)
				throw new IllegalArgumentException("no glyph for '" + text.charAt(i) + "'");
			if (cell.origin.x + cell.size.width > texture.getWidth())
				throw new IllegalArgumentException("glyph outside " + texture.getPath());
			w += cell.size.width;
			h = Math.max(h, cell.size.height);
		}
		this.text = text;
		width = w;
		height = h;
	}

	public String getText() {
		return text;
	}
}
