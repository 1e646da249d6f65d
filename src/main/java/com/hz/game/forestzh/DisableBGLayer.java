/*
 * Shows a modal dialog on a fully transparent color layer, with OK, Cancel and a checkbox, and
 * stores the answer as a flag word through ForestUtil.setFlags. Bit 0x1 is always set, 0x10 marks
 * OK and 0x100 marks a ticked checkbox. B2Layer reads 0x1 and 0x10 to decide whether to add the
 * level background image. Either button removes the dialog from the game scene, re-enables the
 * parent layer and calls GameManager.captureAndShrink.
 */
package com.hz.game.forestzh;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor4B;

public class DisableBGLayer extends ColorLayer {

	/**
	 * Toggled by onCheckbox, and adds 0x100 to whichever flag word is saved.
	 */
	private boolean checked = false;
	private Sprite checkboxSprite;
	private Layer parentLayer;

	public DisableBGLayer(Layer parent) {
		super(WYColor4B.make(0, 0, 0, 0));
		this.parentLayer = parent;
		initButtons();
		setKeyEnabled(true);
	}

	private void initButtons() {
		Sprite sprite = (Sprite) GameLayout.makeResource3Sprite("dlgbg2.png")
				.autoRelease();
		sprite.setPosition(GameLayout.centerX, GameLayout.centerY);
		addChild(sprite);

		sprite = (Sprite) GameLayout.makeLevelBackground("weak.png").autoRelease();
		sprite.setPosition(GameLayout.centerX, GameLayout.centerY);
		addChild(sprite);

		Sprite mainMenu = (Sprite) GameLayout.makeMainSprite("ok1.png")
				.autoRelease();
		Sprite m1Selected = (Sprite) GameLayout.makeMainSprite("ok2.png")
				.autoRelease();
		Button button1 = (Button) Button.make(mainMenu, m1Selected, m1Selected,
				null, this, "onOk").autoRelease();
		button1.setPosition(GameLayout.buttonX, GameLayout.okY);
		button1.setScale(GameLayout.scale);
		addChild(button1);

		mainMenu = (Sprite) GameLayout.makeMainSprite("cancel1.png")
				.autoRelease();
		m1Selected = (Sprite) GameLayout.makeMainSprite("cancel2.png")
				.autoRelease();
		Button button2 = (Button) Button.make(mainMenu, m1Selected, m1Selected,
				null, this, "onCancel").autoRelease();
		button2.setPosition(GameLayout.buttonX, GameLayout.cancelY);
		button2.setScale(GameLayout.scale);
		addChild(button2);

		// The checkbox button uses one sprite for all states; the tick sprite added after it sits
		// on top at the same position and is hidden until onCheckbox shows it.
		sprite = (Sprite) GameLayout.makeMainSprite("checkbox.png").autoRelease();
		Button checkboxButton = (Button) Button.make(sprite, sprite, sprite, null, this, "onCheckbox")
				.autoRelease();

		checkboxButton.setPosition(GameLayout.checkboxX, GameLayout.checkboxY);
		checkboxButton.setScale(GameLayout.scale);

		addChild(checkboxButton);

		checkboxSprite = (Sprite) GameLayout.makeMainSprite(
				"checkbox_yes.png").autoRelease();
		checkboxSprite.setPosition(GameLayout.checkboxX, GameLayout.checkboxY);
		addChild(checkboxSprite);
		checkboxSprite.setVisible(false);
	}

	@Override
	protected boolean onBackButton() {
		// Swallows the back key, so the dialog can only be closed with OK or Cancel.
		return true;
	}

	public void onCancel() {
		SoundEffects.playButtonSelect();

		// Cancel stores 0x1, or 0x101 when the box is ticked.
		int flags = 1;
		if (checked)
			flags |= 0x100;
		ForestUtil.setFlags(GameManager.getActivity(), flags);
		// The dialog is removed before the parent is re-enabled.
		GameManager.getScene().removeChild(this, true);

		parentLayer.setEnabled(true);
		GameManager.captureAndShrink();
	}

	public void onCheckbox() {
		checked = !checked;
		checkboxSprite.setVisible(checked);
	}

	public void onOk() {
		SoundEffects.playButtonSelect();

		// OK stores 0x11, or 0x111 when the box is ticked.
		int flags = 0x11;
		if (checked)
			flags |= 0x100;
		ForestUtil.setFlags(GameManager.getActivity(), flags);
		GameManager.getScene().removeChild(this, true);

		parentLayer.setEnabled(true);
		GameManager.captureAndShrink();
	}

}
