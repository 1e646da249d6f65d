/*
 * Shows the in-game pause overlay with quit, resume and replay buttons. When bit 0 of the stored
 * flags is set, it also shows a checkbox whose state is bit 4 of those flags inverted. Each of the
 * three actions removes this layer, resumes the Director UI and writes the checkbox back through
 * saveFlags before doing its own work. Only resume adds the time since construction to
 * GameManager.pausedDuration, and resume and replay raise GameManager's menu request when the
 * checkbox differs from its opening state.
 */
package com.hz.game.forestzh;

import android.app.Activity;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.sound.BackgroundMusic;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor4B;

/** Displays in game menu. */
public class MenuLayerPlay extends ColorLayer {
	private Sprite checkMark;
	private boolean checked = false, hasCheckbox = false, initialChecked = false;
	/**
	 * Stored flags read in buildMenu; saveFlags rewrites only bit 4 and keeps the other bits.
	 */
	int flags;
	B2Layer gameLayer;
	long startTime;

	/** Instantiates and initializes the ingame menu layer. */
	public MenuLayerPlay(B2Layer gameLayer) {
		// Alpha 150 of 255 dims the game behind the menu.
		super(WYColor4B.make(0, 0, 0, 150));

		// The open time is used to add the paused span to GameManager.pausedDuration on resume.
		startTime = System.currentTimeMillis();

		this.gameLayer = gameLayer;

		buildMenu();
		setKeyEnabled(true);
	}

	private void buildMenu() {
		// The x of the button column, moved to pauseMenuCheckboxX when the checkbox is shown.
		float x = GameLayout.pauseMenuX;

		Activity activity = GameManager.getActivity();
		flags = ForestUtil.getFlags(activity);
		if (((flags >> 0) & 1) != 0) {
			// buttons move aside to make room for the checkbox
			x = GameLayout.pauseMenuCheckboxX;

			// boundary
			Sprite boxSprite = (Sprite) GameLayout.makeLevelBackground(
					"eb.png").autoRelease();
			boxSprite.setPosition(GameLayout.boxX, GameLayout.boxY);
			addChild(boxSprite);

			// checkbox
			hasCheckbox = true;
			Sprite checkbox = (Sprite) GameLayout.makeMainSprite("checkbox.png")
					.autoRelease();
			Button checkButton = (Button) Button.make(checkbox, checkbox,
					checkbox, null, this, "onCheckbox").autoRelease();
			checkButton.setPosition(GameLayout.checkboxX, GameLayout.checkboxY);
			checkButton.setScale(GameLayout.scale);
			checkButton.setAnchorPercent(0.75f, 0.5f);
			addChild(checkButton);

			// checkmark
			checkMark = (Sprite) GameLayout.makeMainSprite("checkbox_yes.png")
					.autoRelease();
			checkMark
					.setPosition(GameLayout.checkboxX, GameLayout.checkboxY);
			checkMark.setAnchorPercent(0.75f, 0.5f);
			addChild(checkMark);
			// A clear bit 4 means checked: flags 1 gives checked true, and flags 17 gives false.
			checked = ((flags >> 4) & 1) == 0;
			initialChecked = checked;
			checkMark.setVisible(checked);
		}

		// background
		Sprite menuSprite = (Sprite) GameLayout.makeMainSprite("pause_bg.png")
				.autoRelease();
		menuSprite.setPosition(GameLayout.pauseBgX, GameLayout.pauseBgY);
		addChild(menuSprite);

		// menu button
		Sprite n, p;
		n = (Sprite) GameLayout.makeMainSprite("pause_menu_a.png").autoRelease();
		p = (Sprite) GameLayout.makeMainSprite("pause_menu_b.png").autoRelease();
		Button menuButton = (Button) Button.make(n, p, p, null, this,
				"onQuitClicked").autoRelease();
		menuButton.setScale(GameLayout.scale);
		menuButton.setPosition(x, GameLayout.quitY);
		addChild(menuButton);

		// resume button
		n = (Sprite) GameLayout.makeMainSprite("pause_resume_a.png").autoRelease();
		p = (Sprite) GameLayout.makeMainSprite("pause_resume_a.png").autoRelease();
		Button resumeButton = (Button) Button.make(n, p, p, null, this,
				"onResumeClicked").autoRelease();
		resumeButton.setScale(GameLayout.scale);
		resumeButton.setPosition(x, GameLayout.resumeY);
		addChild(resumeButton);

		// replay button
		n = (Sprite) GameLayout.makeMainSprite("pause_replay_a.png").autoRelease();
		p = (Sprite) GameLayout.makeMainSprite("pause_replay_b.png").autoRelease();
		Button replayButton = (Button) Button.make(n, p, p, null, this,
				"onReplayClicked").autoRelease();
		replayButton.setScale(GameLayout.scale);
		replayButton.setPosition(x, GameLayout.replayY);
		addChild(replayButton);
	}

	public void saveFlags() {
		// Nothing is written without a checkbox. Unchecked sets bit value 16 and checked clears
		// it, so flags 1 left unchecked becomes 17, and flags 17 checked becomes 1.
		if (hasCheckbox) {
			if (!checked) {
				flags |= 16;
			} else {
				flags &= ~16;
			}
			Activity activity = GameManager.getActivity();
			ForestUtil.setFlags(activity,flags);
		}
	}

	// ************************** Event Handlers ************************** //
	@Override
	protected boolean onBackButton() {
		// Back behaves exactly like the resume button, including the pause time and the checkbox
		// handling.
		onResumeClicked();
		return true;
	}

	public void onCheckbox() {
		SoundEffects.playButtonSelect();
		checked = !checked;

		// checkMark exists only when hasCheckbox is true, and the button that calls this is built
		// under the same condition.
		checkMark.setVisible(checked);
	}

	/** Removes this menu layer and returns to the level screen. */
	public void onQuitClicked() {
		SoundEffects.playButtonSelect();
		GameManager.getScene().removeChild(this, true);

		Director.getInstance().resumeUI();

		saveFlags();

		BackgroundMusic.stop();
		BackgroundMusic.setTrack(0);
		BackgroundMusic.play();

		Scene scene = Scene.make();

		int level = GameManager.getLevelNumber();
		// Same chapter arithmetic as MenuLayerPass.onMenu: 16 levels per chapter, with the left
		// flag set for positions 0 to 7 within it.
		int isLeftChapter = ((level - 1) % 16) <= 7 ? 1 : 0;
		int chapterId = (level - 1) / 16;

		scene.addChild(new LevelChooseLayer(GameManager.getActivity(), scene,
				chapterId, isLeftChapter));
		Director.getInstance().replaceScene(scene);
	}

	/** Removes this menu layer and restarts the level. */
	public void onReplayClicked() {
		SoundEffects.playButtonSelect();
		GameManager.getScene().removeChild(this, true);

		Director.getInstance().resumeUI();

		saveFlags();

		// A changed checkbox rebuilds the level; otherwise the game layer is re-enabled and the
		// level restarts.
		if (initialChecked != checked) {
			GameManager.setMenuRequested(true);
		} else {
			gameLayer.setEnabled(true);
			GameManager.setRestartRequested(true);
		}
	}

	/** Removes this menu layer and resumes the level. */
	public void onResumeClicked() {
		SoundEffects.playButtonSelect();
		GameManager.getScene().removeChild(this, true);

		Director.getInstance().resumeUI();

		// For example, opened at startTime and resumed 4000 ms later adds 4000 to the paused
		// total.
		GameManager.pausedDuration += System.currentTimeMillis() - startTime;
		
		saveFlags();

		if (initialChecked != checked) {
			GameManager.setMenuRequested(true);
		}
		// The game layer is re-enabled whether or not a menu request was raised.
		gameLayer.setEnabled(true);
	}
}
