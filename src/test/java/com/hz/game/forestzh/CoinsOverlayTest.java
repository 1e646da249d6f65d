/*
 * Robolectric tests of the coins overlay opened from the main menu. Each test seeds the purse
 * through ForestUtil.stc and taps the menu's onCoins button. It then checks what the overlay's
 * hint, ad-free and share buttons do to the stored purse, the labels and the buttons' enabled
 * state. GameDriver, as a rule, starts the game before each test and closes it after.
 */
package com.hz.game.forestzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class CoinsOverlayTest {
	@Rule
	public GameDriver game = new GameDriver();
	MainMenuLayer menu;

	@Before
	public void setUp() {
		game.start();
		menu = GameDriver.find(MainMenuLayer.class);
	}

	/**
	 * The purse is written before the tap, and the menu must be disabled while the overlay is up.
	 */
	TapjoyLayer open(int coins) {
		ForestUtil.stc(coins);
		game.tapButton(menu, "onCoins");
		TapjoyLayer overlay = GameDriver.find(TapjoyLayer.class);
		assertFalse(menu.isEnabled());
		return overlay;
	}

	/**
	 * Reads the first AtlasLabel met depth-first in the running scene, which these tests treat as
	 * the coins count.
	 */
	static String coinsText(TapjoyLayer overlay) {
		return GameDriver.findAll(AtlasLabel.class).get(0).getText();
	}

	static Button button(TapjoyLayer overlay, String handler) {
		for (Button b : GameDriver.buttons(overlay))
			if (handler.equals(b.getSelector()))
				return b;
		throw new AssertionError(handler);
	}

	@Test
	public void buysAHintWithCoinsAndNothingWhenTheyAreTooFew() {
		// With 150 coins and a hint price of 100, the first purchase leaves 50 and adds one hint.
		// The second tap finds 50 below the price and changes nothing.
		TapjoyLayer overlay = open(150);
		int hints = ForestUtil.ghn();
		game.tapButton(overlay, "onHint");
		assertEquals(hints + 1, ForestUtil.ghn());
		assertEquals(50, ForestUtil.gc());
		List<AtlasLabel> labels = GameDriver.findAll(AtlasLabel.class);
		assertEquals("50", labels.get(0).getText());
		assertEquals(String.valueOf(hints + 1), labels.get(1).getText());

		game.tapButton(overlay, "onHint");
		assertEquals(hints + 1, ForestUtil.ghn());
		assertEquals(50, ForestUtil.gc());
	}

	@Test
	public void buysAdFreeAndTheBannerGoes() {
		// The ad-free price of 500 leaves 100 of the 600, and no AdView may remain in the adview
		// layout.
		TapjoyLayer overlay = open(600);
		game.tapButton(overlay, "onAdFree");
		assertTrue(ForestUtil.isaf() != 0);
		assertEquals(100, ForestUtil.gc());
		assertFalse(button(overlay, "onAdFree").isEnabled());
		RelativeLayout adview = game.activity.findViewById(R.id.adview);
		for (int i = 0; i < adview.getChildCount(); i++)
			assertFalse(adview.getChildAt(i) instanceof AdView);
	}

	@Test
	public void creditsTheShareBonusOnceAndCloseGivesTheMenuBack() {
		// Starting from 0 coins shows that the share alone credits the bonus. The later share from
		// the menu leaves the purse at afterBonus, because the bonus is credited only while the
		// share record is 0.
		TapjoyLayer overlay = open(0);
		game.tapButton(overlay, "onShare");
		int afterBonus = ForestUtil.gc();
		assertTrue(afterBonus > 0);
		assertEquals(String.valueOf(afterBonus), coinsText(overlay));
		assertFalse(button(overlay, "onShare").isEnabled());

		game.tapButton(overlay, "onClose");
		assertNull(GameDriver.find(TapjoyLayer.class));
		assertTrue(menu.isEnabled());

		game.tapButton(menu, "onShare");
		assertEquals(afterBonus, ForestUtil.gc());
		game.tapButton(menu, "onCoins");
		assertFalse(button(GameDriver.find(TapjoyLayer.class), "onShare").isEnabled());
		game.back();
		assertNull(GameDriver.find(TapjoyLayer.class));
	}
}
