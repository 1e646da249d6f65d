/*
 * A data record of type EntityType.wasp that adds flySpeed and a facingRight flag to the MapObject
 * position.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class WaspObject extends MapObject {

	public float flySpeed;
	public boolean facingRight;

	public WaspObject(WYPoint position, float flySpeed, boolean facingRight) {
		super(EntityType.wasp, position);
		this.flySpeed = flySpeed;
		this.facingRight = facingRight;
	}
}
