/*
 * Drives the game from the main menu to the pack screen and into a pack's level grid. Saved
 * progress is written through ForestUtil before a screen is built, so that the screen reads it.
 * One test checks that a pack stays shut until the pack before it is passed. The other reads a
 * grid's star label and coin frames, then starts an unlocked level. openPackScreen must run before
 * tapPack, since tapPack looks up the pager that only the pack screen holds.
 */
package com.hz.game.forestzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pack screen, the level-choose screen and its level grids. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PackAndGridTest {
	@Rule
	public GameDriver game = new GameDriver();

	@Before
	public void setUp() {
		game.start();
	}

	void openPackScreen() {
		game.tapButton(GameDriver.find(MainMenuLayer.class), "onPlay");
		GameDriver.waitFor(() -> GameDriver.find(LevelPackLayer.class) != null);
	}

	/** Turns the pack pager to the next pack (a drag down the screen) and taps it. */
	void tapPack(int pack) {
		PageControl pager = GameDriver.find(PageControl.class);
		// Pack n sits on page 4 - n, so pack 0 is page 4 and pack 1 is page 3; each drag lowers
		// the page until it reaches that number.
		while (pager.getCurrentPage() > 4 - pack)
			game.drag(240, 500, 240, 300, 4);
		// The tap at the middle of the 480x800 screen hits the card now shown, and the short run
		// lets the tap act.
		game.tap(240, 400);
		GameDriver.run(0.1);
	}

	@Test
	public void laterPackStaysLockedUntilThePackBeforeIsFinished() {
		openPackScreen();
		tapPack(1);
		assertNotNull(GameDriver.find(LevelPackLayer.class));
		assertNull(GameDriver.find(LevelChooseLayer.class));

		// Marking the first pack's 16 levels as reached and passed should let pack 1 open after a
		// restart; the check below expects the unlocked level to have moved on to 17 along the
		// way.
		ForestUtil.setUnlockedLevel(16);
		ForestUtil.setPackPassed(16);
		game.restart();
		openPackScreen();
		tapPack(1);
		assertNotNull(GameDriver.find(LevelChooseLayer.class));
		assertEquals(17, ForestUtil.getUnlockedLevel());

		game.back();
		assertNotNull(GameDriver.find(LevelPackLayer.class));
	}

	static LevelSelectLayer grid(int firstLevel) {
		for (LevelSelectLayer l : GameDriver.findAll(LevelSelectLayer.class))
			if (l.firstLevel == firstLevel)
				return l;
		// When no grid starts at that level, the test fails here instead of getting back null.
		throw new AssertionError();
	}

	@Test
	public void gridShowsStarsAndCoinsOfUnlockedLevelsAndStartsOneWithItsMusic() {
		ForestUtil.setUnlockedLevel(2);
		ForestUtil.saveLevelScore(game.activity, 1, 30);
		// Flags 0x5 set two coin bits for level 1, so two coin frames and two empty ones are
		// expected below.
		ForestUtil.saveLevelFlags(game.activity, 1, 0x5);
		openPackScreen();
		tapPack(0);
		LevelSelectLayer grid = grid(1);
		boolean stars = false;
		for (Node n : grid.getChildren())
			stars |= n instanceof AtlasLabel && "30".equals(((AtlasLabel) n).getText());
		assertTrue(stars);
		int coins = 0, empty = 0;
		for (Node n : grid.getChildren())
			if (n instanceof Sprite && ((Sprite) n).getDisplayFrame() != null) {
				String frame = ((Sprite) n).getDisplayFrame().getName();
				coins += frame.equals("silver1.png") || frame.equals("iron1.png") ? 1 : 0;
				empty += frame.equals("transparent_coin.png") ? 1 : 0;
			}
		assertEquals(2, coins);
		assertEquals(2, empty);

		// With firstLevel 1, index 2 is level 3, past the unlocked level 2, so the tap must leave
		// the choose screen up.
		game.tap(grid.levelSprites[2]);
		assertNotNull(GameDriver.find(LevelChooseLayer.class));

		game.tap(grid.levelSprites[1]);
		GameDriver.waitFor(() -> GameDriver.find(B2Layer.class) != null);
		assertEquals(2, GameManager.getLevelNumber());
		assertEquals(R.raw.bg1, AudioManager.getBackgroundMusic());
		assertEquals(R.raw.button_select, AudioManager.getLastEffect());
	}
}
