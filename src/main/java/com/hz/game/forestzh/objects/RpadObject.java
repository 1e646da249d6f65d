/*
 * A data record of type EntityType.rpad that adds a radius and a clockwise flag to the MapObject
 * position.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class RpadObject extends MapObject {
	public float radius;
	public boolean clockwise;

	public RpadObject(WYPoint position, float radius, boolean clockwise) {
		super(EntityType.rpad, position);
		this.radius = radius;
		this.clockwise = clockwise;
	}

}
