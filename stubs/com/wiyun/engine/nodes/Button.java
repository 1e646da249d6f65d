// Stand-in for the WiEngine game engine (com.wiyun.engine): a button with normal, selected and
// disabled looks. A tap that begins and ends on it calls the target's method by name.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;


public class Button extends Node {
	Node normal, selected, disabled, focused;
	Object target;
	String selector;
	boolean pressed;

	public static Button make(Node normal, Node selected, Node disabled, Node focused,
			Object target, String selector) {
		Button b = new Button();
		b.normal = normal;
		b.selected = selected;
		b.disabled = disabled;
		b.focused = focused;
		b.target = target;
		b.selector = selector;
		b.width = normal.getWidth();
		b.height = normal.getHeight();
		b.touchEnabled = true;
		return b;
	}

	/** The name of the target's method that a tap calls. */
	public String getSelector() {
		return selector;
	}

	private boolean hit(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		return hitTest(p.x, p.y);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		pressed = hit(event);
		return pressed;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		return pressed;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (!pressed)
			return false;
		pressed = false;
		if (hit(event))
			click();
		return true;
	}

	@Override
	public boolean wyTouchesCancelled(MotionEvent event) {
		boolean was = pressed;
		pressed = false;
		return was;
	}

	private void click() {
		new TargetSelector(target, selector, null).invoke(0);
	}
}
