// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere.
// The director runs one scene at a time on a frame loop posted to the main thread's Looper (about
// 60 frames a second), hands the surface view's touches and back key to the running scene, and
// draws nothing.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.Stack;

public class Director {
	public interface IDirectorLifecycleListener {
		void onDirectorEnded();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorScreenCaptured(String path);

		void onSurfaceChanged(int width, int height);

		void onSurfaceCreated();

		void onSurfaceDestroyed();
	}

	static final long FRAME_MILLIS = 16;
	static float defaultInDensity = 1;
	private static Director instance;

	final Handler handler = new Handler(Looper.getMainLooper());
	final ArrayList<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	final Stack<Scene> sceneStack = new Stack<Scene>();
	View view;
	Scene running, next;
	float transitionLeft;
	boolean looping, paused, uiPaused;
	long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			drawFrame(delta);
			if (looping && !paused)
				handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public static Director getInstance() {
		if (instance == null)
			instance = new Director();
		return instance;
	}

	public static void setDefaultInDensity(float density) {
		defaultInDensity = density;
	}

	/** Called by the surface view that shows the scenes. */
	public void attachView(View view) {
		this.view = view;
	}

	public Context getContext() {
		return view.getContext();
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	/**
	 * Nothing is shown here, whereas WiEngine draws a frame-rate counter when this is true.
	 */
	public void setDisplayFPS(boolean show) {
	}

	public WYSize getWindowSize() {
		if (view != null && view.getWidth() > 0 && view.getHeight() > 0)
			return WYSize.make(view.getWidth(), view.getHeight());
		DisplayMetrics dm = (view != null ? view.getContext().getResources()
				: android.content.res.Resources.getSystem()).getDisplayMetrics();
		return WYSize.make(dm.widthPixels, dm.heightPixels);
	}

	/** Turns a touch position (origin top left) into scene coordinates (origin bottom left). */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}

	public Scene getRunningScene() {
		return running;
	}

	public void runWithScene(Scene scene) {
		sceneStack.clear();
		next = null;
		setRunning(scene);
		looping = true;
		paused = false;
		uiPaused = false;
		startLoop();
	}

	/** The scene runs from the next frame on; a transition's target once its time is over. */
	public void replaceScene(Scene scene) {
		next = scene;
		transitionLeft = 0;
		if (scene instanceof TransitionScene) {
			transitionLeft = ((TransitionScene) scene).getDuration();
		}
	}

	public void pushScene(Scene scene) {
		if (running != null)
			sceneStack.push(running);
		replaceScene(scene);
	}

	public void pause() {
		paused = true;
		handler.removeCallbacks(frame);
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorPaused();
	}

	public void resume() {
		if (!paused)
			return;
		paused = false;
		startLoop();
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorResumed();
	}

	public void pauseUI() {
		uiPaused = true;
	}

	public void resumeUI() {
		uiPaused = false;
	}

	public boolean isUIPaused() {
		return uiPaused;
	}

	public void end() {
		looping = false;
		handler.removeCallbacks(frame);
		if (running != null)
			running.onExit();
		running = null;
		next = null;
		sceneStack.clear();
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onDirectorEnded();
		listeners.clear();
	}

	/** No image is made: the listeners are told the path as if it had been written. */
	public void makeScreenshot(String path) {
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorScreenCaptured(path);
	}

	/** Called by the surface view as its surface comes, changes and goes. */
	public void surfaceCreated() {
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onSurfaceCreated();
	}

	public void surfaceChanged(int width, int height) {
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onSurfaceChanged(width, height);
	}

	public void surfaceDestroyed() {
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onSurfaceDestroyed();
	}

	private void startLoop() {
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	private void setRunning(Scene scene) {
		if (running != null)
			running.onExit();
		running = scene;
		scene.onEnter();
	}

	void drawFrame(float delta) {
		if (next != null) {
			if (next instanceof TransitionScene && running != next) {
				setRunning(next);
			} else if (next instanceof TransitionScene) {
				transitionLeft -= delta;
				if (transitionLeft <= 0) {
					Scene target = ((TransitionScene) next).getTarget();
					next = null;
					setRunning(target);
				}
			} else {
				Scene scene = next;
				next = null;
				setRunning(scene);
			}
		}
		if (running == null || uiPaused)
			return;
		ArrayList<Node> nodes = new ArrayList<Node>();
		collect(running, nodes, false);
		for (Node node : nodes)
			if (node.running)
				node.tick(delta);
	}

	/** Nodes of the tree, top-most first (children before their parent, later before earlier). */
	private static void collect(Node node, ArrayList<Node> out, boolean forInput) {
		if (forInput && (!node.visible || !node.enabled))
			return;
		for (int i = node.children.size() - 1; i >= 0; i--)
			collect(node.children.get(i), out, forInput);
		out.add(node);
	}

	/** Hands a touch to the touch-enabled nodes, top-most first, until one takes it. */
	public boolean dispatchTouch(MotionEvent event) {
		if (running == null || paused)
			return false;
		ArrayList<Node> nodes = new ArrayList<Node>();
		collect(running, nodes, true);
		for (Node node : nodes) {
			if (!node.touchEnabled || !node.running)
				continue;
			boolean taken;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				taken = node.wyTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				taken = node.wyTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				taken = node.wyTouchesEnded(event);
				break;
			case MotionEvent.ACTION_CANCEL:
				taken = node.wyTouchesCancelled(event);
				break;
			default:
				taken = false;
			}
			if (taken)
				return true;
		}
		return true;
	}

	/** Hands the back key to the key-enabled nodes, top-most first; false when none takes it. */
	public boolean dispatchKey(KeyEvent event) {
		if (running == null || event.getKeyCode() != KeyEvent.KEYCODE_BACK)
			return false;
		ArrayList<Node> nodes = new ArrayList<Node>();
		collect(running, nodes, true);
		for (Node node : nodes)
			if (node.keyEnabled && node.running && node.onBackButton())
				return true;
		return false;
	}
}
