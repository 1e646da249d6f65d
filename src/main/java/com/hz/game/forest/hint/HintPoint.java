package com.hz.game.forest.hint;

import com.wiyun.engine.types.WYPoint;

import java.io.Serializable;

/**
 * A point of a recorded hint, kept in Hint's lists.
 */
public class HintPoint implements Serializable {

	private static final long serialVersionUID = 1L;

	public float x;
	public float y;

	/**
	 * Only the two floats are kept, so changing p after this constructor does not change the
	 * stored point.
	 */
	public HintPoint(WYPoint p) {
		x = p.x;
		y = p.y;
	}
}
