/*
 * Passes levels through GameDriver and taps the pass menu's buttons: Next, Replay, Menu, Share and
 * Save. It also drives the background dialog that appears after launching level 1 with flags 0x1.
 * Each test checks where the game lands, using the layer on screen, the level number, the pack
 * pager's page or the saved flags. playing waits for a level to be under way with the pass menu
 * gone, and message reads which image a message dialog shows.
 */
package com.hz.game.forestzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PassMenuTest {
	@Rule
	public GameDriver game = new GameDriver();

	@Before
	public void setUp() {
		game.start();
	}

	static B2Layer playing(int level) {
		// The level number alone is not enough, because the pass menu of the level before must
		// also be gone.
		GameDriver.waitFor(() -> GameDriver.find(B2Layer.class) != null && GameManager.getLevelNumber() == level
				&& GameDriver.find(MenuLayerPass.class) == null);
		return GameDriver.find(B2Layer.class);
	}

	@Test
	public void nextGoesToTheNextLevelAndToThePackScreenAfterAPack() {
		game.tapButton(game.passLevel(1), "onNext");
		playing(2);
		game.tapButton(game.passLevel(16), "onNext");
		GameDriver.waitFor(() -> GameDriver.find(LevelPackLayer.class) != null);
		// Level 16 ends pack 0, and page 3 holds pack 1 (pack n is on page 4 - n), so the pager
		// opens on the next pack.
		assertEquals(3, GameDriver.find(PageControl.class).getCurrentPage());
		// after the last level the pack screen opens on its coming-soon card
		game.tapButton(game.passLevel(64), "onNext");
		GameDriver.waitFor(() -> GameDriver.find(LevelPackLayer.class) != null);
		assertEquals(0, GameDriver.find(PageControl.class).getCurrentPage());
	}

	@Test
	public void replayPlaysTheLevelAgainAndMenuOpensItsPack() {
		MenuLayerPass pass = game.passLevel(3);
		game.tapButton(pass, "onReplay");
		// Replay removes the pass menu at once; the short run then gives the level time to rebuild
		// with its person and an unzoomed layer.
		assertNull(GameDriver.find(MenuLayerPass.class));
		GameDriver.run(0.1);
		assertTrue(GameManager.getLevelWorld().hasObject("person"));
		assertEquals(1f, GameDriver.find(B2Layer.class).getScale(), 0);

		game.tapButton(game.passLevel(3), "onMenu");
		GameDriver.waitFor(() -> GameDriver.find(LevelChooseLayer.class) != null);
	}

	static String message() {
		GameMsgLayer msg = GameDriver.find(GameMsgLayer.class);
		// The first sprite whose frame isn't the dialog background is taken as the message image.
		for (Node n : msg.getChildren())
			if (n instanceof Sprite && ((Sprite) n).getDisplayFrame() != null
					&& !"dlgbg.png".equals(((Sprite) n).getDisplayFrame().getName()))
				return ((Sprite) n).getDisplayFrame().getName();
		throw new AssertionError();
	}

	@Test
	public void shareAndSaveShowTheTrialMessage() {
		// External storage is reported mounted, so both taps run with storage on hand.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MenuLayerPass pass = game.passLevel(1);
		game.tapButton(pass, "onShare");
		assertEquals("tal.png", message());
		game.tapButton(GameDriver.find(GameMsgLayer.class), "onOk");
		assertNull(GameDriver.find(GameMsgLayer.class));
		game.tapButton(pass, "onSave");
		assertEquals("tal.png", message());
	}

	@Test
	public void backgroundDialogStoresTheAnswerAndOkBringsTheWeakBackground() {
		ForestUtil.setFlags(game.activity, 0x1);
		game.level(1);
		game.launch();
		GameDriver.waitFor(() -> GameDriver.find(DisableBGLayer.class) != null);
		DisableBGLayer dialog = GameDriver.find(DisableBGLayer.class);
		game.tapButton(dialog, "onCheckbox");
		game.tapButton(dialog, "onOk");
		// The checkbox and OK turn 0x1 into 0x111, adding the 0x10 bit that PauseMenuTest's
		// checkbox also sets, and level 2 is then expected to use the weak background.
		assertEquals(0x111, ForestUtil.getFlags(game.activity));
		assertNull(GameDriver.find(DisableBGLayer.class));
		GameDriver.waitFor(() -> GameDriver.find(MenuLayerPass.class) != null && GameDriver.find(MenuLayerPass.class).nextButton.isVisible());
		game.tapButton(GameDriver.find(MenuLayerPass.class), "onNext");
		assertTrue(PauseMenuTest.backgroundOf(playing(2)).endsWith("weakbg.png"));

		ForestUtil.setFlags(game.activity, 0x1);
		game.level(1);
		game.launch();
		GameDriver.waitFor(() -> GameDriver.find(DisableBGLayer.class) != null);
		game.tapButton(GameDriver.find(DisableBGLayer.class), "onCancel");
		// Cancel keeps the flags at 0x1, and the pass menu still follows.
		assertEquals(0x1, ForestUtil.getFlags(game.activity));
		GameDriver.waitFor(() -> GameDriver.find(MenuLayerPass.class) != null);
		assertNotNull(GameDriver.find(MenuLayerPass.class));
	}
}
