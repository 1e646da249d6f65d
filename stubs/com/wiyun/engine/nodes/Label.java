// Stand-in for the WiEngine game engine (com.wiyun.engine): a text node that keeps its text.
package com.wiyun.engine.nodes;

public class Label extends Node {
	String text;
	float fontSize;

	public static Label make(String text, float fontSize, String fontPath, int style, int lineWidth) {
		Label l = new Label();
		l.text = text;
		l.fontSize = fontSize;
		l.width = text.length() * fontSize / 2;
		l.height = fontSize;
		return l;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
