/*
 * Robolectric tests that play levels through touches. One runs level 1 to its pass menu and checks
 * the saved purse, coin flags, score, unlock and medal animation. The other checks that a ball
 * lost off the track, or left idle, resets the level to a fresh session.
 */
package com.hz.game.forestzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hz.game.forestzh.actor.Accelerator;
import com.hz.game.forestzh.level.LevelSession;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class LevelPlayTest {
	@Rule
	public GameDriver game = new GameDriver();

	@Before
	public void setUp() {
		game.start();
	}

	@Test
	public void levelPlayedToTheEndSavesProgressReplaysFootprintsAndShowsMedals() {
		// As in passLevel, 0x101 answers the background dialog not to ask again.
		ForestUtil.setFlags(game.activity, 0x101);
		B2Layer layer = game.level(1);
		assertEquals("0", layer.moneyLabel.getText());
		game.dragLevel(200, 300, 300, 55);
		game.launch();
		Accelerator accelerator = (Accelerator) GameManager.getLevelWorld().getObject("accelerator0");
		GameDriver.waitFor(accelerator::isLaunched);
		GameDriver.waitFor(() -> !"0".equals(layer.moneyLabel.getText()));
		GameDriver.waitFor(GameManager::isResultPending);
		// All four coins were collected, and their values 10, 20, 30 and 40 sum to 100.
		assertEquals("100", layer.moneyLabel.getText());

		GameDriver.waitFor(() -> !layer.getBodies().isEmpty());
		MenuLayerPass pass = null;
		while (pass == null) {
			GameDriver.run(0.1);
			pass = GameDriver.find(MenuLayerPass.class);
		}
		assertEquals(100, ForestUtil.gc());
		// 0xF sets bits 0 to 3, one per CoinType ordinal as collectValue builds them. getStars
		// reads the same score key that now holds 100.
		assertEquals(0xF, ForestUtil.getLevelFlags(game.activity, 1));
		assertEquals(100, ForestUtil.getStars(game.activity, 1));
		assertEquals(2, ForestUtil.getUnlockedLevel());

		Set<String> medals = new HashSet<String>();
		for (Node n : pass.getChildren())
			if (n instanceof Sprite && ((Sprite) n).getDisplayFrame() != null)
				medals.add(((Sprite) n).getDisplayFrame().getName());
		assertTrue(medals.containsAll(java.util.Arrays.asList("gold1.png", "silver1.png", "copper1.png", "iron1.png")));
		// medals earned now blink before the buttons show
		MenuLayerPass shown = pass;
		assertTrue(GameManager.getSession().getFlags() != 0);
		// Session flags are set while the saved flags are 0, so every medal counts as newly earned
		// and blinks before the next button shows.
		assertEquals(0, GameManager.getSession().getSavedFlags());
		assertFalse(shown.nextButton.isVisible());
		GameDriver.waitFor(() -> aMedalIsHidden(shown));
		GameDriver.waitFor(() -> shown.nextButton.isVisible());
		for (Button b : GameDriver.buttons(pass))
			assertTrue(b.getSelector(), b.isVisible());
	}

	/**
	 * True once any of the four earned medal sprites is hidden, that is, a blink has reached its
	 * off phase.
	 */
	static boolean aMedalIsHidden(MenuLayerPass pass) {
		for (Node n : pass.getChildren())
			if (n instanceof Sprite && ((Sprite) n).getDisplayFrame() != null && !n.isVisible()
					&& ((Sprite) n).getDisplayFrame().getName().matches("(gold|silver|copper|iron)1.png"))
				return true;
		return false;
	}

	/**
	 * Waits for a new session object, then checks that the person is back, the ball is gone and no
	 * game is active.
	 */
	void assertReset(LevelSession before) {
		GameDriver.waitFor(() -> GameManager.getSession() != before);
		assertNotNull(GameManager.getLevelWorld().getObject("person"));
		assertFalse(GameManager.getLevelWorld().hasObject("ball"));
		assertFalse(GameManager.isGameActive());
	}

	@Test
	public void lostBallResetsTheLevel() {
		// off track: without its accelerator the ball falls into the pit
		game.level(4);
		game.dragLevel(330, 55, 330, 300);
		LevelSession session = GameManager.getSession();
		game.launch();
		assertReset(session);

		// idle: kicked straight up, the ball comes down where it was and stops
		game.level(9);
		session = GameManager.getSession();
		game.dragLevel(200, 300, 300, 55);
		game.launch();
		assertReset(session);
	}
}
