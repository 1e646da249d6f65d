/*
 * A data record of type EntityType.person that adds a faceRight flag to the MapObject position.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

/**
 * Person character.
 *
 */
public class PersonObject extends MapObject {
	public boolean faceRight;
	public PersonObject(WYPoint position, boolean faceRight) {
		super(EntityType.person, position);
		this.faceRight = faceRight;
	}
}
