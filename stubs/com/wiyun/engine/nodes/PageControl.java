// Stand-in for the WiEngine game engine (com.wiyun.engine): pages in a row (or a column) of which
// one is in view. A drag past a threshold turns to the next or the previous page; a tap reports the
// page under the finger.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;

public class PageControl extends Node {
	public interface IPageControlCallback {
		void onPageChanged(int pointer, int index);

		void onPageClicked(int pointer, int index);
	}

	static final float DRAG_THRESHOLD = 20;

	final ArrayList<Node> pages = new ArrayList<Node>();
	IPageControlCallback callback;
	float spacing;
	boolean vertical;
	int current;
	WYPoint down;

	public static PageControl make() {
		PageControl p = new PageControl();
		p.fillWindow();
		p.touchEnabled = true;
		return p;
	}

	public void addPage(Node page) {
		pages.add(page);
		addChild(page);
		layout();
	}

	public void setCallback(IPageControlCallback callback) {
		this.callback = callback;
	}

	public void setPageSpacing(float spacing) {
		this.spacing = spacing;
		layout();
	}

	public void setInitialPage(int index) {
		current = index;
		layout();
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
		layout();
	}

	public int getCurrentPage() {
		return current;
	}

	/** Centres the current page and lines the others up after it, one slot apart. */
	private void layout() {
		for (int i = 0; i < pages.size(); i++) {
			Node page = pages.get(i);
			float slot = (vertical ? page.getHeight() * page.scaleY : page.getWidth() * page.scaleX)
					+ spacing;
			float offset = (i - current) * slot;
			float cx = width / 2, cy = height / 2;
			if (page.relativeAnchorPoint)
				page.setPosition(vertical ? cx : cx + offset, vertical ? cy - offset : cy);
			else
				page.setPosition(vertical ? 0 : offset, vertical ? -offset : 0);
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		down = Director.getInstance().convertToGL(event.getX(), event.getY());
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		return down != null;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (down == null)
			return false;
		WYPoint up = Director.getInstance().convertToGL(event.getX(), event.getY());
		float moved = vertical ? up.y - down.y : down.x - up.x;
		down = null;
		if (Math.abs(moved) >= DRAG_THRESHOLD) {
			int next = Math.max(0, Math.min(pages.size() - 1, current + (moved > 0 ? 1 : -1)));
			if (next != current) {
				int old = current;
				current = next;
				layout();
				if (callback != null)
					callback.onPageChanged(old, current);
			}
		} else if (callback != null) {
			for (int i = 0; i < pages.size(); i++)
				if (pages.get(i).hitTest(up.x, up.y)) {
					callback.onPageClicked(System.identityHashCode(this), i);
					break;
				}
		}
		return true;
	}

	@Override
	public boolean wyTouchesCancelled(MotionEvent event) {
		down = null;
		return false;
	}
}
