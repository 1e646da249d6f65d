/*
 * A data record of type EntityType.beetle that adds a moveRight flag to the MapObject position.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class BeetleObject extends MapObject {
	public boolean moveRight;
	
	public BeetleObject(WYPoint position, boolean moveRight) {
		super(EntityType.beetle, position);
		this.moveRight = moveRight;
	}

}
