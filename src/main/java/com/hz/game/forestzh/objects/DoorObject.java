/*
 * A data record of type EntityType.door: the center becomes the MapObject position, and an end
 * point, width and height are stored as given.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class DoorObject extends MapObject {
	
	public WYPoint endPoint;
	public float width;
	public float height;

	public DoorObject(WYPoint center, WYPoint endPoint, float width, float height) {
		super(EntityType.door, center);
		this.endPoint = endPoint;
		this.width = width;
		this.height = height;
	}
}
