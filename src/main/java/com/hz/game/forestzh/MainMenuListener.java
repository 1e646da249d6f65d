/*
 * Done listener bound to a main menu layer; onDone takes no action.
 */
package com.hz.game.forestzh;

class MainMenuListener implements OnDoneListener
{
	final MainMenuLayer menuLayer;

	MainMenuListener(MainMenuLayer mainLayer)
	{
		menuLayer = mainLayer;
	}

	@Override
	public void onDone()
	{
	}
}
