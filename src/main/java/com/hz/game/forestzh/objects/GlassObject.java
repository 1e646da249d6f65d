package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class GlassObject extends MapObject {

	public float speed;
		
	/**
	 * Type is always glass. Speed is stored as given, with no range or sign check.
	 */
	public GlassObject(WYPoint position, float speed) {
		super(EntityType.glass, position);
		this.speed = speed;
	}
}
