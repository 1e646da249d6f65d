/*
 * Checks what ForestUtil keeps across a restart of the game and how coin bits map to values. The
 * first test writes level flags and stars, the unlocked level, purse and share records, and the
 * sound and background settings. It then restarts and expects each value to be read back. The
 * other tests check the coin bit arithmetic, check that a failed offer-wall query on resume leaves
 * the purse alone, and check that all 64 levels load.
 */
package com.hz.game.forestzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hz.game.forestzh.actor.CoinType;
import com.hz.game.forestzh.util.ForestUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the game keeps on the device, and the rules of its purse. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ProgressKeptTest {
	@Rule
	public GameDriver game = new GameDriver();

	@Test
	public void progressPurseAndSettingsAreReadBackAfterARestart() {
		game.start();
		// A fresh start has only level 1 unlocked and flags 0x1.
		assertEquals(1, ForestUtil.getUnlockedLevel());
		assertEquals(0x1, ForestUtil.getFlags(game.activity));
		ForestUtil.saveLevelFlags(game.activity, 5, 0x9);
		ForestUtil.saveLevelScore(game.activity, 5, 50);
		ForestUtil.setUnlockedLevel(6);
		ForestUtil.stc(700);
		int hints = ForestUtil.byh();
		assertTrue(ForestUtil.setaf() != 0);
		ForestUtil.shareGame(game.activity);
		ForestUtil.saveSoundSetting(game.activity, false);
		ForestUtil.setFlags(game.activity, 0x111);
		// The purse is read after all the calls above, so the value checked after the restart
		// includes whatever they changed.
		int coins = ForestUtil.gc();

		game.restart();
		assertEquals(0x9, ForestUtil.getLevelFlags(game.activity, 5));
		assertEquals(50, ForestUtil.getStars(game.activity, 5));
		assertEquals(6, ForestUtil.getUnlockedLevel());
		assertEquals(hints, ForestUtil.ghn());
		assertEquals(coins, ForestUtil.gc());
		assertTrue(ForestUtil.isaf() != 0);
		assertTrue(ForestUtil.isShared(ForestUtil.getShareRecord()) != 0);
		assertFalse(ForestUtil.isSoundEnabled(game.activity));
		assertEquals(0x111, ForestUtil.getFlags(game.activity));
		assertFalse(ForestUtil.isRegistered());
	}

	@Test
	public void coinBitsAndValues() {
		int all = 0, value = 0;
		for (CoinType type : CoinType.values()) {
			// Each coin type's collect value is its own bit, 1 << ordinal, so OR-ing them all
			// gives the mask of every coin.
			assertEquals(1 << type.ordinal(), ForestUtil.collectValue(type));
			all |= ForestUtil.collectValue(type);
			value += ForestUtil.getCoinTypeValue(type.ordinal());
		}
		assertEquals(100, value);
		assertEquals(100, ForestUtil.getCoinValue(all));
		// 0x9 holds bits 0 and 3, so its value is the sum of types 0 and 3; gold is among them and
		// silver is not.
		assertEquals(ForestUtil.getCoinTypeValue(0) + ForestUtil.getCoinTypeValue(3), ForestUtil.getCoinValue(0x9));
		assertTrue(ForestUtil.isCollected(CoinType.gold, 0x9));
		assertFalse(ForestUtil.isCollected(CoinType.silver, 0x9));
	}

	@Test
	public void offerWallFailingOnResumeLeavesTheCoins() {
		game.start();
		ForestUtil.stc(250);
		// TapjoyConnect.getTapPoints answers only through getUpdatePointsFailed, and the 250
		// written before the pause must survive that failure.
		game.controller.pause().resume();
		GameDriver.run(0.1);
		assertEquals(250, ForestUtil.gc());
	}

	@Test
	public void everyLevelLoadsWithItsPersonAndDestination() {
		game.start();
		for (int n = 1; n <= 64; n++) {
			game.level(n);
			// The message names the level that lacks its object.
			assertNotNull("level " + n, GameManager.getLevelWorld().getObject("person"));
			assertNotNull("level " + n, GameManager.getLevelWorld().getObject("destination1"));
		}
	}
}
