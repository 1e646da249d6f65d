/*
 * A data record of type EntityType.eaterflower that adds an open flag to the MapObject position.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class EaterFlowerObject extends MapObject {

	public boolean open;

	public EaterFlowerObject(WYPoint position, boolean open) {
		super(EntityType.eaterflower, position);
		this.open = open;
	}
}
