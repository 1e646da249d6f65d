/*
 * Builds the game activity step by step. After create alone, the loading label must be on screen.
 * After start, resume and visible, the main menu must show six buttons, with an AdView inside the
 * adview layout.
 */
package com.hz.game.forestzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.wiyun.engine.nodes.Label;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartTest {
	@Rule
	public GameDriver game = new GameDriver();

	@Test
	public void showsLoadingSceneThenMainMenuWithBanner() {
		// The activity is built here rather than through start, so the loading scene can be seen
		// before the activity is started.
		game.controller = org.robolectric.Robolectric.buildActivity(GameActivity.class).create();
		game.activity = game.controller.get();
		Label loading = GameDriver.find(Label.class);
		assertNotNull(loading);
		assertEquals("Loading...", loading.getText());

		game.controller.start().resume().visible();
		GameDriver.waitFor(() -> GameDriver.find(MainMenuLayer.class) != null);
		assertEquals(6, GameDriver.buttons(GameDriver.find(MainMenuLayer.class)).size());
		RelativeLayout adview = game.activity.findViewById(R.id.adview);
		boolean banner = false;
		for (int i = 0; i < adview.getChildCount(); i++)
			banner |= adview.getChildAt(i) instanceof AdView;
		assertTrue(banner);
	}
}
