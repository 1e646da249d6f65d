package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class RubberObject extends MapObject {
	public boolean round;
	public float angle;

	/**
	 * Type is always rubber. The round flag and angle are stored unchecked.
	 */
	public RubberObject(WYPoint position, boolean round, float angle) {
		super(EntityType.rubber, position);
		this.round = round;
		this.angle = angle;
	}

}
