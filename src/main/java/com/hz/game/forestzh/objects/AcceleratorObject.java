/*
 * A data record of type EntityType.accelerator that adds accelX and accelY, stored unchecked, to
 * the MapObject position.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class AcceleratorObject extends MapObject {
	public float accelX;
	public float accelY;
	
	public AcceleratorObject(WYPoint position, float accelX, float accelY) {
		super(EntityType.accelerator, position);
		this.accelX = accelX;
		this.accelY = accelY;
	}

}
