/*
 * A data record of type EntityType.spider that adds a target point and a looping flag, both stored
 * as given.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class SpiderObject extends MapObject {
	public WYPoint target;
	public boolean looping;

	public SpiderObject(WYPoint position, WYPoint target, boolean looping) {
		super(EntityType.spider, position);
		this.target = target;
		this.looping = looping;
	}
}
