// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere.
// A node of the scene tree: children, transform, visibility, touches, keys, schedules and actions.
// Nothing is drawn.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node extends BaseObject {
	final ArrayList<Node> children = new ArrayList<Node>();
	Node parent;
	float x, y, anchorX = 0.5f, anchorY = 0.5f, scaleX = 1, scaleY = 1, rotation;
	float width, height;
	boolean relativeAnchorPoint = true, visible = true, enabled = true, touchEnabled, keyEnabled;
	boolean running;
	int alpha = 255;
	WYColor3B color = WYColor3B.make(255, 255, 255);
	boolean flipY;
	final ArrayList<Action> actions = new ArrayList<Action>();
	final ArrayList<TargetSelector> schedules = new ArrayList<TargetSelector>();
	INodeVirtualMethods virtualMethods;

	/** Makes the node cover the window, positioned by its bottom left corner. */
	void fillWindow() {
		relativeAnchorPoint = false;
		WYSize size = Director.getInstance().getWindowSize();
		width = size.width;
		height = size.height;
	}

	public void addChild(Node child) {
		child.parent = this;
		children.add(child);
		if (running)
			child.onEnter();
	}

	public void removeChild(Node child, boolean cleanup) {
		if (!children.remove(child))
			return;
		if (running)
			child.onExit();
		child.parent = null;
		if (cleanup)
			child.stopAllActions();
	}

	public List<Node> getChildren() {
		return new ArrayList<Node>(children);
	}

	void onEnter() {
		running = true;
		if (virtualMethods != null)
			virtualMethods.jOnEnter();
		for (Node child : getChildren())
			child.onEnter();
	}

	void onExit() {
		for (Node child : getChildren())
			child.onExit();
		running = false;
		if (virtualMethods != null)
			virtualMethods.jOnExit();
	}

	/**
	 * In this stub only jOnEnter and jOnExit are ever called, and jDraw and
	 * jOnEnterTransitionDidFinish never are. WiEngine also calls jDraw when the node draws and
	 * jOnEnterTransitionDidFinish when a transition into its scene ends.
	 */
	public void setJavaVirtualMethods(INodeVirtualMethods methods) {
		virtualMethods = methods;
	}

	public void runAction(Action action) {
		actions.add(action);
		action.start(this);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(TargetSelector selector) {
		selector.setFrames(1);
		schedules.add(selector);
	}

	public void scheduleByFrame(TargetSelector selector, int frames) {
		selector.setFrames(frames);
		schedules.add(selector);
	}

	public void unschedule(TargetSelector selector) {
		schedules.remove(selector);
	}

	/** One frame of this node: its schedules, then its running actions. */
	void tick(float delta) {
		for (TargetSelector selector : new ArrayList<TargetSelector>(schedules))
			if (schedules.contains(selector))
				selector.tick(delta);
		for (Action action : new ArrayList<Action>(actions)) {
			if (!actions.contains(action))
				continue;
			action.step(delta);
			if (action.isDone()) {
				actions.remove(action);
				action.stop();
			}
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchorPercent(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setRelativeAnchorPoint(boolean relative) {
		relativeAnchorPoint = relative;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public void setScaleX(float sx) {
		scaleX = sx;
	}

	public float getScale() {
		return scaleX;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setFlipY(boolean flip) {
		flipY = flip;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesCancelled(MotionEvent event) {
		return false;
	}

	protected boolean onBackButton() {
		return false;
	}

	/** Maps a point of this node's space to its parent's space. */
	WYPoint toParent(float px, float py) {
		if (relativeAnchorPoint) {
			px -= anchorX * width;
			py -= anchorY * height;
		}
		px *= scaleX;
		py *= scaleY;
		double r = Math.toRadians(rotation);
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		return WYPoint.make(px * c + py * s + x, -px * s + py * c + y);
	}

	/** Maps a point of the parent's space to this node's space. */
	WYPoint fromParent(float px, float py) {
		px -= x;
		py -= y;
		double r = Math.toRadians(rotation);
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		float lx = (px * c - py * s) / scaleX, ly = (px * s + py * c) / scaleY;
		if (relativeAnchorPoint) {
			lx += anchorX * width;
			ly += anchorY * height;
		}
		return WYPoint.make(lx, ly);
	}

	public WYPoint convertToWorldSpace(float px, float py) {
		WYPoint p = WYPoint.make(px, py);
		for (Node n = this; n != null; n = n.parent)
			p = n.toParent(p.x, p.y);
		return p;
	}

	public WYPoint convertToNodeSpace(float px, float py) {
		ArrayList<Node> chain = new ArrayList<Node>();
		for (Node n = this; n != null; n = n.parent)
			chain.add(0, n);
		WYPoint p = WYPoint.make(px, py);
		for (Node n : chain)
			p = n.fromParent(p.x, p.y);
		return p;
	}

	/** Whether the world point lies on this node's content rectangle. */
	public boolean hitTest(float px, float py) {
		WYPoint p = convertToNodeSpace(px, py);
		return p.x >= 0 && p.y >= 0 && p.x <= width && p.y <= height;
	}
}
