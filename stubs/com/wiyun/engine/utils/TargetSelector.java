// Stand-in for the WiEngine game engine (com.wiyun.engine): a method of an object named with its
// parameter types, e.g. "update(float)", called by reflection. A float parameter gets the frame's
// delta time.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	final Object target;
	final String selector;
	final Object[] arguments;
	Method method;
	int frames = 1, counted;

	public TargetSelector(Object target, String selector, Object[] arguments) {
		this.target = target;
		this.selector = selector;
		this.arguments = arguments;
	}

	/** Called every frames-th frame. */
	public void setFrames(int frames) {
		this.frames = Math.max(1, frames);
		counted = 0;
	}

	public void tick(float delta) {
		if (++counted < frames)
			return;
		counted = 0;
		invoke(delta);
	}

	/** Calls the method now. */
	public void invoke(float delta) {
		try {
			if (method == null) {
				int open = selector.indexOf('(');
				String name = open < 0 ? selector : selector.substring(0, open);
				String params = open < 0 ? "" : selector.substring(open + 1, selector.length() - 1).trim();
				method = params.equals("float") ? target.getClass().getMethod(name, float.class)
						: target.getClass().getMethod(name);
			}
			if (method.getParameterTypes().length == 1)
				method.invoke(target, delta);
			else
				method.invoke(target);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new RuntimeException(cause);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
