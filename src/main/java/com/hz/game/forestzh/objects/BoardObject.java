/*
 * A data record of type EntityType.board that adds an angle, stored unchecked, to the MapObject
 * position.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class BoardObject extends MapObject {
	public float angle;
	
	public BoardObject(WYPoint position, float angle) {
		super(EntityType.board, position);
		this.angle = angle;
	}

}
