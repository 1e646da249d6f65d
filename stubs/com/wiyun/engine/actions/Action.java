// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// an action run on a node by the frame loop. The callback hears its start, each update and its
// natural end (not a stop by stopAllActions).
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseObject {
	public interface Callback {
		void onStart(int actionPointer);

		void onStop(int actionPointer);

		void onUpdate(int actionPointer, float t);
	}

	protected Node target;
	protected Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void start(Node target) {
		this.target = target;
		if (callback != null)
			callback.onStart(System.identityHashCode(this));
	}

	public abstract void step(float delta);

	public abstract boolean isDone();

	/** The action has ended by itself. */
	public void stop() {
		if (callback != null)
			callback.onStop(System.identityHashCode(this));
	}
}
