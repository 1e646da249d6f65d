/*
 * Single-method callback interface whose onDone takes no arguments and returns nothing.
 */
package com.hz.game.forestzh;

public interface OnDoneListener
{
	void onDone();
}
