// Stand-in for the WiEngine game engine (com.wiyun.engine), which is native and served nowhere:
// the common base of the engine's objects. Memory is managed by the JVM, so autoRelease does nothing.
package com.wiyun.engine;

public abstract class BaseObject {
	public BaseObject autoRelease() {
		return this;
	}
}
