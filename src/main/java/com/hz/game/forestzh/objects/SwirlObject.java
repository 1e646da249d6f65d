/*
 * A data record of type EntityType.swirl; the constructor's target argument is kept in
 * swirlTarget.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

public class SwirlObject extends MapObject {

	public WYPoint swirlTarget;
	public SwirlObject(WYPoint position, WYPoint target) {
		super(EntityType.swirl, position);
		this.swirlTarget = target;
	}

}
