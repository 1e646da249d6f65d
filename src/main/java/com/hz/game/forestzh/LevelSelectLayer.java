/*
 * Builds a page of eight level buttons starting at firstLevel and turns a tap on an unlocked one
 * into a new game scene. The constructor reads the unlocked level and lays out all nodes once in
 * buildButtons, and the touch handlers then rely on levelSprites and unlockedLevel from that
 * build. A press records whether it landed on an unlocked button, along with a small box around
 * the press point. The release starts the level only if it lands on an unlocked button inside that
 * box, and every handler still passes the event to the superclass.
 */
package com.hz.game.forestzh;

import android.app.Activity;
import android.view.MotionEvent;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.font.DigitFont;
import com.hz.game.forestzh.level.LevelBackground;
import com.hz.game.forestzh.sound.BackgroundMusic;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class LevelSelectLayer extends Layer {

	/**
	 * Frame sprites indexed 0..7 for levels firstLevel..firstLevel+7; the touch handlers hit-test
	 * these.
	 */
	Sprite[] levelSprites;
	int firstLevel;
	/**
	 * Highest playable level; any level number at or below it is drawn and handled as unlocked.
	 */
	int unlockedLevel;
	Activity activity;
	
	/**
	 * Set on press and read on release: true only when the press hit an unlocked button.
	 */
	boolean touchOnLevel;
	/**
	 * A 12 by 12 box centred on the press point; a release outside it is treated as a drag, not a
	 * tap.
	 */
	WYRect touchArea;
	
	public LevelSelectLayer(Activity activity, int firstLevel) {
		setRelativeAnchorPoint(true);
		this.activity = activity;
		this.firstLevel = firstLevel;
		unlockedLevel = ForestUtil.getUnlockedLevel();
		
		// Buttons are built before touch is enabled, so the handlers find levelSprites filled.
		buildButtons();
		TextureManager.getInstance().removeTexture(GameLayout.resourcePath + "level.png");
		setTouchEnabled(true);
	}

	/**
	 * Unlocked slots get frame lbg1 with a level background image and level sprite under it, a
	 * number label, a star count and four coin icons. Locked slots get frame lbg2 and a
	 * differently textured number only. Positions and rotations come from GameLayout's per-slot
	 * tables indexed by i.
	 */
	private void buildButtons() {
		levelSprites = new Sprite[8];
		for (int i = 0; i < 8; i++) {
			int level = firstLevel + i;
			int coinMask;
			Sprite levelSprite;
			Sprite background = null;
			AtlasLabel levelNumber;
			Texture2D texture;
			// Locked or unlocked is decided only by comparing the level number with unlockedLevel;
			// the same test reappears in both touch handlers.
			if (level <= unlockedLevel) {
				levelSprites[i] = (Sprite) GameLayout.makeMainSprite("lbg1.png").autoRelease();
				background = (Sprite) Sprite.make((Texture2D) Texture2D.makeJPG(LevelBackground.levelBackgroundPath(level)).autoRelease()).autoRelease();
				levelSprite = GameLayout.makeLevelSprite(level);
				
				texture = (Texture2D) Texture2D.makePNG(GameLayout.resourcePath + "number21.png").autoRelease();
			} else {
				levelSprites[i] = (Sprite) GameLayout.makeMainSprite("lbg2.png").autoRelease();
				levelSprite = null;
				texture = (Texture2D) Texture2D.makePNG(GameLayout.resourcePath + "number22.png").autoRelease();
			}
			// background is non-null only in the unlocked branch, which is also where levelSprite
			// is set, so levelSprite is not used while null.
			if (background != null) {
				background.setPosition(GameLayout.levelPoints[i].x + GameLayout.bgOffsetX[i], GameLayout.levelPoints[i].y + GameLayout.bgOffsetY[i]);
				background.setRotation(GameLayout.levelAngles[i]);
				background.setScale(GameLayout.backgroundScaleX, GameLayout.backgroundScaleY);
				
				levelSprite.setPosition(GameLayout.levelPoints[i].x + GameLayout.bgOffsetX[i], GameLayout.levelPoints[i].y + GameLayout.bgOffsetY[i]);
				levelSprite.setRotation(GameLayout.levelAngles[i]);
				addChild(background);
				addChild(levelSprite);
			}
			levelSprites[i].setPosition(GameLayout.levelPoints[i].x, GameLayout.levelPoints[i].y);
			levelSprites[i].setRotation(GameLayout.levelAngles[i]);
			addChild(levelSprites[i]);
			// level number
			levelNumber = (AtlasLabel) AtlasLabel.make(level + "", texture, DigitFont.largeDigits()).autoRelease();
			levelNumber.setPosition(GameLayout.levelPoints[i].x + GameLayout.labelOffsetX, GameLayout.levelPoints[i].y + GameLayout.labelOffsetY);
			levelNumber.setScale(GameLayout.scale);
			// Number labels are turned a further 90 degrees beyond the slot angle.
			levelNumber.setRotation(GameLayout.levelAngles[i] + 90.f);
			addChild(levelNumber);
			if (level <= unlockedLevel) {
				int numStars = ForestUtil.getStars(activity, level);
				texture = (Texture2D) Texture2D.makePNG(GameLayout.resourcePath + "number1.png").autoRelease();
				levelNumber = (AtlasLabel) AtlasLabel.make(numStars + "", texture, DigitFont.smallDigits()).autoRelease();
				levelNumber.setPosition(GameLayout.levelPoints[i].x + GameLayout.numberOffsetX[i], GameLayout.levelPoints[i].y + GameLayout.numberOffsetY[i]);
				levelNumber.setScale(GameLayout.scale);
				levelNumber.setRotation(GameLayout.levelAngles[i] + 90.f);
				addChild(levelNumber);
				// Coins are shown only once the level has at least one star.
				if (numStars != 0) {
					coinMask = ForestUtil.getLevelFlags(activity, level);
					String[] frames = {"gold1.png", "silver1.png", "copper1.png", "iron1.png"};
					// Bit masks tested against coinMask in the same order as frames: 0x8 gold, 0x4
					// silver, 0x2 copper, 0x1 iron. A mask of 0xA lights gold and copper and shows
					// transparent coins for silver and iron.
					int[] indices = {0x8, 0x4, 0x2, 0x1};
					for (int j = 0; j < 4; j++) {
						Sprite coin;
						if ((indices[j] & coinMask) != 0) {
							coin = (Sprite) GameLayout.makeMainSprite(frames[j]).autoRelease();
						} else {
							coin = (Sprite) GameLayout.makeMainSprite("transparent_coin.png").autoRelease();
						}
						coin.setPosition(GameLayout.levelPoints[i].x + GameLayout.coinOffsetX[i][j], GameLayout.levelPoints[i].y + GameLayout.coinOffsetY[j] + GameLayout.coinRowOffset[i]);
						// Shrinks each coin to 70 percent of its current scale.
						coin.setScale(coin.getScale() * 0.7f);
						addChild(coin);
					}
				}
			}
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Converts the touch from view coordinates to the GL coordinates that the sprites' hit
		// tests use.
		WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
		for (int i = 0; i < 8; i++) {
			if (firstLevel + i <= unlockedLevel && levelSprites[i].hitTest(point.x, point.y)) {
				touchOnLevel = true;
				// The corner sits 6 units left of and below the press, so the box spans the press
				// point plus or minus 6 on each axis.
				touchArea = WYRect.make(point.x - 6.f, point.y - 6.f, 12.f, 12.f);
				return super.wyTouchesBegan(event);
			}
		}
		// A press that misses every unlocked button clears the flag, so the next release starts
		// nothing.
		touchOnLevel = false;
		return super.wyTouchesBegan(event);
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (touchOnLevel) {
			WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
			for (int i = 0; i < 8; i++) {
				int level = firstLevel + i;
				// The first unlocked button under the release point decides the outcome. It need
				// not be the pressed button, as long as the release stays inside touchArea.
				if (level <= unlockedLevel && levelSprites[i].hitTest(point.x, point.y)) {
					if (touchArea.containsPoint(point)) {
						SoundEffects.playButtonSelect();
						BackgroundMusic.stop();
						// One music track per 16 levels: levels 1 to 16 give track 1, level 17
						// gives 16 / 16 + 1 = 2, and level 33 gives 3.
						BackgroundMusic.setTrack((level - 1) / 16 + 1);
						BackgroundMusic.play();
						Scene gameScene = Scene.make();
						// The game layer receives the new scene and the chosen level, and the
						// scene then replaces the current one.
						gameScene.addChild(new B2Layer(activity, gameScene, level, true, false));
						Director.getInstance().replaceScene(gameScene);
						return super.wyTouchesEnded(event);
					} else {
						return super.wyTouchesEnded(event);
					}
				}
			}
			return super.wyTouchesEnded(event);
		}
		return super.wyTouchesEnded(event);
	}

}
