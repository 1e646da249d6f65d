package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class GlassObject extends MapObject {

	public float angle;
		
	/**
	 * Type is always glass. The angle is stored as given, with no range or sign check.
	 */
	public GlassObject(WYPoint position, float angle) {
		super(EntityType.glass, position);
		this.angle = angle;
	}
}
