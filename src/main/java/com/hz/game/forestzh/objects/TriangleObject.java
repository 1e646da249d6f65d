/*
 * A data record holding only the MapObject position, with its type fixed to EntityType.triangle.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class TriangleObject extends MapObject {

	public TriangleObject(WYPoint position) {
		super(EntityType.triangle, position);
	}
}
