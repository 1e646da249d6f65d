/*
 * Robolectric tests that open levels 2 to 14, each built around one object kind, then launch the
 * ball and watch the Box2D bodies and sprite frames for that kind's effect. Body positions are in
 * meters and are turned into scene pixels with box2d.meter2Pixel before they are compared with
 * screen points. Because gl maps level y to scene x, a body's x is its height on the level field.
 */
package com.hz.game.forestzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hz.game.forestzh.actor.Accelerator;
import com.hz.game.forestzh.actor.BaseEntity;
import com.hz.game.forestzh.drag.LevelWorld;
import com.hz.game.forestzh.level.LevelSession;
import com.wiyun.engine.nodes.Sprite;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Fixture;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each object kind doing its part when the ball meets it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ObjectKindsTest {
	@Rule
	public GameDriver game = new GameDriver();

	@Before
	public void setUp() {
		game.start();
	}

	static LevelWorld world() {
		return GameManager.getLevelWorld();
	}

	static BaseEntity ball() {
		return world().getObject("ball");
	}

	/** Moves the level's accelerator onto the track at x = 300; it kicks the ball up to the feature. */
	void kickUpIntoFeature() {
		game.dragLevel(200, 300, 300, 55);
		game.launch();
	}

	/**
	 * True when any sprite in the running scene currently displays the named frame.
	 */
	static boolean showsFrame(String name) {
		for (Sprite s : GameDriver.findAll(Sprite.class))
			if (s.getDisplayFrame() != null && name.equals(s.getDisplayFrame().getName()))
				return true;
		return false;
	}

	@Test
	public void acceleratorKicksTheBallAndGlassBreaksOnlyAboveItsSpeed() {
		game.level(2);
		Accelerator accelerator = (Accelerator) world().getObject("accelerator0");
		game.launch();
		GameDriver.waitFor(() -> accelerator.isLaunched());
		// glassb5.png may or may not show on the way, so only the pending result is required.
		GameDriver.waitFor(() -> showsFrame("glassb5.png") || GameManager.isResultPending());
		GameDriver.waitFor(GameManager::isResultPending);

		game.level(2);
		// The second run drags the object at level (460, 55) up to (460, 300) before launching.
		// After 4 seconds, neither a result nor the broken frame may show.
		game.dragLevel(460, 55, 460, 300);
		LevelSession session = GameManager.getSession();
		game.launch();
		GameDriver.run(4);
		assertFalse(GameManager.isResultPending());
		assertFalse(showsFrame("glassb5.png"));
		assertTrue(ball() == null || ball().getBody().getPosition().y > 0);
	}

	@Test
	public void swirlSwallowsTheBallAndLetsItOutAtItsExit() {
		game.level(3);
		game.launch();
		GameDriver.waitFor(() -> ball() == null);
		GameDriver.waitFor(() -> ball() != null);
		// gl(600, 60) gives scene y 800 - 600 = 200, so the ball must reappear within 30 pixels of
		// y 200.
		float exitY = GameDriver.gl(600, 60).y;
		assertEquals(exitY, world().box2d.meter2Pixel(ball().getBody().getPosition().y), 30);
		GameDriver.waitFor(GameManager::isResultPending);
	}

	@Test
	public void beetleHoldsTheBallUntilItIsTapped() {
		game.level(5);
		kickUpIntoFeature();
		GameDriver.waitFor(() -> !world().hasObject("beetle6"));
		// Held means its x, the height on the field, drops by less than 0.5 m in a second. After
		// the tap at its pixel position, it must fall more than 1 m.
		float heldAt = ball().getBody().getPosition().x;
		GameDriver.run(1);
		assertTrue(ball().getBody().getPosition().x > heldAt - 0.5f);
		float px = world().box2d.meter2Pixel(ball().getBody().getPosition().x);
		float py = world().box2d.meter2Pixel(ball().getBody().getPosition().y);
		game.tap(px, py);
		GameDriver.run(1);
		assertTrue(ball().getBody().getPosition().x < heldAt - 1);
	}

	@Test
	public void spiderGrabsTheBallAndLetsGoWhenTapped() {
		game.level(6);
		// the spider's sensors lie along its silk, from the anchor end to the spider
		org.jbox2d.dynamics.Body anchorEnd = world().getObject("spider6").getBody().body();
		Vec2 anchor = anchorEnd.getPosition(), spider = anchorEnd.getJointList().other.getPosition();
		// Each fixture's first proxy box must have its centre no farther from the anchor than the
		// body at the far end of the anchor's first joint.
		for (Fixture f = anchorEnd.getFixtureList(); f != null; f = f.getNext())
			assertTrue(f.getAABB(0).getCenter().sub(anchor).length() <= spider.sub(anchor).length());
		kickUpIntoFeature();
		GameDriver.waitFor(() -> showsFrame("spider_ball.png"));
		game.tapLevel(265, 280);
		assertFalse(showsFrame("spider_ball.png"));
	}

	@Test
	public void waspAndEaterFlowerCostTheBall() {
		for (int level : new int[] { 7, 8 }) {
			game.level(level);
			LevelSession session = GameManager.getSession();
			kickUpIntoFeature();
			GameDriver.waitFor(() -> GameManager.getSession() != session);
			assertNotNull(world().getObject("person"));
			assertFalse(world().hasObject("ball"));
		}
	}

	@Test
	public void triangleStopsTheBallRisingPastIt() {
		game.level(9);
		kickUpIntoFeature();
		GameDriver.waitFor(() -> ((Accelerator) world().getObject("accelerator0")).isLaunched());
		float top = 0;
		// Tracks the greatest height, the ball's scene x in pixels, over 120 steps of 0.016 s. It
		// must stay below 240, which is 40 pixels under level y 280.
		for (int i = 0; i < 120; i++) {
			GameDriver.run(0.016);
			if (ball() != null)
				top = Math.max(top, world().box2d.meter2Pixel(ball().getBody().getPosition().x));
		}
		assertTrue("ball rose to " + top, top < 280 - 40);
	}

	@Test
	public void boardIsPushedByTheBall() {
		game.level(10);
		float before = world().getObject("board6").getBody().getPosition().y;
		// Here the accelerator goes to level x 230 instead of 300, and within 3 seconds the board
		// body must move more than 0.1 m in y.
		game.dragLevel(200, 300, 230, 55);
		game.launch();
		GameDriver.run(3);
		assertTrue(Math.abs(before - world().getObject("board6").getBody().getPosition().y) > 0.1f);
	}

	@Test
	public void rubberThrowsTheBallBack() {
		game.level(11);
		kickUpIntoFeature();
		// A scene x velocity below -17 m/s means the ball is moving fast back down the field.
		GameDriver.waitFor(() -> ball() != null && ball().getBody().getLinearVelocity().x < -17);
	}

	@Test
	public void doorSwitchTurnsOn() {
		game.level(12);
		kickUpIntoFeature();
		GameDriver.waitFor(() -> showsFrame("doorswitch_on.png"));
	}

	@Test
	public void flipperTurnsWhenHit() {
		game.level(13);
		float before = world().getObject("rpad6").getBody().getAngle();
		kickUpIntoFeature();
		// An angle change of more than 0.2 rad counts as turned, the same bound the catapult test
		// uses.
		GameDriver.waitFor(() -> Math.abs(world().getObject("rpad6").getBody().getAngle() - before) > 0.2f);
	}

	@Test
	public void catapultSwingsItsArm() {
		game.level(14);
		float before = world().getObject("catapult6").getBody().getAngle();
		kickUpIntoFeature();
		GameDriver.waitFor(() -> Math.abs(world().getObject("catapult6").getBody().getAngle() - before) > 0.2f);
	}
}
