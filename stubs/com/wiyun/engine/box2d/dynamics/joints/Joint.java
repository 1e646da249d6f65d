// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
// Joints made by World.createJoint are known by int handles.
package com.wiyun.engine.box2d.dynamics.joints;

import java.util.HashMap;

public abstract class Joint {
	static final HashMap<Integer, org.jbox2d.dynamics.joints.Joint> handles = new HashMap<Integer, org.jbox2d.dynamics.joints.Joint>();
	static int nextHandle = 1;

	final int handle;

	Joint(int handle) {
		this.handle = handle;
	}

	public static int register(org.jbox2d.dynamics.joints.Joint joint) {
		int handle = nextHandle++;
		handles.put(handle, joint);
		return handle;
	}

	public static void unregister(Joint joint) {
		handles.remove(joint.handle);
	}

	public org.jbox2d.dynamics.joints.Joint joint() {
		return handles.get(handle);
	}
}
