/*
 * Static coordinator of one level's play loop, called once per frame through update. start stores
 * the activity, scene, layer, world and level number, then resets the level. From flags set by
 * drag handling, buttons and dialogs, update resets, launches, opens the menu, ticks pending
 * contacts, or walks the end-of-level sequence. That sequence runs in order: the destination
 * contact sets resultPending and clears gameActive, PrepareTask saves the session in the
 * background, then a dialog request shows an overlay or calls captureAndShrink, whose animation
 * ends in ResultCallback showing the pass menu. All state lives in static fields shared with those
 * tasks and callbacks.
 */
package com.hz.game.forestzh;

import android.app.Activity;

import com.hz.game.forestzh.actor.Ball;
import com.hz.game.forestzh.actor.BaseEntity;
import com.hz.game.forestzh.drag.DragController;
import com.hz.game.forestzh.drag.FootprintTrail;
import com.hz.game.forestzh.drag.GameContacts;
import com.hz.game.forestzh.drag.LevelWorld;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.font.DigitFont;
import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.level.LevelSession;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.FlipAngularTransition;
import com.wiyun.engine.transitions.FlipXTransition;
import com.wiyun.engine.transitions.JumpZoomTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.ShrinkGrowTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wwcd.util.AndroidUtil;

import java.util.Random;

public class GameManager {

	/**
	 * Layer of the running level; ResultCallback reads this field directly to show the pass menu.
	 */
	static B2Layer gameLayer;

	/**
	 * Set once the destination contact finishes; every post-result branch of update checks it, and
	 * clearFlags resets it.
	 */
	static boolean resultPending;

	/**
	 * Written by finishSession on the PrepareTask background thread and read on the frame thread,
	 * hence volatile.
	 */
	static volatile boolean levelPassed;

	/**
	 * Written after levelPassed, so a reader that sees true here also sees the saved result;
	 * update waits for it before handling a dialog request.
	 */
	static volatile boolean sessionSaved;

	/**
	 * These request flags are set from outside through the setters. update clears each one when it
	 * acts on it, either directly or through clearFlags during a reset.
	 */
	static boolean prepareRequested;

	static boolean dialogRequested;

	static boolean resumeRequested;

	static boolean nextLevelRequested;

	static boolean restartRequested;

	static boolean menuRequested;

	static LevelWorld levelWorld;

	static Scene scene;

	static int levelNumber;

	static boolean replayMode;

	static Activity activity;

	static LevelSession session;

	/**
	 * Only level 1 is timed: the clock starts at launch, and the elapsed time minus pausedDuration
	 * is submitted at the destination.
	 */
	static long startTime;

	static long pausedDuration;

	public static Scene getScene() {
		return scene;
	}

	/**
	 * True from launch until the destination is reached or the level resets; it selects between
	 * the play and post-result branches of update.
	 */
	static boolean gameActive;

	/**
	 * Picks a one-second transition by number / 16, e.g. level 17 gives 1 (FlipAngular) and level
	 * 64 gives 4 (RightPushIn); levels 1 to 15 cross-fade.
	 */
	private static TransitionScene createTransition(Scene nextScene, int number) {
		TransitionScene transitionScene;
		switch (number / 16) {
		case 0:
			transitionScene = CrossFadeTransition.make(1f, nextScene);
			break;
		case 1:
			transitionScene = FlipAngularTransition.make(1f, nextScene, true);
			break;
		case 2:
			transitionScene = FlipXTransition.make(1f, nextScene, true);
			break;
		case 3:
			transitionScene = ShrinkGrowTransition.make(1f, nextScene);
			break;
		case 4:
			transitionScene = RightPushInTransition.make(1f, nextScene);
			break;
		default:
			transitionScene = JumpZoomTransition.make(1f, nextScene);
		}
		return transitionScene;
	}
	
	public static void start(Activity a, Scene s, B2Layer game, LevelWorld world, int number, boolean needLoad, boolean replay) {
		// The old session is dropped; startSession creates the new one, loading the level only
		// when needLoad is true.
		session = null;
		gameLayer = game;
		levelWorld = world;
		scene = s;
		levelNumber = number;
		activity = a;
		replayMode = replay;
		resetLevel(needLoad);
	}

	/**
	 * The menu disables the level's layer, so the end of a drag in progress would never reach it:
	 * the drag ends here.
	 */
	public static void pauseGame() {
		DragController.cancelDrag(null);
	}

	/**
	 * An overlay opened over the level disables its layer, which ends a drag in progress as the
	 * menu does.
	 */
	public static void setDialogOpen(boolean open) {
		// Closing the overlay needs no action here; only opening it cancels the drag.
		if (open) {
			pauseGame();
		}
	}

	public static void setRestartRequested(boolean value) {
		restartRequested = value;
	}

	public static Activity getActivity() {
		return activity;
	}

	public static void setMenuRequested(boolean value) {
		menuRequested = value;
	}

	public static void setPrepareRequested(boolean value) {
		prepareRequested = value;
	}

	public static boolean isReplayMode() {
		return replayMode;
	}

	public static LevelWorld getLevelWorld() {
		return levelWorld;
	}

	public static void setDialogRequested(boolean value) {
		dialogRequested = value;
	}

	public static void setResumeRequested(boolean value) {
		resumeRequested = value;
	}

	public static boolean isGameActive() {
		return gameActive;
	}

	public static void setNextLevelRequested(boolean value) {
		nextLevelRequested = value;
	}

	public static boolean isResultPending() {
		return resultPending;
	}

	private static void setGameActive(boolean active) {
		gameActive = active;
	}

	public static boolean isPrepareRequested() {
		return prepareRequested;
	}

	private static void setResultPending(boolean pending) {
		resultPending = pending;
	}

	public static boolean isDialogRequested() {
		return dialogRequested;
	}

	public static boolean isResumeRequested() {
		return resumeRequested;
	}

	public static boolean isNextLevelRequested() {
		return nextLevelRequested;
	}

	public static void captureAndShrink() {
		setResumeRequested(false);
		float zoomFactor;
		int unlockedLevel = ForestUtil.getUnlockedLevel();
		// The highest unlocked level advances only when this level is that level and not 64. Level
		// 5 with 5 unlocked unlocks 6, but level 16 marks its pack passed instead, leaving
		// LevelPackLayer to open the next pack.
		if ((levelNumber == unlockedLevel) && (levelNumber != 64)) {
			if ((levelNumber % 16) != 0) {
				ForestUtil.setUnlockedLevel(++unlockedLevel);
			} else {
				ForestUtil.setPackPassed(levelNumber);
			}
		}

		// With an SD card, a screenshot is saved and the animation takes 1.5 seconds; without one,
		// DigitFont is paused showing "sdcard.png" and it takes 1 second.
		if (AndroidUtil.hasSDCard()) {
			DigitFont.enabled = false;
			DigitFont.paused = false;
			DigitFont.text = "";
			Director.getInstance().makeScreenshot("/sdcard/forest/tmp.jpg");
		  zoomFactor = 1.5f;
		}
		else {
			DigitFont.paused = true;
			DigitFont.text = "sdcard.png";
			zoomFactor = 1f;
		}
		// Scaling from 1 to 0.62 and moving from (0, 0) to the GameLayout target run together in
		// one Spawn. The anchor at percent (0, 0) fixes the point both are measured from, and
		// ResultCallback fires when they finish.
		ScaleTo scaleAction = (ScaleTo) ScaleTo.make(zoomFactor, 1, 0.62f).autoRelease();
		MoveTo moveAction = (MoveTo) MoveTo.make(zoomFactor, 0, 0, GameLayout.targetX, GameLayout.targetY).autoRelease();
		IntervalAction spawnAction = (IntervalAction) Spawn.make(scaleAction, moveAction).autoRelease();
		spawnAction.setCallback(new ResultCallback());
		gameLayer.passBackground.setVisible(true);
		gameLayer.setAnchorPercent(0, 0);
		gameLayer.runAction(spawnAction);
	}
	
	/**
	 * Only one branch runs per frame, in priority order: reset tap, launch tap, menu, restart, then
	 * play.
	 */
	public static void update() {
		if (DragController.isResetRequested()) {
			DragController.setResetRequested(false);
			resetLevel(false);
		} else if (DragController.isLaunchRequested()) {
			DragController.setLaunchRequested(false);
			beginLaunch();
			if (getLevelNumber() == 1) {
				startTime = System.currentTimeMillis();
				pausedDuration = 0;
			}
		} else if (isMenuRequested()) {
			setMenuRequested(false);
			// Builds a fresh scene holding a new B2Layer for the current level and cross-fades to
			// it over 1 second.
			Scene menuScene = Scene.make();
			int level = getLevelNumber();
			menuScene.addChild(new B2Layer(activity, menuScene, level, false, false));
			Director.getInstance().replaceScene(CrossFadeTransition.make(1, menuScene));
		} else if (isRestartRequested()) {
			// The restart flag is cleared by clearFlags inside resetLevel, so this branch runs
			// only once.
			resetLevel(false);
		} else {
			levelWorld.updateObjects();
			if (isGameActive()) {
				// Leaving the track while the trail runs restarts the level before any pending
				// contacts are handled.
				if (!FootprintTrail.isPaused() && FootprintTrail.isOffTrack()) {
					resetLevel(false);
				} else if (GameContacts.getDestinationPending()
					&& GameContacts.tickDestination())
				{
					gameLayer.setTouchEnabled(false);
					gameLayer.setButtonsEnabled(false);
					setResultPending(true);
					setGameActive(false);
					if (getLevelNumber() == 1) {
						long currentTime = System.currentTimeMillis();
						ForestUtil.submitLevelTime(GameManager.getActivity(), currentTime - startTime - pausedDuration);
					}
				} else {
					// With no reset or destination, every pending contact is ticked in this fixed
					// order within the same frame.
					if (GameContacts.getEaterflowerPending()) {
						GameContacts.tickEaterflower();
					}
					
					if (GameContacts.getWaspPending()) {
						GameContacts.tickWasp();
					}
					
					if (GameContacts.getCoinPending()) {
						// A nonzero result from the coin tick is recorded on the session; zero
						// adds nothing.
						int flag = GameContacts.tickCoin();
						if (flag != 0) {
							session.addFlag(flag);
						}
					}
					if (GameContacts.getAcceleratorPending()) {
						GameContacts.tickAccelerator();
					}
					if (GameContacts.getGlassPending()) {
						GameContacts.tickGlass();
					}
					if (GameContacts.getBoardPending()) {
						GameContacts.tickBoard();
					}
					if (GameContacts.getRpadPending()) {
						GameContacts.tickRpad();
					}
					if (GameContacts.getCatapultPending()) {
						GameContacts.tickCatapult();
					}
					if (GameContacts.getSwirlPending()) {
						GameContacts.tickSwirl();
					}
					if (GameContacts.getDoorPending()) {
						GameContacts.tickDoor();
					}
					if (GameContacts.getRubberPending()) {
						GameContacts.tickRubber();
					}
					if (GameContacts.getBeetlePending()) {
						GameContacts.tickBeetle();
					}
					if (GameContacts.getSpiderPending()) {
						GameContacts.tickSpider();
					}
					// While the trail runs, an idle ball ends the attempt; otherwise another
					// footprint is stored.
					if (!FootprintTrail.isPaused()) {
						if (FootprintTrail.isIdle()) {
							resetLevel(false);
						} else {
							FootprintTrail.recordFootprint();
						}
					}
				}
			} else {
				// Prepare starts the trail replay and saves the session off the frame thread, and
				// that save sets levelPassed and then sessionSaved.
				if (isResultPending() && isPrepareRequested()) {
					setPrepareRequested(false);
					FootprintTrail.startReplay();
					final PrepareTask prepareTask = new PrepareTask();
					prepareTask.execute(new Void[] { null });
				}
				// Waiting for sessionSaved ensures levelPassed is known before captureAndShrink's
				// callback reads it. In replay mode the flag is not needed, and touch is simply
				// re-enabled.
				if (((isResultPending() && sessionSaved) || replayMode) && isDialogRequested()) {
					setDialogRequested(false);
					if (!replayMode) {
						showOptionalLayer();
					} else {
						gameLayer.enableTouch();
					}
				}
				if (isResultPending() && isResumeRequested()) {
					setResumeRequested(false);
					gameLayer.setTouchEnabled(true);
					gameLayer.setButtonsEnabled(true);
					// resetLevel clears resultPending and the other flags, so play restarts with
					// input back on.
					resetLevel(false);
				}
				if (isResultPending() && isNextLevelRequested()) {
					setNextLevelRequested(false);
					Scene nextScene = Scene.make();
					int levelNo = getLevelNumber();
					// Levels wrap after 64, e.g. 64 goes to 1 and 12 to 13; the transition is
					// chosen from the new level number.
					if (levelNo + 1 > 64) {
						levelNo = 1;
					} else {
						levelNo++;
					}
					nextScene.addChild(new B2Layer(activity, nextScene, levelNo, true, false));
					Director.getInstance().replaceScene(createTransition(nextScene, levelNo));
				}
			}
		}
	}

	public static int getLevelNumber() {
		return levelNumber;
	}

	/**
	 * Clears every state and request flag; each reset goes through here via resetAll.
	 */
	public static void clearFlags() {
		setGameActive(false);
		setResultPending(false);
		setPrepareRequested(false);
		setDialogRequested(false);
		setResumeRequested(false);
		setNextLevelRequested(false);
		setRestartRequested(false);
		setMenuRequested(false);
		levelPassed = false;
		sessionSaved = false;
	}

	public static void finishSession() {
		// Runs on the PrepareTask thread. levelPassed must be written before sessionSaved so the
		// volatile write order publishes the result.
		levelPassed = session.saveProgress();
		sessionSaved = true;
	}

	public static void applyAccelerators() {
		// Runs on the LoadTask thread; passes null when the session has no accelerators.
		session.moveAccelerators(collectAcceleratorPoints());
	}

	public static LevelSession getSession() {
		return session;
	}

	private static boolean isRestartRequested() {
		return restartRequested;
	}

	private static boolean isMenuRequested() {
		return menuRequested;
	}

	private static void showOptionalLayer() {
		int flags = ForestUtil.getFlags(GameManager.getActivity());
		// The overlay appears only when bit 0x1 of the stored flags is set and bits 0x10 and 0x100
		// are clear. Otherwise the result animation starts at once.
		if (((flags & 0x1) != 0) && ((flags & 0x10) == 0)  && ((flags & 0x100) == 0)) {
			DisableBGLayer layer = new DisableBGLayer(gameLayer);
			// The game layer is disabled while the overlay is shown.
			gameLayer.setEnabled(false);
			Director.getInstance().getRunningScene().addChild(layer);
		}
		else
    GameManager.captureAndShrink();
	}

	private static void resetAll() {
		clearFlags();
		DragController.reset();
		FootprintTrail.resetState();
		GameContacts.resetAll();
	}

	/**
	 * Starts the background accelerator update, marks play active so update takes the play branch,
	 * starts recording footprints, then launches the ball.
	 */
	private static void beginLaunch() {
		final LoadTask loadTask = new LoadTask();
		loadTask.execute(new Void[] { null });
		setGameActive(true);
		FootprintTrail.startRecording();
		((Ball) levelWorld.getObject("ball")).launch();
	}

	private static WYPoint[] collectAcceleratorPoints() {
		// Entities are looked up as "accelerator0" to "acceleratorN-1". With a count of 2 the
		// array holds two world centres, and a missing entity leaves its slot null.
		int count = session.getAcceleratorCount();
		if (count != 0) {
			WYPoint[] points = new WYPoint[count];
			for (int i = 0; i < count; i++) {
				BaseEntity entity = levelWorld.getObject("accelerator" + i);
				if (entity != null) {
					points[i] = entity.getBody().getWorldCenter();
				}
			}
			return points;
		}
		return null;
	}

	static Random random = new Random(System.currentTimeMillis());

	private static void resetLevel(boolean needLoad) {
		// State and flags are cleared first, then the trail, gravity and box2d position are
		// restored, and only then does the new session start.
		resetAll();
		DragController.resetPickOrder();
		FootprintTrail.clearFootprints();
		FootprintTrail.clearSprites();
		levelWorld.world.setGravity(PhysicsConfig.getGravity().x, PhysicsConfig.getGravity().y);
		levelWorld.box2d.setPosition(0, 0);
		startSession(needLoad);
	}

	private static void startSession(boolean needLoad) {
		// World objects are removed before the new LevelSession enters, so it starts from an empty
		// world.
		levelWorld.clearAll();
		session = new LevelSession(needLoad, levelNumber);
		// Only a new load puts the accelerators back on their level positions.
		if (needLoad) {
			session.syncAcceleratorPoints();
		}
		session.enter();
	}
}
