/*
 * Runs one level as a game layer: it adds the level background, creates the physics world, and
 * wires the contact callbacks and a per-frame update that advances GameManager and steps the
 * world. In play mode (pass false) it also builds the menu button, hint button, level number and
 * money label, and attaches drag input. In pass mode none of that HUD exists, and any touch or the
 * back button rebuilds the level in pass mode with a HintLayer on top. The hint balance is read
 * from ForestUtil.ghn into hintCount and may be lowered by onHintClicked. On exit it is written
 * back with ForestUtil.shn, and the level's hint is unlocked, only if a hint was spent.
 */
package com.hz.game.forestzh;

import android.app.Activity;
import android.view.MotionEvent;

import com.hz.game.forest.hint.HintLayer;
import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.DragController;
import com.hz.game.forestzh.drag.FootprintTrail;
import com.hz.game.forestzh.drag.GameContacts;
import com.hz.game.forestzh.drag.LevelWorld;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.font.DigitFont;
import com.hz.game.forestzh.level.LevelBackground;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.box2d.dynamics.World;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class B2Layer extends Layer implements OnDoneListener,
		World.IContactListener, INodeVirtualMethods {
	/**
	 * Passed to LevelWorld as its debug switch.
	 */
	private static final boolean DEBUG = false;
	/**
	 * Pass mode is chosen by the constructor's pass argument; it decides which HUD, touch and
	 * back-button paths apply.
	 */
	boolean isPassMode;
	/**
	 * This class never fills these lists or the queue; it only hands them out through getBodies,
	 * getBlocks and getPendingQueue.
	 */
	ArrayList bodies = new ArrayList();
	ArrayList blocks = new ArrayList();
	Queue pendingQueue = new LinkedList();

	Button hintButton;
	Button menuButton;

	LevelWorld physics;
 
	String textureName;

	/**
	 * Local hint balance; it is persisted only in jOnExit, and only when hintUsed is set.
	 */
	int hintCount;

	Sprite passBackground;

	AtlasLabel moneyLabel = null;

	/**
	 * Set only when onHintClicked spends a hint from hintCount, which makes jOnExit save the count
	 * and unlock the level.
	 */
	boolean hintUsed = false;

	public B2Layer(Activity activity, Scene scene, int level,
			boolean needLoad, boolean pass) {

		// Registers this object for the engine's Java callbacks, so jOnExit and the other
		// j-methods below are the ones called.
		this.setJavaVirtualMethods(this);

		this.isPassMode = pass;
		boolean hasImage;
		final int flags = ForestUtil.getFlags(activity);
		// background image only when the dialog was answered (0x1) with OK (0x10)
		hasImage = (flags & 1) != 0
				&& (flags & 0x10) != 0;
		textureName = LevelBackground.addBackground(this, level, hasImage);

		// The world must exist first because FootprintTrail, PhysicsConfig, DragController,
		// GameContacts and GameManager are all given it.
		physics = new LevelWorld(this, DEBUG);
		FootprintTrail.initialize(this, physics);
		PhysicsConfig.load(physics, GameLayout.scale);
		if (!this.isPassMode) {
			Sprite mainMenu = (Sprite) GameLayout.makeMainSprite("menu.png")
					.autoRelease();
			// One sprite serves as the normal, selected and disabled image, so the menu button
			// does not change look when pressed.
			this.menuButton = (Button) Button.make(mainMenu, mainMenu,
					mainMenu, null, this, "onMenuClicked").autoRelease();
			this.menuButton.setPosition(GameLayout.menuX, GameLayout.menuY);
			this.menuButton.setScale(GameLayout.scale);
			addChild(this.menuButton);

			Sprite hintNormal = (Sprite) GameLayout.makeMainSprite("hinta.png")
					.autoRelease();
			Sprite hintSelected = (Sprite) GameLayout.makeMainSprite(
					"hintb.png").autoRelease();
			this.hintButton = (Button) Button.make(hintNormal, hintSelected,
					hintSelected, null, this, "onHintClicked").autoRelease();
			this.hintButton.setPosition(GameLayout.hintX, GameLayout.hintY);
			this.hintButton.setScale(GameLayout.scale);
			addChild(this.hintButton);
			hintCount = ForestUtil.ghn();

			Sprite levelText = (Sprite) GameLayout.makeMainSprite("leveltext.png")
					.autoRelease();
			levelText.setPosition(GameLayout.levelTextX, GameLayout.levelTextY);
			addChild(levelText);

			Texture2D live = (Texture2D) Texture2D.makePNG(
					GameLayout.resourcePath + "number3.png").autoRelease();
			AtlasLabel lb = (AtlasLabel) AtlasLabel
					.make(level + "", live, DigitFont.mediumDigits())
					.autoRelease();
			lb.setPosition(GameLayout.levelNumberX, GameLayout.levelNumberY);
			lb.setScale(GameLayout.scale * GameLayout.numberScale);
			// Drawn rotated by 90 degrees, like the money label in initMoneyLabel.
			lb.setRotation(90);
			addChild(lb);

			initMoneyLabel();

			DragController.attach(this, physics);
			// Created only in play mode, so passBackground stays null in pass mode.
			initPassBackground(scene);
		}
		// Contacts are wired in both modes, with this layer as the World contact listener.
		GameContacts.initialize(this, this, physics);
		GameManager.start(activity, scene, this, physics, level, needLoad, pass);

		setKeyEnabled(true);
		// Calls update(float) on every scheduled tick, which advances the game and the physics.
		schedule(new TargetSelector(this, "update(float)",
				new Object[] { Float.valueOf(0f) }));
	}

	private void initPassBackground(Scene scene) {
		passBackground = (Sprite) Sprite.make(
				Texture2D.makeJPG(GameLayout.resourcePath + "passbg.jpg"))
				.autoRelease();
		// Stretches the image to fill the scene on each axis separately; for example, a 240x160
		// image in a 480x320 scene gets scale (2, 2).
		passBackground.setScale(scene.getWidth() / passBackground.getWidth(),
				scene.getHeight() / passBackground.getHeight());
		passBackground
				.setPosition(scene.getWidth() / 2, scene.getHeight() / 2);
		// Added to the scene rather than to this layer, and kept hidden until showPassMenu.
		scene.addChild(passBackground);
		setPassBgVisible(false);
	}

	private void setPassBgVisible(boolean visible) {
		passBackground.setVisible(visible);
	}

	private void initMoneyLabel() {
		Sprite moneyIcon = (Sprite) GameLayout.makeMainSprite("levelmoney.png")
				.autoRelease();
		moneyIcon.setScale(GameLayout.scale * 0.56f);
		moneyIcon.setPosition(GameLayout.moneyIconX, GameLayout.moneyIconY);
		addChild(moneyIcon);

		Texture2D money = (Texture2D) Texture2D.makePNG(
				GameLayout.resourcePath + "number3.png").autoRelease();
		// Starts with empty text until setMoneyText is called.
		moneyLabel = (AtlasLabel) AtlasLabel.make("", money,
				DigitFont.mediumDigits()).autoRelease();
		moneyLabel.setPosition(GameLayout.moneyLabelX, GameLayout.moneyLabelY);
		moneyLabel.setScale(GameLayout.scale * GameLayout.numberScale);
		moneyLabel.setRotation(90);
		addChild(moneyLabel);
	}

	@Override
	public void onDone() {
		// Reloads the stored hint balance, for example after the TapjoyLayer that onHintClicked
		// opens with this object as its listener has finished.
		hintCount = ForestUtil.ghn();
	}

	public void setMoneyText(String text) {
		// moneyLabel is created only in play mode, so in pass mode this call does nothing.
		if (moneyLabel != null)
			moneyLabel.setText(text);
	}

	public void showPassMenu(boolean restartLevel) {
		setPassBgVisible(true);
		MenuLayerPass menu = new MenuLayerPass(this, restartLevel);
		GameManager.getScene().addChild(menu);
	}

	public ArrayList getBodies() {
		return bodies;
	}

	/**
	 * Both buttons are created only in play mode; in pass mode they stay null.
	 */
	public void setButtonsEnabled(boolean enabled) {
		this.hintButton.setEnabled(enabled);
		this.menuButton.setEnabled(enabled);
	}

	@Override
	public void beginContact(int code) {
		GameContacts.onBeginContact(code);
	}

	public ArrayList getBlocks() {
		return blocks;
	}

	public Queue getPendingQueue() {
		return pendingQueue;
	}

	public void enableTouch() {
		setTouchEnabled(true);
	}

	@Override
	public void endContact(int code) {
	}

	/**
	 * In play mode this opens the in-game menu. In pass mode it replays the current level in a
	 * fresh pass-mode scene, with a HintLayer added after the scene switch.
	 */
	public void restartOrMenu() {
		if (!this.isPassMode) {
			onMenuClicked();
		} else {
			Scene scene = Scene.make();
			B2Layer layer = new B2Layer(GameManager.getActivity(), scene,
					GameManager.getLevelNumber(), false, true);
			scene.addChild(layer);
			Director.getInstance().replaceScene(scene);
			scene.addChild(new HintLayer(scene, GameManager.getLevelNumber()));
		}
	}

	/**
	 * Clears any scale or offset on this layer, hides the pass background, re-enables input and
	 * asks GameManager to resume.
	 */
	public void resetLayer() {
		setPassBgVisible(false);

		setScale(1);
		setPosition(0, 0);
		setEnabled(true);

		GameManager.setResumeRequested(true);

	}

	@Override
	public void jDraw() {
	}

	@Override
	public void jOnEnter() {
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
	}

	@Override
	public void jOnExit() {
		// Frees the background texture whose name LevelBackground.addBackground returned.
		TextureManager.getInstance().removeTexture(textureName);
		if (!isPassMode && hintUsed) {
			ForestUtil.shn(hintCount);
			// Unlocking the level lets later hint clicks skip the charge through the
			// isHintUnlocked check in onHintClicked.
			ForestUtil.unlockHint(GameManager.getActivity(), GameManager.getLevelNumber());
		}
	}

	@Override
	protected boolean onBackButton() {
		restartOrMenu();
		// Returning true consumes the back key.
		return true;
	}

	public void onHintClicked() {
		final int level = GameManager.getLevelNumber();
		// An unlocked level goes straight to the hint replay. Otherwise one hint is spent if any
		// remain (for example 2 becomes 1, and hintUsed is set). With 0 left, the layer is
		// disabled and a TapjoyLayer is opened instead.
		if (!ForestUtil.isHintUnlocked(GameManager.getActivity(), level)) {
			if (hintCount > 0) {
				hintCount--;
				hintUsed = true;
			} else {
				setEnabled(false);
				GameManager.setDialogOpen(true);
				TapjoyLayer layer = new TapjoyLayer(this, GameManager.getActivity(), this);
				Scene scene = Director.getInstance().getRunningScene();
				scene.addChild(layer);
				return;
			}
		}

		SoundEffects.playButtonSelect();
		// Replaces the scene with a pass-mode copy of the level plus a HintLayer; this layer's
		// exit then runs jOnExit, which saves the spent hint.
		Scene scene = Scene.make();
		B2Layer layer = new B2Layer(GameManager.getActivity(), scene,
				GameManager.getLevelNumber(), false, true);
		scene.addChild(layer);
		Director.getInstance().replaceScene(scene);
		scene.addChild(new HintLayer(scene, GameManager.getLevelNumber()));
	}

	public void onMenuClicked() {
		// Ignored while a level result is pending.
		if (GameManager.isResultPending())
			return;

		SoundEffects.playButtonSelect();
		// The game, the Director UI and this layer are all halted before MenuLayerPlay is added to
		// the game scene.
		GameManager.pauseGame();
		Director.getInstance().pauseUI();
		setEnabled(false);

		MenuLayerPlay menu = (MenuLayerPlay) new MenuLayerPlay(this).autoRelease();
		GameManager.getScene().addChild(menu);
	}

	@Override
	public void postSolve(int contact, int impulse) {
		GameContacts.onBeginContact(contact);
	}

	@Override
	public void preSolve(int contact, int manifold) {
		GameContacts.onPreSolve(contact);
	}

	public void update(float delta) {
		GameManager.update();
		// Uses a fixed time step of 1/stepRate and ignores delta; for example, a rate of 60 steps
		// about 0.0167 s per tick. Forces are cleared after each step.
		physics.world.step(1.0f / PhysicsConfig.getStepRate(),
				PhysicsConfig.getVelocityIterations(), PhysicsConfig.getPositionIterations());
		physics.world.clearForces();
	}

	public void updateReplayFootprint(float delta) {
		// Advances the footprint replay by one step per call; delta is not used.
		FootprintTrail.replayStep();
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {

		// In play mode a touch starts a drag; in pass mode any touch replays the level through
		// restartOrMenu.
		if (!isPassMode) {
			DragController.beginDrag(event);
		}else{
			restartOrMenu();
		}
		return super.wyTouchesBegan(event);
	}

	@Override
	public boolean wyTouchesCancelled(MotionEvent event) {
		// Cancel, end and move are forwarded to DragController in both modes.
		DragController.cancelDrag(event);
		return super.wyTouchesCancelled(event);
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {

		DragController.endDrag(event);
		return super.wyTouchesEnded(event);
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {

		DragController.moveDrag(event);
		return super.wyTouchesMoved(event);
	}
}
