/*
 * Shows a modal message dialog on a transparent color layer, made of a dialog background, the
 * image named by resource and an OK button. OK plays the button sound, removes the dialog from the
 * running scene, resumes the Director UI and re-enables the parent layer. The back key is
 * swallowed, so OK is the only way to close it.
 */
package com.hz.game.forestzh;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor4B;

public class GameMsgLayer extends ColorLayer {

	Layer parentLayer;
	boolean closeOnOk;
	protected GameMsgLayer(Layer parent, String resource, boolean close) {
		super(WYColor4B.make(0, 0, 0, 0));
		parentLayer = parent;
		closeOnOk = close;
		buildDialog(resource);
		setKeyEnabled(true);
	}

	private void buildDialog(String levelBG) {
		
		Sprite sprite = (Sprite) GameLayout.makeResource3Sprite("dlgbg.png")
				.autoRelease();
		sprite.setPosition(GameLayout.dialogX, GameLayout.dialogY);
		addChild(sprite);
		
		sprite = (Sprite) GameLayout.makeLevelBackground(levelBG).autoRelease();
		sprite.setPosition(GameLayout.messageX, GameLayout.messageY);
		addChild(sprite);
		
		Sprite mainMenu = (Sprite) GameLayout.makeMainSprite("ok1.png")
				.autoRelease();
		Sprite m1Selected = (Sprite) GameLayout.makeMainSprite("ok2.png")
				.autoRelease();
		// Unlike the sprites above, this button is not autoReleased.
		Button item = Button.make(mainMenu, m1Selected, m1Selected,
				null, this, "onOk");
		item.setScale(GameLayout.scale);
		item.setPosition(GameLayout.okButtonX, GameLayout.okButtonY);
		addChild(item);

	}

	@Override
	protected boolean onBackButton() {
		// Returning true consumes the back key without closing the dialog.
		return true;
	}
	public void onOk() {
		SoundEffects.playButtonSelect();
		Director
				.getInstance()
				.getRunningScene()
				.removeChild(this, true);
		// Undoes a Director pauseUI, such as the one in B2Layer.onMenuClicked.
		Director.getInstance().resumeUI();
		parentLayer.setEnabled(true);
	}

}
