/*
 * Builds the main menu on a given scene: a background, a column of four buttons (coins, play,
 * share, more) and a pair of sound toggle buttons, each wired by method name to a handler on this
 * layer. The two sound buttons sit at the same spot and only one is visible at a time; onSoundOff
 * and onSoundOn swap them and save the choice through ForestUtil.saveSoundSetting. onCoins
 * disables this layer and overlays a TapjoyLayer, which re-enables it through its parentLayer
 * reference when closed. onPlay pushes a new scene holding a LevelPackLayer.
 */
package com.hz.game.forestzh;

import android.app.Activity;

import com.melverio.api.promptclient.more.MoreLauncher;
import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.sound.BackgroundMusic;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wwcd.util.graphics.SceneUtil;

public class MainMenuLayer extends Layer {
	Activity activity;
	Button shareButton, soundOffButton, soundOnButton;
	Sprite noMarketSprite;

	/**
	 * The background is attached to the passed scene directly rather than to this layer, so the
	 * caller must pass the scene this layer is added to.
	 */
	public MainMenuLayer(Activity activity, Scene scene) {
		this.activity = activity;
		SceneUtil.addBackground(scene, GameLayout.resourcePath + "mainbg.jpg");
		addButtons();
		scene.autoRelease(true);
	}

	/**
	 * Menu buttons stack downward from (menuX, menuY), one menuSpacing apart: coins at offset 0,
	 * play 1, share 2 and more 3. With menuY 400 and menuSpacing 80 the more button lands at 160.
	 */
	private void addButtons() {
		Sprite n, p;

		n = (Sprite) GameLayout.makeMainSprite("coins1.png").autoRelease();
		p = (Sprite) GameLayout.makeMainSprite("coins2.png").autoRelease();
		// The pressed sprite also serves as the disabled image, and the last argument names the
		// method of this layer that is called on tap.
		Button coinsButton = (Button) Button.make(n, p, p, null, this,
				"onCoins").autoRelease();
		coinsButton.setScale(GameLayout.scale);
		coinsButton.setPosition(GameLayout.menuX, GameLayout.menuY);
		addChild(coinsButton);

		n = (Sprite) GameLayout.makeMainSprite("play1.png").autoRelease();
		p = (Sprite) GameLayout.makeMainSprite("play2.png").autoRelease();
		Button playButton = (Button) Button.make(n, p, p, null, this, "onPlay")
				.autoRelease();
		playButton.setScale(GameLayout.scale);
		playButton.setPosition(GameLayout.menuX,
				GameLayout.menuY - GameLayout.menuSpacing);
		addChild(playButton);

		n = (Sprite) GameLayout.makeMainSprite("share1.png").autoRelease();
		p = (Sprite) GameLayout.makeMainSprite("share2.png").autoRelease();
		shareButton = (Button) Button.make(n, p, p, null, this, "onShare")
				.autoRelease();
		shareButton.setScale(GameLayout.scale);
		shareButton.setPosition(GameLayout.menuX,
				GameLayout.menuY - GameLayout.menuSpacing * 2);
		addChild(shareButton);

		n = (Sprite) GameLayout.makeMainSprite("more1.png").autoRelease();
		p = (Sprite) GameLayout.makeMainSprite("more2.png").autoRelease();
		Button moreButton = (Button) Button.make(n, p, p, null, this, "onMore")
				.autoRelease();
		moreButton.setScale(GameLayout.scale);
		moreButton.setPosition(GameLayout.menuX,
				GameLayout.menuY - GameLayout.menuSpacing * 3);
		addChild(moreButton);

		n = (Sprite) GameLayout.makeMainSprite("sound_on.png").autoRelease();
		// The visible "on" icon turns sound off when tapped, so its callback is onSoundOff; the
		// sound_off button mirrors this with onSoundOn.
		soundOnButton = (Button) Button.make(n, n, n, null, this, "onSoundOff")
				.autoRelease();
		soundOnButton.setScale(GameLayout.scale);
		soundOnButton.setPosition(GameLayout.soundX, GameLayout.soundY);
		addChild(soundOnButton);

		n = (Sprite) GameLayout.makeMainSprite("sound_off.png").autoRelease();
		soundOffButton = (Button) Button.make(n, n, n, null, this, "onSoundOn")
				.autoRelease();
		soundOffButton.setScale(GameLayout.scale);
		soundOffButton.setPosition(GameLayout.soundX, GameLayout.soundY);
		addChild(soundOffButton);

		// Starting visibility follows the current SoundEffects state, so exactly one of the two
		// overlapping icons shows.
		if (SoundEffects.isEnabled()) {
			soundOffButton.setVisible(false);
		} else {
			soundOnButton.setVisible(false);
		}

		// no market sprite
		noMarketSprite = (Sprite) GameLayout.makeLevelBackground("nomarket.png")
				.autoRelease();
		noMarketSprite.setPosition(GameLayout.screenShort / 2,
				GameLayout.screenLong / 2);
		noMarketSprite.setVisible(false);
		addChild(noMarketSprite);
	}

	public void onCoins() {
		// Disabling this layer blocks taps on the menu while the overlay is up;
		// TapjoyLayer.onClose turns it back on.
		setEnabled(false);
		TapjoyLayer tapjoyLayer = new TapjoyLayer(this, activity,
				new MainMenuListener(this));
		Scene scene = Director.getInstance().getRunningScene();
		scene.addChild(tapjoyLayer);
	}

	public void onMore() {
		SoundEffects.playButtonSelect();
		MoreLauncher.start(activity, ForestUtil.getAdUnitId());
	}

	public void onPlay() {
		SoundEffects.playButtonSelect();
		Scene scene = Scene.make();
		scene.addChild(new LevelPackLayer(activity, scene, -1));
		// pushScene keeps this menu scene beneath the level pack scene instead of replacing it.
		Director.getInstance().pushScene(scene);
	}

	public void onShare() {
		ForestUtil.shareGame(activity);
	}

	public void onSoundOff() {
		SoundEffects.setEnabled(false);
		soundOffButton.setVisible(true);
		soundOnButton.setVisible(false);

		BackgroundMusic.stop();
		BackgroundMusic.setEnabled(false);

		ForestUtil.saveSoundSetting(activity, false);
	}

	public void onSoundOn() {
		SoundEffects.setEnabled(true);
		// Effects are enabled before the click plays, so this tap itself is heard.
		SoundEffects.playButtonSelect();
		soundOffButton.setVisible(false);
		soundOnButton.setVisible(true);

		BackgroundMusic.setEnabled(true);
		BackgroundMusic.play();

		ForestUtil.saveSoundSetting(activity, true);
	}
}
