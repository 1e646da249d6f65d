/*
 * Overlays a coin panel on the running scene with labels and buttons for ad-free, hint, share and
 * offer-download actions, all built once in buildLayout. Handlers call into ForestUtil; a nonzero
 * or completed result refreshes coinsLabel from ForestUtil.gc(), and a successful hint also
 * updates hintLabel and calls the OnDoneListener. MainMenuLayer.onCoins disables itself before
 * adding this layer. onClose, also reached by the back key, removes this layer from the running
 * scene and re-enables parentLayer.
 */
package com.hz.game.forestzh;

import android.app.Activity;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.font.DigitFont;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.tapjoy.TapjoyConnect;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;

public class TapjoyLayer extends ColorLayer {
	/**
	 * The layer under this overlay; onClose re-enables it.
	 */
	Layer parentLayer;
	Button shareButton, adFreeButton;
	AtlasLabel coinsLabel, hintLabel;
	Sprite statusSprite;
	Activity activity;
	Sprite noMarketSprite;
	/**
	 * Called only after onHint gets a nonzero result.
	 */
	OnDoneListener listener;

	public TapjoyLayer(Layer parentLayer, Activity activity, OnDoneListener listener) {
		super(WYColor4B.make(0, 0, 0, 150));

		this.parentLayer = parentLayer;
		this.activity = activity;
		this.listener = listener;

		buildLayout();
		setKeyEnabled(true);
	}

	private void buildLayout() {
		Sprite n, p;

		// coins background
		Sprite coinsBgSprite = (Sprite) GameLayout.makeResource3Sprite(
				"coins_bg.png").autoRelease();
		// Anchor (1, 1) makes rightEdgeX and topEdgeY place the sprite's top-right corner.
		coinsBgSprite.setAnchorPercent(1, 1);
		coinsBgSprite.setPosition(GameLayout.rightEdgeX, GameLayout.topEdgeY);
		addChild(coinsBgSprite);

		// levelmoney
		Sprite levelMoneySprite = (Sprite) GameLayout.makeMainSprite(
				"levelmoney.png").autoRelease();
		levelMoneySprite.setAnchorPercent(1, 1);
		levelMoneySprite.setPosition(GameLayout.rightEdgeX,
				GameLayout.topEdgeY - 15f * GameLayout.scale);
		addChild(levelMoneySprite);

		// coins
		int cash = ForestUtil.gc();
		// One number4.png atlas texture serves both the coin label and the hint label.
		Texture2D t = (Texture2D) Texture2D.makePNG(
				GameLayout.resourcePath + "number4.png").autoRelease();
		coinsLabel = (AtlasLabel) AtlasLabel.make(cash + "", t,
				DigitFont.compactDigits()).autoRelease();
		coinsLabel.setPosition(GameLayout.numberX, GameLayout.numberY);
		coinsLabel.setScale(GameLayout.scale);
		coinsLabel.setRotation(90f);
		addChild(coinsLabel);

		// close button
		n = (Sprite) GameLayout.makeResource3Sprite("close.png").autoRelease();
		Button closeButton = (Button) Button.make(n, n, n, null, this,
				"onClose").autoRelease();
		closeButton.setScale(GameLayout.scale);
		closeButton.setAnchorPercent(1, 0);
		closeButton.setPosition(GameLayout.rightEdgeX, GameLayout.closeY);
		addChild(closeButton);

		// buy
		Sprite n1, p1, disabled;
		n1 = (Sprite) GameLayout.makeResource3Sprite("button01_a.png")
				.autoRelease();
		p1 = (Sprite) GameLayout.makeResource3Sprite("button01_b.png")
				.autoRelease();
		n = (Sprite) GameLayout.makeResource3Sprite("button02_a.png")
				.autoRelease();
		p = (Sprite) GameLayout.makeResource3Sprite("button02_b.png")
				.autoRelease();
		disabled = (Sprite) GameLayout.makeResource3Sprite("button02_c.png")
				.autoRelease();
		// The disabled image button02_c.png appears once setEnabled(false) is called, as onAdFree
		// and onShare do.
		adFreeButton = (Button) Button.make(n1, p1, disabled, null, this,
				"onAdFree").autoRelease();
		adFreeButton.setScale(GameLayout.scale);
		adFreeButton.setAnchorPercent(1, 1);
		adFreeButton.setPosition(GameLayout.adFreeX, GameLayout.adFreeY);
		addChild(adFreeButton);

		// hint button
		Button hintButton = (Button) Button.make(n1, p1, disabled, null, this,
				"onHint").autoRelease();
		hintButton.setScale(GameLayout.scale);
		hintButton.setAnchorPercent(1, 1);
		hintButton.setPosition(GameLayout.adFreeX, GameLayout.adFreeY
				- GameLayout.rowSpacing);
		addChild(hintButton);

		// share button
		shareButton = (Button) Button.make(n, p, disabled, null, this,
				"onShare").autoRelease();
		shareButton.setScale(GameLayout.scale);
		shareButton.setAnchorPercent(1, 1);
		shareButton.setPosition(GameLayout.rightColumnX, GameLayout.rightColumnY
				- GameLayout.rowSpacing);
		addChild(shareButton);

		// download
		Button downloadButton = (Button) Button.make(n, p, disabled, null,
				this, "onDownload").autoRelease();
		downloadButton.setScale(GameLayout.scale);
		downloadButton.setAnchorPercent(1, 1);
		downloadButton.setPosition(GameLayout.rightColumnX, GameLayout.rightColumnY
				- GameLayout.rowSpacing * 2);
		addChild(downloadButton);

		// corner
		Sprite cornerSprite = (Sprite) GameLayout.makeResource3Sprite("b_1.png")
				.autoRelease();
		cornerSprite.setAnchorPercent(1, 1);
		cornerSprite.setPosition(GameLayout.cornerX, GameLayout.cornerY);
		addChild(cornerSprite);

		// status
		int shared = ForestUtil.isShared(ForestUtil
				.getShareRecord());
		// A nonzero share record disables sharing and shows tapjoy_shared.png in place of
		// tapjoy_100.png.
		if (shared != 0) {
			shareButton.setEnabled(false);
			statusSprite = (Sprite) GameLayout.makeResource3Sprite(
					"tapjoy_shared.png").autoRelease();
		} else {
			statusSprite = (Sprite) GameLayout.makeResource3Sprite(
					"tapjoy_100.png").autoRelease();
		}
		statusSprite.setPosition(GameLayout.statusX, GameLayout.statusY);
		addChild(statusSprite);

		// no market
		noMarketSprite = (Sprite) GameLayout.makeLevelBackground(
				"nomarket.png").autoRelease();
		// Built hidden and centred at half the short and long screen sizes; onClose stops its
		// actions.
		noMarketSprite.setPosition(GameLayout.screenShort / 2, GameLayout.screenLong / 2);
		noMarketSprite.setVisible(false);
		addChild(noMarketSprite);

		// hint count
		int numHints = ForestUtil
				.ghn();
		hintLabel = (AtlasLabel) AtlasLabel.make(numHints + "", t,
				DigitFont.compactDigits()).autoRelease();
		hintLabel.setPosition(GameLayout.hintX, GameLayout.hintY);
		// Drawn at half the coin label's scale while sharing its texture.
		hintLabel.setScale(GameLayout.scale * 0.5f);
		hintLabel.setRotation(90f);
		addChild(hintLabel);
	}

	public void onAdFree() {
		SoundEffects.playButtonSelect();
		// Only a nonzero result disables the button, applies the ad-free change and refreshes the
		// coins; zero leaves everything as it was.
		if (ForestUtil.setaf() != 0) {
			adFreeButton.setEnabled(false);
			ForestUtil.applyAdFree(activity);
			int cash = ForestUtil.gc();
			coinsLabel.setText("" + cash);
		}
	}

	@Override
	protected boolean onBackButton() {
		onClose();
		return true;
	}

	public void onClose() {
		SoundEffects.playButtonSelect();
		// The layer is removed with cleanup, then parentLayer is re-enabled so the layer below
		// takes taps again.
		noMarketSprite.stopAllActions();
		Scene scene = Director.getInstance().getRunningScene();
		scene.removeChild(this, true);
		parentLayer.setEnabled(true);
	}

	public void onDownload() {
		SoundEffects.playButtonSelect();
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}

	public void onHint() {
		SoundEffects.playButtonSelect();
		int result = ForestUtil.byh();
		// A nonzero result is shown as the new hint count; zero skips the label updates and the
		// listener.
		if (result != 0) {
			hintLabel.setText(result + "");
			// update coins
			int cash = ForestUtil.gc();
			coinsLabel.setText("" + cash);
			
			listener.onDone();
		}
	}

	public void onShare() {
		SoundEffects.playButtonSelect();
		ForestUtil.shareGame(activity);
		// The button is disabled after shareGame returns, so another share needs the layer
		// rebuilt, when the share record check decides again.
		shareButton.setEnabled(false);
		int cash = ForestUtil.gc();
		coinsLabel.setText("" + cash);
	}
}
