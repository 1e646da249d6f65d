/*
 * Records the ball's path as a trail of fading footprint sprites and replays it. The data is kept
 * in parallel lists: track points with their angles, plus accelerator and coin positions, either
 * recorded live or loaded from a hint file. All state is static and shared, so initialize must run
 * first to supply the layer and the level world that every drawing and ball lookup uses. Recording
 * is startRecording, then recordFootprint once per step. Replay is startReplay, which draws
 * accelerators and coins and schedules the layer, then replayStep calls until the points run out.
 */
package com.hz.game.forestzh.drag;

import com.hz.game.forest.hint.Hint;
import com.hz.game.forest.hint.HintPoint;
import com.hz.game.forestzh.B2Layer;
import com.hz.game.forestzh.GameManager;
import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.io.IOException;
import java.util.ArrayList;

public class FootprintTrail {
	/**
	 * trackPoints and trackAngles share an index, as do acceleratorPoints with acceleratorAngles
	 * and coinPoints with coinTypes. Replay reads each pair by one index, so both lists of a pair
	 * must grow together.
	 */
	static ArrayList<WYPoint> trackPoints = new ArrayList();
	static ArrayList<Float> trackAngles = new ArrayList();
	static ArrayList<WYPoint> acceleratorPoints = new ArrayList();
	static ArrayList<WYPoint> coinPoints = new ArrayList();
	static ArrayList<String> coinTypes = new ArrayList();
	static ArrayList<Float> acceleratorAngles = new ArrayList();
	/**
	 * Position in meters that the next footprint's spacing is measured from. startRecording or
	 * setLastPosition must set it before recordFootprint runs.
	 */
	static WYPoint lastPosition;
	static WYPoint lastVelocity;
	static boolean paused;
	static boolean suspended;
	static B2Layer layer;
	static LevelWorld objects;
	static int replayIndex;
	static TargetSelector replaySelector;
	static int idleFrames;

	public static void clearTrails()
	{
		trackPoints.clear();
		trackAngles.clear();
		acceleratorPoints.clear();
		coinPoints.clear();
		coinTypes.clear();
		acceleratorAngles.clear();
	}

	public static void initialize(B2Layer layer, LevelWorld objects)
	{
			FootprintTrail.layer = layer;
			FootprintTrail.objects = objects;

			idleFrames = 0;

			// Clearing the lists and resetting the flags here means a new level never starts with
			// an earlier trail or a paused or suspended state.
			clearTrails();
			resetState();
	}

	public static void setLastPosition(WYPoint position)
	{
			lastPosition = position;
	}

	public static void addAcceleratorPoint(WYPoint point, float angle)
	{
			acceleratorPoints.add(point);
			acceleratorAngles.add(Float.valueOf(angle));
	}

	public static void addCoinPoint(WYPoint point, String type)
	{
			coinPoints.add(point);
			coinTypes.add(type);
	}

	public static void loadHint(String filename) throws IOException, ClassNotFoundException
	{
			clearTrails();
			Hint hint = Hint.fromFile(filename);

			for (HintPoint p : (ArrayList<HintPoint>)hint.ballPointTrackList)
					trackPoints.add(WYPoint.make(p.x, p.y));

			for (HintPoint p : (ArrayList<HintPoint>)hint.ballAcceleratedList)
					acceleratorPoints.add(WYPoint.make(p.x, p.y));

			for (HintPoint p : (ArrayList<HintPoint>)hint.ballCoinList)
					coinPoints.add(WYPoint.make(p.x, p.y));

			// The three lists assigned here are the hint's own list objects, replacing the current
			// ones. They must line up index for index with the point lists rebuilt above from each
			// HintPoint's x and y.
			trackAngles = hint.ballAngleTrackList;
			coinTypes = hint.ballCoinTypeList;
			acceleratorAngles = hint.ballAcceleratedAngleList;
	}

	public static void setPaused(boolean paused) {
		FootprintTrail.paused = paused;
	}

	public static void resetState()
	{
			setSuspended(false);
			setPaused(false);
	}

	/**
	 * The pending queue holds at most getMaxFootprints() footprints. When it is full, the
	 * oldest sprite is dropped before the new one is added.
	 */
	private static void spawnFootprint(WYPoint point, float angle) {
		Sprite newTrack;
		// The size is compared for equality, so each call evicts at most the single oldest
		// footprint. Stopping its actions first ends its fade before it leaves the layer.
		if (layer.getPendingQueue().size() == PhysicsConfig.getMaxFootprints()) {
			final Sprite oldSprite = (Sprite)layer.getPendingQueue().poll();
			if (oldSprite != null) {
				oldSprite.stopAllActions();
				layer.removeChild(oldSprite, true);
			}
		}

		newTrack = (Sprite)GameLayout.makeMainSprite("footprint.png").autoRelease();
		layer.getPendingQueue().offer(newTrack);
		newTrack.setPosition(WYPoint.make(GameLayout.meterToPixel(objects.box2d, point.x),
			objects.box2d.meter2Pixel(point.y)));
		// Radians become degrees with the sign flipped: an angle of π/2 gives -1 × 0.5 × 180 =
		// -90.
		newTrack.setRotation((float)(-1.0D * (angle / Math.PI) * 180.0D));
		layer.addChild(newTrack);

		newTrack.runAction((IntervalAction)FadeOut.make(PhysicsConfig.getFootprintFadeTime()).autoRelease());
	}

	public static void setSuspended(boolean suspended) {
		FootprintTrail.suspended = suspended;
	}

	public static boolean isPaused()
	{
			return paused;
	}

	/**
	 * Reports when the ball has left the bounds computed here, with a margin of the ball's
	 * radius, and plays the failure sound when it has.
	 */
	public static boolean isOffTrack()
	{
			Body ball = objects.getObject("ball").getBody();
			float right = objects.box2d.pixel2Meter(GameLayout.gameWidth);
			float bottom = objects.box2d.pixel2Meter(GameLayout.gameHeight);
			WYPoint pos = ball.getPosition();

			// With a ball diameter of 1 meter, the ball is off track when y is below -0.5, y is
			// above the game height in meters plus 0.5, x is below -0.5, or x is beyond twice the
			// game width in meters.
			if ((pos.y < -PhysicsConfig.getBallDiameter() / 2.0F) || (pos.y > bottom + PhysicsConfig.getBallDiameter() / 2.0F)
					|| (pos.x < -PhysicsConfig.getBallDiameter() / 2.0F) || (pos.x > right * 2.0F)) {
				SoundEffects.playFailed();
				return true;
			}

			return false;
	}

	/**
	 * Counts frames in which the ball moves no faster than getIdleSpeed(). After more than
	 * getMaxIdleFrames() such frames in a row, it plays the failure sound and returns true once,
	 * then starts counting again. Any faster frame resets the count.
	 */
	public static boolean isIdle()
	{
			// While suspended, the count is neither advanced nor reset, so it resumes where it
			// was.
			if (getSuspended()) return false;

			Body b = objects.getObject("ball").getBody();
			if (WYPoint.length(b.getLinearVelocity()) > PhysicsConfig.getIdleSpeed()) {
				idleFrames = 0;
				return false;
			}

			// With getMaxIdleFrames() of 3, slow frames one to three raise the count to 3 and
			// return false. The fourth slow frame resets it to 0 and returns true.
			if (idleFrames < PhysicsConfig.getMaxIdleFrames()) {
				++idleFrames;
				return false;
			}

			idleFrames = 0;

			SoundEffects.playFailed();
			return true;
	}

	/**
	 * A footprint is added only once the ball has moved beyond getFootprintSpacing() from the last
	 * recorded point. It goes at the midpoint of the two positions and faces the direction of travel.
	 */
	public static void recordFootprint() {
		Body ball = objects.getObject("ball").getBody();
		WYPoint velocity = ball.getLinearVelocity();
		WYPoint position = ball.getPosition();

		// Inside the spacing, lastPosition stays put, so slow movement accumulates until the gap
		// exceeds the spacing. Only the velocity is refreshed.
		if (WYPoint.near(position, lastPosition, PhysicsConfig.getFootprintSpacing())) {
			lastVelocity = velocity;
			return;
		}

		// From a last position of (0, 0) to a current one of (2, 0), the footprint sits at (1, 0),
		// with the angle of the difference vector (2, 0).
		WYPoint mid = WYPoint.midpoint(position, lastPosition);
		trackPoints.add(mid);

		float angle = WYPoint.toRadian(WYPoint.sub(position, lastPosition));
		trackAngles.add(Float.valueOf(angle));

		spawnFootprint(mid, angle);

		lastPosition = position;
		lastVelocity = velocity;
	}

	/**
	 * Clears all trails and visible footprints and takes the ball's current position as the first
	 * point. The paused flag is left false here.
	 */
	public static void startRecording() {
		Body ball = objects.getObject("ball").getBody();

		trackPoints.clear();
		trackAngles.clear();
		acceleratorPoints.clear();
		acceleratorAngles.clear();
		coinPoints.clear();
		coinTypes.clear();

		clearFootprints();

		setLastPosition(ball.getPosition());
		lastVelocity = ball.getLinearVelocity();
		setPaused(false);
	}

	public static void clearSprites()
	{
			// Removes replay footprints kept in getBodies and accelerator and coin sprites kept in
			// getBlocks. The lists are cleared only after the loops, so they are not changed while
			// being iterated.
			for (Sprite sprite : (ArrayList<Sprite>)layer.getBodies()) {
					layer.removeChild(sprite, true);
			}
			for (Sprite sprite : (ArrayList<Sprite>)layer.getBlocks()) {
					layer.removeChild(sprite, true);
			}

			layer.getBodies().clear();
			layer.getBlocks().clear();
	}

	public static void clearFootprints()
	{
			// Polls until the queue is empty, stopping each sprite's fade before removing it from
			// the layer.
			while (true) {
					Sprite sprite = (Sprite)layer.getPendingQueue().poll();
					if (sprite == null) break;

					sprite.stopAllActions();
					layer.removeChild(sprite, true);
			}

			layer.getPendingQueue().clear();
	}

	public static void replayStep()
	{
			// Past the last point, the replay asks for the dialog and unschedules the selector,
			// which ends the frame callbacks that startReplay set up.
			if (replayIndex >= trackPoints.size()) {
					GameManager.setDialogRequested(true);
					layer.unschedule(replaySelector);
					return;
			}
			SoundEffects.playBallTrack();

			Sprite trail = (Sprite)GameLayout.makeMainSprite("footprint_r.png").autoRelease();
			// Replay footprints go into getBodies so clearSprites can remove them later; unlike
			// recorded footprints, they get no fade.
			layer.getBodies().add(trail);

			float x = GameLayout.meterToPixel(objects.box2d, trackPoints.get(replayIndex).x);
			float y = objects.box2d.meter2Pixel(trackPoints.get(replayIndex).y);
			// The angle is read at the point's index, so trackAngles needs at least as many
			// entries as trackPoints.
			float angle = trackAngles.get(FootprintTrail.replayIndex).floatValue();
			trail.setPosition(WYPoint.make(x, y));
			trail.setRotation((float)(-1.0D * (angle / Math.PI) * 180.0D));
			layer.addChild(trail);

			replayIndex += 1;
	}

	public static void startReplay()
	{
			GameManager.setDialogRequested(false);

			// With no points or no angles, nothing is drawn or scheduled and the dialog flag stays
			// false.
			if ((trackPoints.size() == 0) || (trackAngles.size() == 0)) return;

			createAcceleratorSprites();
			replayIndex = 0;

			// Calls the layer's updateReplayFootprint(float) with an argument of 0, once every
			// getReplayFrameInterval() frames.
			replaySelector = new TargetSelector(layer, "updateReplayFootprint(float)", new Object[] { Float.valueOf(0.0F) });
			layer.scheduleByFrame(replaySelector, PhysicsConfig.getReplayFrameInterval());
	}

	private static boolean getSuspended() {
		return suspended;
	}

	private static void createAcceleratorSprites()
	{
			int count = acceleratorPoints.size();
			for (int i = 0; i < count; ++i) {
					Sprite aSprite = (Sprite)GameLayout.makeMainSprite("accelerator.png").autoRelease();
					aSprite.setPosition(GameLayout.meterToPixel(objects.box2d, acceleratorPoints.get(i).x),
						objects.box2d.meter2Pixel(acceleratorPoints.get(i).y));
					aSprite.setRotation((float)(acceleratorAngles.get(i).floatValue() / Math.PI * -180.0D));

					layer.getBlocks().add(aSprite);
					layer.addChild(aSprite);
			}

			int coincount = coinPoints.size();
			for (int i = 0; i < coincount; ++i) {
					// The image name is the coin type followed by "1.png", so each coin type needs
					// a matching sprite.
					Sprite coin = (Sprite)GameLayout.makeMainSprite(coinTypes.get(i) + "1.png").autoRelease();
					coin.setPosition(GameLayout.meterToPixel(objects.box2d, coinPoints.get(i).x),
						objects.box2d.meter2Pixel(coinPoints.get(i).y));

					layer.getBlocks().add(coin);
					layer.addChild(coin);
			}
	}
}
