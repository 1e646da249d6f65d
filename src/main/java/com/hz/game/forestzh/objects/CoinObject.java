/*
 * A data record of type EntityType.coin that adds an integer value, stored unchecked, to the
 * MapObject position.
 */
package com.hz.game.forestzh.objects;

import com.hz.game.forestzh.actor.EntityType;
import com.wiyun.engine.types.WYPoint;

/**
 * Coin object.
 *
 */
public class CoinObject extends MapObject {
	public int value;
	
	public CoinObject(WYPoint position, int value) {
		super(EntityType.coin, position);
		this.value = value;
	}

}
