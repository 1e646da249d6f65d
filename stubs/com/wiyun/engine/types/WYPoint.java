// Stand-in for the WiEngine game engine (com.wiyun.engine): a 2D point and the helpers the game calls.
package com.wiyun.engine.types;

public class WYPoint {
	public float x;
	public float y;

	public static WYPoint make(float x, float y) {
		WYPoint p = new WYPoint();
		p.x = x;
		p.y = y;
		return p;
	}

	public static WYPoint makeZero() {
		return make(0, 0);
	}

	public static float length(WYPoint p) {
		return (float) Math.sqrt(p.x * p.x + p.y * p.y);
	}

	public static float distance(WYPoint a, WYPoint b) {
		return length(sub(a, b));
	}

	public static boolean near(WYPoint a, WYPoint b, float tolerance) {
		return distance(a, b) <= tolerance;
	}

	public static WYPoint midpoint(WYPoint a, WYPoint b) {
		return make((a.x + b.x) / 2, (a.y + b.y) / 2);
	}

	public static WYPoint sub(WYPoint a, WYPoint b) {
		return make(a.x - b.x, a.y - b.y);
	}

	public static WYPoint mul(WYPoint p, float s) {
		return make(p.x * s, p.y * s);
	}

	public static float toRadian(WYPoint p) {
		return (float) Math.atan2(p.y, p.x);
	}

	/** Rotates p around pivot by angle radians, counter-clockwise. */
	public static WYPoint rotateByAngle(WYPoint p, WYPoint pivot, float angle) {
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		float dx = p.x - pivot.x, dy = p.y - pivot.y;
		return make(pivot.x + dx * c - dy * s, pivot.y + dx * s + dy * c);
	}
}
