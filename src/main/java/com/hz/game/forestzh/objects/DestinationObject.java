/*
 * A data record of type EntityType.destination that adds an active flag to the MapObject position.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class DestinationObject extends MapObject {
	public boolean active;

	public DestinationObject(WYPoint position, boolean active) {
		super(EntityType.destination, position);
		this.active = active;
	}
}
