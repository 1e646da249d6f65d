/*
 * Loads level 1 before each test and opens its pause menu by tapping the level's menu button,
 * which must disable the level layer and pause the director's UI. One test resumes, replays and
 * quits, checking the game session, the active state and the menu music. The other ticks the
 * background checkbox and expects replay to save the 0x10 flag and build a new level layer with
 * the weak background.
 */
package com.hz.game.forestzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.game.forestzh.level.LevelSession;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PauseMenuTest {
	@Rule
	public GameDriver game = new GameDriver();
	B2Layer layer;

	@Before
	public void setUp() {
		game.start();
		layer = game.level(1);
	}

	MenuLayerPlay pause() {
		game.tap(layer.menuButton);
		MenuLayerPlay menu = GameDriver.find(MenuLayerPlay.class);
		assertNotNull(menu);
		assertFalse(layer.isEnabled());
		assertTrue(Director.getInstance().isUIPaused());
		return menu;
	}

	@Test
	public void resumeReplayAndQuit() {
		game.launch();
		GameDriver.run(0.3);
		game.tapButton(pause(), "onResumeClicked");
		assertNull(GameDriver.find(MenuLayerPlay.class));
		assertTrue(layer.isEnabled());
		assertFalse(Director.getInstance().isUIPaused());
		assertTrue(GameManager.isGameActive());

		LevelSession session = GameManager.getSession();
		game.tapButton(pause(), "onReplayClicked");
		GameDriver.run(0.1);
		// Replay must start a new session rather than reuse the old one, and the new level is not
		// yet active.
		assertNotSame(session, GameManager.getSession());
		assertFalse(GameManager.isGameActive());

		// Back is expected to bring up the pause menu again, and quitting from it returns to the
		// level choose screen with its music.
		game.back();
		game.tapButton(GameDriver.find(MenuLayerPlay.class), "onQuitClicked");
		GameDriver.waitFor(() -> GameDriver.find(LevelChooseLayer.class) != null);
		assertEquals(R.raw.bg0, AudioManager.getBackgroundMusic());
	}

	static String backgroundOf(B2Layer layer) {
		// The first sprite with a texture is taken as the level's background.
		for (Node n : layer.getChildren())
			if (n instanceof Sprite && ((Sprite) n).getTexture() != null)
				return ((Sprite) n).getTexture().getPath();
		throw new AssertionError();
	}

	@Test
	public void changedBackgroundCheckboxRebuildsTheLevel() {
		assertTrue(backgroundOf(layer).endsWith("bg01.jpg"));
		game.tapButton(pause(), "onCheckbox");
		game.tapButton(GameDriver.find(MenuLayerPlay.class), "onReplayClicked");
		assertTrue((ForestUtil.getFlags(game.activity) & 0x10) != 0);
		// The wait needs a B2Layer other than the old one, since the old layer would otherwise
		// meet the condition at once.
		GameDriver.waitFor(() -> GameDriver.find(B2Layer.class) != null && GameDriver.find(B2Layer.class) != layer);
		assertTrue(backgroundOf(GameDriver.find(B2Layer.class)).endsWith("weakbg.png"));
	}
}
