/*
 * A data record of type EntityType.catapult that adds an armed flag and a power value, both stored
 * unchecked.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class CatapultObject extends MapObject {
	
	public boolean armed;
	public float power;

	public CatapultObject(WYPoint position, boolean armed, float power) {
		super(EntityType.catapult, position);
		this.armed = armed;
		this.power = power;
	}
}
