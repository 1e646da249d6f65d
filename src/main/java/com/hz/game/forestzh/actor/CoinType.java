/*
 * Four coin kinds, declared from iron up to gold.
 */
package com.hz.game.forestzh.actor;

public enum CoinType {
	iron, copper, silver, gold
}
