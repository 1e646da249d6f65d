package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

/**
 * Base of the level objects: entity type and position.
 */
public class MapObject {
	public EntityType type;
	public WYPoint position;

	/**
	 * Subclasses pass a fixed entity type, so type always matches the subclass. The point is kept
	 * as passed, with no copy made here.
	 */
	public MapObject(EntityType type, WYPoint position) {
		this.type = type;
		this.position = position;
	}

}
