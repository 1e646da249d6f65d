package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class RubberObject extends MapObject {
	public boolean vertical;
	public float strength;

	/**
	 * Type is always rubber. The vertical flag and strength are stored unchecked.
	 */
	public RubberObject(WYPoint position, boolean vertical, float strength) {
		super(EntityType.rubber, position);
		this.vertical = vertical;
		this.strength = strength;
	}

}
