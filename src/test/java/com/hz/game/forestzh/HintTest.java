/*
 * Robolectric tests of the in-level hint flow. A B2Layer's hint button opens a HintLayer of cards,
 * spending one stored hint the first time for a level, or opens the coins overlay when no hints
 * are left. A chosen card replays the hint in the level. The last test checks that a Hint written
 * by toFile reads back through Java serialization, with its points stored as HintPoint.
 */
package com.hz.game.forestzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.game.forest.hint.Hint;
import com.hz.game.forest.hint.HintLayer;
import com.hz.game.forest.hint.HintPoint;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HintTest {
	@Rule
	public GameDriver game = new GameDriver();

	@Before
	public void setUp() {
		game.start();
	}

	/**
	 * Every child of the hint layer is taken as a card and cast to Sprite, so the layer must hold
	 * nothing else.
	 */
	static List<Sprite> hintCards(HintLayer hints) {
		List<Sprite> cards = new ArrayList<Sprite>();
		for (Node n : hints.getChildren())
			cards.add((Sprite) n);
		return cards;
	}

	/**
	 * Polls frame by frame until a HintLayer is in the running scene, failing after 1500 tries.
	 */
	HintLayer openHints(B2Layer layer) {
		game.tap(layer.hintButton);
		GameDriver.waitFor(() -> GameDriver.find(HintLayer.class) != null);
		return GameDriver.find(HintLayer.class);
	}

	@Test
	public void hintButtonSpendsAHintOnceAndAChosenHintReplays() {
		int hints = ForestUtil.ghn();
		HintLayer screen = openHints(game.level(1));
		// The first opening spends one hint and marks level 1's hint unlocked, which is why the
		// reopening below leaves the count at hints - 1.
		assertEquals(hints - 1, ForestUtil.ghn());
		assertTrue(ForestUtil.isHintUnlocked(game.activity, 1));
		assertEquals(1, hintCards(screen).size());

		B2Layer replay = GameDriver.find(B2Layer.class);
		game.tap(hintCards(screen).get(0));
		assertNull(GameDriver.find(HintLayer.class));
		// The replay is ready once its layer has bodies and accepts touches again.
		GameDriver.waitFor(() -> !replay.getBodies().isEmpty());
		GameDriver.waitFor(() -> replay.isTouchEnabled());
		// a touch on the finished replay shows the level's hints again; back returns to the game
		game.tap(240, 400);
		GameDriver.waitFor(() -> GameDriver.find(HintLayer.class) != null);
		game.back();
		GameDriver.waitFor(() -> GameDriver.find(B2Layer.class) != null && GameDriver.find(B2Layer.class).hintButton != null);

		screen = openHints(GameDriver.find(B2Layer.class));
		assertEquals(hints - 1, ForestUtil.ghn());
		// a tap beside the cards returns to the game as well
		game.tap(400, 100);
		GameDriver.waitFor(() -> GameDriver.find(HintLayer.class) == null && GameDriver.find(B2Layer.class).hintButton != null);
	}

	@Test
	public void withoutHintsTheButtonOpensTheCoinsOverlay() {
		ForestUtil.shn(0);
		B2Layer layer = game.level(10);
		game.tap(layer.hintButton);
		assertNotNull(GameDriver.find(TapjoyLayer.class));
		assertFalse(layer.isEnabled());
		assertNull(GameDriver.find(HintLayer.class));
	}

	@Test
	public void recordedHintIsReadBack() throws Exception {
		// Level 1 is opened first, and the written path ends in track1_0000. The directory is
		// created beforehand because the file is written into it.
		game.level(1);
		File dir = new File("/sdcard/forest_track");
		dir.mkdirs();
		Hint hint = new Hint(new ArrayList<WYPoint>(Arrays.asList(WYPoint.make(1, 2), WYPoint.make(3, 4))),
				new ArrayList<Float>(Arrays.asList(0.5f, 0.25f)), new ArrayList<WYPoint>(Arrays.asList(WYPoint.make(5, 6))),
				new ArrayList<WYPoint>(Arrays.asList(WYPoint.make(7, 8))), new ArrayList<String>(Arrays.asList("gold")),
				new ArrayList<Float>(Arrays.asList(1f)));
		File written = new File(hint.toFile());
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(written))) {
			Hint read = (Hint) in.readObject();
			assertEquals("/sdcard/forest_track/track1_0000", written.getPath());
			// The third list passed to the constructor reads back as ballAcceleratedList, so its
			// point (5, 6) gives y 6. The second point (3, 4) of the first list gives x 3.
			assertEquals(3f, ((HintPoint) read.ballPointTrackList.get(1)).x, 0);
			assertEquals(0.25f, read.ballAngleTrackList.get(1));
			assertEquals(6f, ((HintPoint) read.ballAcceleratedList.get(0)).y, 0);
			assertEquals("gold", read.ballCoinTypeList.get(0));
		} finally {
			written.delete();
		}
	}
}
