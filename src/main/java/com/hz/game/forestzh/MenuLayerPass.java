/*
 * Runs the level-passed screen over the game layer. Depending on the constructor flag and a stored
 * flag bit, it either plays a stamp animation first or goes straight to the four medal slots. The
 * navigation, share and save buttons are built hidden and appear only once that display finishes.
 * Medal slots compare the session's current flags with its saved flags, and the first newly earned
 * medal carries the callback that ends the wait; if nothing is newly earned, the buttons show at
 * once. Share and save use a fixed image file on external storage unless getShareImage returns a
 * name, which is then shown as a message layer instead.
 */
package com.hz.game.forestzh;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.font.DigitFont;
import com.hz.game.forestzh.sound.BackgroundMusic;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor4B;
import com.wwcd.util.FileUtil;
import com.wwcd.util.StringUtil;

import java.io.File;

/**
 * Layer shown after a level is passed: medals, navigation, share and save
 * buttons.
 */
public class MenuLayerPass extends ColorLayer {

	/**
	 * The game layer this screen was shown over; onReplay resets it after removing this layer.
	 */
	B2Layer gameLayer;

	/**
	 * Set when the first newly earned medal takes LevelPassCallback, so only one medal animation
	 * carries it.
	 */
	boolean blinkScheduled = false;
	/**
	 * Wait before each medal blink starts; it stays zero within this class, so all new medals
	 * blink together.
	 */
	float blinkDelay = 0f;
	boolean hasEarnedMedal = false;
	/**
	 * Indexed like the medal slots, 0 for gold to 3 for iron; only the slot of the first newly
	 * earned medal is set true.
	 */
	boolean[] earnedMedals = new boolean[4];

	/** Instantiates and initializes the menu layer. */
	public MenuLayerPass(B2Layer layer , boolean newRecord) {
		// A fully transparent fill, so the game stays visible behind the buttons and medals.
		super(WYColor4B.make(0, 0, 0, 0));

		gameLayer = layer;

		// The buttons must exist before showMedals runs, because showMedals may call showButtons
		// straight away.
		buildButtons();
		if (newRecord) {
			showRecordStamp();
		} else {
			showMedals();
		}

		setKeyEnabled(true);
	}

	Button nextButton;
	Button replayButton;
	Button menuButton;
	Button passShareButton;
	Button saveButton;

	private void showRecordStamp() {
		// Bit 0 of the stored flags picks the path. When set, the new-record sprite shows and the
		// medals follow immediately. When clear, the record sprite is added hidden and the stamp
		// animation runs first.
		boolean isNewRecord = (ForestUtil.getFlags(GameManager.getActivity()) & 1) != 0;

		Sprite recordSprite = (Sprite) GameLayout.makeMainSprite(
				"new_record.png").autoRelease();
		recordSprite.setPosition(GameLayout.stampX, GameLayout.stampY);
		recordSprite.setVisible(isNewRecord);
		addChild(recordSprite);

		if (!isNewRecord) {
			Sprite stamp = (Sprite) GameLayout.makeMainSprite("stamp.png")
					.autoRelease();
			stamp.setPosition(GameLayout.stampX, GameLayout.stampY);
			addChild(stamp);

			// The stamp shrinks from 1.3 times the layout scale to the layout scale over half a
			// second, then holds for half a second before SpriteSwapCallback receives both
			// sprites.
			Sequence stampAnim = (Sequence) Sequence.make(
					(ScaleTo) ScaleTo.make(0.5f, 1.3f * GameLayout.scale,
							GameLayout.scale).autoRelease(),
					DelayTime.make(0.5f)).autoRelease();

			stampAnim.setCallback(new SpriteSwapCallback(this, recordSprite,
					stamp));
			stamp.runAction(stampAnim);
		} else {
			showMedals();
		}
	}

	/**
	 * earnedMedals is the session's current bit set and previousMedals the saved one; the earned
	 * test comes first, so a medal in both counts as new. For earned 10 (gold, copper) and
	 * previous 4 (silver), the statuses are gold 0, silver 1, copper 0, and iron 2 with the
	 * transparent coin.
	 */
	private void addMedal(int earnedMedals, int previousMedals, int mask,
			String fileName, int index) {
		int status = 0;
		Sprite medalSprite = null;
		if ((earnedMedals & mask) != 0) {
			status = 0;
			medalSprite = (Sprite) GameLayout.makeMainSprite(fileName)
					.autoRelease();
		} else if ((previousMedals & mask) != 0) {
			status = 1;
			medalSprite = (Sprite) GameLayout.makeMainSprite(fileName)
					.autoRelease();
		} else {
			status = 2;
			medalSprite = (Sprite) GameLayout.makeMainSprite(
					"transparent_coin.png").autoRelease();
		}

		// Slots run down from medalY in steps of medalSpacing by index, drawn at 1.3 times the
		// layout scale.
		medalSprite.setPosition(GameLayout.medalX, GameLayout.medalY
				- GameLayout.medalSpacing * index);
		medalSprite.setScale(GameLayout.scale * 1.3f);
		addChild(medalSprite);

		// Only status 0 medals, earned now, blink. The first one sets hasEarnedMedal, which keeps
		// the buttons hidden until the blink callback runs.
		if (status == 0) {
			if (!hasEarnedMedal) {
				hasEarnedMedal = true;
				this.earnedMedals[index] = true;
			}

			// Blink.make(2f, 3) flashes three times over two seconds once blinkDelay has passed.
			Sequence medalAnim = (Sequence) Sequence.make(
					(DelayTime) DelayTime.make(blinkDelay).autoRelease(),
					(Blink) Blink.make(2f, 3).autoRelease()).autoRelease();
			if (!blinkScheduled) {
				blinkScheduled = true;
				medalAnim.setCallback(new LevelPassCallback(this,
						previousMedals, index));
			}

			medalSprite.runAction(medalAnim);
		}
	}

	/**
	 * Pauses the UI and disables this layer before adding the message layer to GameManager's
	 * scene, so taps on the buttons here stop reaching this layer.
	 */
	private void showMessage(String fileName, boolean reloadSnapshot) {
		GameMsgLayer msgLayer = new GameMsgLayer(this, fileName, reloadSnapshot);
		msgLayer.setAnchorPercent(0, 0);
		msgLayer.setPosition(0, 0);
		Director.getInstance().pauseUI();
		setEnabled(false);
		GameManager.getScene().addChild(msgLayer);
	}

	final void showMedals() {
		// Masks 8, 4, 2 and 1 map gold, silver, copper and iron to slots 0 to 3, top to bottom.
		int earnedMedals = GameManager.getSession().getFlags();
		int previousMedals = GameManager.getSession().getSavedFlags();

		addMedal(earnedMedals, previousMedals, 8, "gold1.png", 0);
		addMedal(earnedMedals, previousMedals, 4, "silver1.png", 1);
		addMedal(earnedMedals, previousMedals, 2, "copper1.png", 2);
		addMedal(earnedMedals, previousMedals, 1, "iron1.png", 3);

		// With no newly earned medal no callback is attached, so the buttons must be shown here.
		if (!hasEarnedMedal) {
			showButtons();
		}
	}

	final void showButtons() {
		nextButton.setVisible(true);
		replayButton.setVisible(true);
		menuButton.setVisible(true);
		passShareButton.setVisible(true);
		saveButton.setVisible(true);
	}

	private void buildButtons() {
		Sprite photoSprite = (Sprite) GameLayout.makeLevelBackground(
				"photo.png").autoRelease();
		photoSprite.setPosition(GameLayout.photoX, GameLayout.photoY);
		addChild(photoSprite);

		Sprite n, p;

		n = (Sprite) GameLayout.makeMainSprite("menu1.png").autoRelease();
		p = (Sprite) GameLayout.makeMainSprite("menu2.png").autoRelease();
		Sprite menuNBt = n;
		Sprite menuPBt = p;

		n = (Sprite) GameLayout.makeMainSprite("next1.png").autoRelease();
		p = (Sprite) GameLayout.makeMainSprite("next2.png").autoRelease();
		Sprite nextNBt = n;
		Sprite nextPBt = p;

		n = (Sprite) GameLayout.makeMainSprite("replay1.png").autoRelease();
		p = (Sprite) GameLayout.makeMainSprite("replay2.png").autoRelease();
		Sprite replayNBt = n;
		Sprite replayPBt = p;

		nextButton = (Button) Button.make(nextNBt, nextPBt, nextPBt, null,
				this, "onNext").autoRelease();
		replayButton = (Button) Button.make(replayNBt, replayPBt, replayPBt,
				null, this, "onReplay").autoRelease();
		menuButton = (Button) Button.make(menuNBt, menuPBt, menuPBt, null,
				this, "onMenu").autoRelease();

		nextButton.setVisible(false);
		replayButton.setVisible(false);
		menuButton.setVisible(false);

		nextButton.setScale(GameLayout.scale);
		replayButton.setScale(GameLayout.scale);
		menuButton.setScale(GameLayout.scale);

		nextButton.setPosition(GameLayout.navRightX, GameLayout.navY);
		replayButton.setPosition(GameLayout.navRightX - GameLayout.navSpacing,
				GameLayout.navY);
		menuButton.setPosition(GameLayout.navRightX - GameLayout.navSpacing * 2,
				GameLayout.navY);

		addChild(nextButton);
		addChild(replayButton);
		addChild(menuButton);

		n = (Sprite) GameLayout.makeMainSprite("pass_share1.png").autoRelease();
		p = (Sprite) GameLayout.makeMainSprite("pass_share2.png").autoRelease();
		Sprite passShareNBt = n;
		Sprite passSharePBt = p;

		n = (Sprite) GameLayout.makeMainSprite("save1.png").autoRelease();
		p = (Sprite) GameLayout.makeMainSprite("save2.png").autoRelease();
		Sprite saveNBt = n;
		Sprite saveBt = p;

		passShareButton = (Button) Button.make(passShareNBt, passSharePBt,
				passSharePBt, null, this, "onShare").autoRelease();
		saveButton = (Button) Button.make(saveNBt, saveBt, saveBt, null, this,
				"onSave").autoRelease();

		passShareButton.setVisible(false);
		saveButton.setVisible(false);

		passShareButton.setScale(GameLayout.scale);
		saveButton.setScale(GameLayout.scale);

		passShareButton.setPosition(GameLayout.shareX, GameLayout.shareY);
		saveButton.setPosition(GameLayout.shareX, GameLayout.shareY
				- GameLayout.shareSpacing);

		addChild(passShareButton);
		addChild(saveButton);
	}

	/**
	 * Returns an empty string only when DigitFont is enabled and not paused. Paused yields
	 * DigitFont.text, and disabled yields "tal.png". Callers treat an empty result as permission
	 * to go ahead and anything else as an image name for showMessage.
	 */
	private String getShareImage() {
		String fileName = "";
		if (DigitFont.enabled) {
			if (DigitFont.paused) {
				fileName = DigitFont.text;
			}
		} else {
			fileName = "tal.png";
		}
		return fileName;
	}

	@Override
	protected boolean onBackButton() {
		// Returning true marks the back key as handled, so back does nothing on this screen.
		return true;
	}

	// ************************** Event Handlers ************************** //

	public void onMenu() {
		SoundEffects.playButtonSelect();
		BackgroundMusic.stop();
		BackgroundMusic.setTrack(0);
		BackgroundMusic.play();

		Scene scene = Scene.make();

		int level = GameManager.getLevelNumber();
		// Sixteen levels per chapter, with the first eight in the left half. Level 21 gives 20 %
		// 16 = 4, so the left flag is 1 and the chapter is 20 / 16 = 1. Level 16 gives 15, so the
		// left flag is 0 and the chapter is 0.
		int isLeftChapter = ((level - 1) % 16) <= 7 ? 1 : 0;
		int chapterId = (level - 1) / 16;

		scene.addChild(new LevelChooseLayer(GameManager.getActivity(), scene,
				chapterId, isLeftChapter));
		Director.getInstance().replaceScene(scene);
	}

	public void onNext() {
		SoundEffects.playButtonSelect();
		// Multiples of 16 close a chapter and go to the level pack screen; for level 32, chapterId
		// is 4 - 2 = 2. Otherwise only GameManager's next-level flag is raised, and no scene
		// change happens here.
		if (GameManager.getLevelNumber() % 16 == 0) {
			Scene scene = Scene.make();
			int chapterId = 4 - GameManager.getLevelNumber() / 16;
			scene.addChild(new LevelPackLayer(GameManager.getActivity(), scene, chapterId));
			Director.getInstance().replaceScene(scene);
		} else {
			GameManager.setNextLevelRequested(true);
		}
	}

	public void onReplay() {
		SoundEffects.playButtonSelect();
		// This layer is removed first, with cleanup, so the reset game layer is not left under
		// this overlay.
		GameManager.getScene().removeChild(this, true);
		gameLayer.resetLayer();
	}

	public void onSave() {
		SoundEffects.playButtonSelect();
		String fileName = getShareImage();
		if (StringUtil.isEmpty(fileName)) {
			// The copy is named from the level number and the current time on a 12-hour clock with
			// an AM/PM marker, so saves of one level get distinct files unless they fall in the
			// same second.
			File forestFile = new File("/sdcard/forest/forest.jpg");
			// save to sdcard
			String date = DateFormat.format("yyyyMMdd_hhmmssaa",
					System.currentTimeMillis()).toString();
			String rndName = "/sdcard/forest/lv" + GameManager.getLevelNumber() + "_"
					+ date + ".jpg";
			File saveFile = new File(rndName);
			try {
				// Any exception from the copy shows failed.png; only success asks the message
				// layer to reload the snapshot.
				FileUtil.copy(forestFile, saveFile);

				showMessage("savedok.png", true);
			} catch (Exception e) {
				showMessage("failed.png", false);
			}
		} else {
			showMessage(fileName, false);
		}
	}

	public void onShare() {
		SoundEffects.playButtonSelect();
		String fileName = getShareImage();
		if (StringUtil.isEmpty(fileName)) {
			// The text comes from recommend_content_2, filled with the score, level number, app
			// name and device model.
			Intent mailIntent = new Intent(Intent.ACTION_SEND);
			mailIntent.setType("text/plain");
			mailIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							GameManager
									.getActivity()
									.getString(
											R.string.recommend_content_2,
											GameManager.getSession()
													.getScore(),
											GameManager.getLevelNumber(),
											GameManager
													.getActivity()
													.getString(
															R.string.app_name),
											Build.MODEL));
			mailIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file:///sdcard/forest/forest.jpg"));
			// This setType replaces the earlier text/plain, so the intent goes out as image/jpeg
			// with the JPEG stream attached.
			mailIntent.setType("image/jpeg");
			GameManager.getActivity().startActivity(mailIntent);
		} else {
			showMessage(fileName, false);
		}
	}
}
