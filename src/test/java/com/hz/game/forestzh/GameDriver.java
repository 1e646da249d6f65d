package com.hz.game.forestzh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYPoint;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the game as a player does: launches it, taps through the surface view, runs frames. As a
 * test rule it closes the game after each test.
 */
class GameDriver extends ExternalResource {
	ActivityController<GameActivity> controller;
	GameActivity activity;

	GameActivity start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// setup returns before the engine builds its first scene, so frames run until the main
		// menu exists.
		waitFor(() -> find(MainMenuLayer.class) != null);
		return activity;
	}

	void stop() {
		// The guard lets after() run when a test never started the game, and clearing controller
		// makes a second stop do nothing.
		if (controller != null)
			controller.pause().stop().destroy();
		controller = null;
	}

	/** Closes the game and starts it again, as a player does. */
	void restart() {
		stop();
		start();
	}

	@Override
	protected void after() {
		stop();
	}

	/** Runs frames for the given seconds of game time. */
	static void run(double seconds) {
		// Frames are 16 ms long and the bound is not rounded: 0.05 s gives a bound of 3.125, which
		// runs 4 frames.
		for (int i = 0; i < seconds * 1000 / 16; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/** Runs frames, letting background tasks finish, until the condition holds. */
	static void waitFor(BooleanSupplier condition) {
		// At most 1500 frames, 24 s of game time, run before the test fails.
		for (int i = 0; i < 1500; i++) {
			if (condition.getAsBoolean())
				return;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// Every tenth frame sleeps 2 ms of real time so that background threads can progress.
			if (i % 10 == 0)
				sleep();
		}
		fail("condition not reached");
	}

	private static void sleep() {
		try {
			Thread.sleep(2);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static Scene scene() {
		return Director.getInstance().getRunningScene();
	}

	static <T extends Node> T find(Class<T> type) {
		List<T> all = findAll(type);
		// The first match in depth-first order from the running scene; null when nothing matches
		// or no scene is running.
		return all.isEmpty() ? null : all.get(0);
	}

	static <T extends Node> List<T> findAll(Class<T> type) {
		List<T> out = new ArrayList<T>();
		if (scene() != null)
			collect(scene(), type, out);
		return out;
	}

	private static <T extends Node> void collect(Node n, Class<T> type, List<T> out) {
		if (type.isInstance(n))
			out.add(type.cast(n));
		for (Node c : n.getChildren())
			collect(c, type, out);
	}


	private static View findSurface(View v) {
		if (v instanceof com.wiyun.engine.opengl.WYGLSurfaceView)
			return v;
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = findSurface(g.getChildAt(i));
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private void touch(int action, float glX, float glY) {
		// Scene y grows upward and view y grows downward. In an 800-high window, scene y 100 is
		// view y 700.
		float y = Director.getInstance().getWindowSize().height - glY;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, glX, y, 0);
		// The game's view tree must contain a WYGLSurfaceView; without one, findSurface returns
		// null and this line throws.
		findSurface(activity.getWindow().getDecorView()).dispatchTouchEvent(e);
		e.recycle();
	}

	/** A tap at a point of the scene (origin bottom left). */
	void tap(float glX, float glY) {
		touch(MotionEvent.ACTION_DOWN, glX, glY);
		touch(MotionEvent.ACTION_UP, glX, glY);
		// A few frames after the up event let the tap's handler run before the caller checks
		// anything.
		run(0.05);
	}

	/** A drag from one scene point to another. */
	void drag(float fromX, float fromY, float toX, float toY, int steps) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= steps; i++) {
			// Move i lies i/steps of the way along, so the last move lands on the target before
			// the up event.
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
			run(0.05);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
		run(0.05);
	}

	/** A tap on the middle of a node. */
	void tap(Node node) {
		// The centre of the node in world space, which is the coordinate space tap expects.
		WYPoint p = node.convertToWorldSpace(node.getWidth() / 2, node.getHeight() / 2);
		tap(p.x, p.y);
	}

	/** A tap on the button of the given layer that calls the named handler. */
	void tapButton(Node layer, String handler) {
		for (Button b : buttons(layer))
			if (handler.equals(b.getSelector())) {
				tap(b);
				return;
			}
		fail("no button " + handler);
	}

	static List<Button> buttons(Node layer) {
		List<Button> out = new ArrayList<Button>();
		collect(layer, Button.class, out);
		return out;
	}

	/** Opens a level the way the level grid does. */
	B2Layer level(int number) {
		Scene s = Scene.make();
		B2Layer layer = new B2Layer(activity, s, number, true, false);
		s.addChild(layer);
		Director.getInstance().replaceScene(s);
		run(0.1);
		return layer;
	}

	/** Level files place things on an 800 x 480 field turned a quarter on the 480 x 800 screen. */
	static WYPoint gl(float levelX, float levelY) {
		// Level (x, y) maps to scene (y, 800 - x), so level (120, 90) is scene (90, 680).
		return WYPoint.make(levelY, 800 - levelX);
	}

	void tapLevel(float levelX, float levelY) {
		WYPoint p = gl(levelX, levelY);
		tap(p.x, p.y);
	}

	void dragLevel(float fromX, float fromY, float toX, float toY) {
		WYPoint a = gl(fromX, fromY), b = gl(toX, toY);
		drag(a.x, a.y, b.x, b.y, 10);
	}

	/** Taps the person, which launches the ball. */
	void launch() {
		tapLevel(120, 90);
	}

	/** Plays a level to its pass menu; the background dialog is answered not to ask again. */
	MenuLayerPass passLevel(int number) {
		com.hz.game.forestzh.util.ForestUtil.setFlags(activity, 0x101);
		level(number);
		launch();
		// The pass menu appears before its buttons, so waiting for the next button also waits out
		// the medal animation.
		waitFor(() -> find(MenuLayerPass.class) != null && find(MenuLayerPass.class).nextButton.isVisible());
		return find(MenuLayerPass.class);
	}

	void back() {
		// Both a down and an up event are sent, as a real key press sends them.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.05);
	}
}
