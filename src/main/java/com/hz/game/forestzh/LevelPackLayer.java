/*
 * Pack selection screen that stacks five vertical pages: coming soon, then packs four, three, two
 * and one. It reads the highest unlocked level once in buildContent. That value, possibly bumped
 * past a finished pack, decides which packs are greyed and locked, which box icon blinks and which
 * page opens first. onPageClicked maps a tapped page back to a pack and opens LevelChooseLayer
 * only when the pack's first level is unlocked.
 */
package com.hz.game.forestzh;

import android.app.Activity;

import com.hz.game.forestzh.font.DigitFont;
import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wwcd.util.scene.SceneUtil;

public class LevelPackLayer extends Layer implements PageControl.IPageControlCallback {
  PageControl pageControl;

  Activity activity;

  Scene scene;

  /**
   * Highest unlocked level, possibly raised by one in buildContent; onPageClicked checks taps
   * against it.
   */
  int unlockedLevel;

  public LevelPackLayer(Activity ctx, Scene sc, int pageNumber) {
  	scene = sc;
  	activity = ctx;
    buildContent(pageNumber);
    scene.autoRelease(true);
  }

  private void buildContent(int pageIndex) {
    SceneUtil.setBackground(scene, GameLayout.resourcePath + "slbg.png");
    Sprite bgSprite = (Sprite) GameLayout.makeLevelBackground("box1.png").autoRelease();
    Sprite soonSprite = (Sprite) GameLayout.makeLevelBackground("coming_soon.png").autoRelease();
    
    unlockedLevel = ForestUtil.getUnlockedLevel();
    
    // -1 means no pack icon blinks.
    int highlightIndex = -1;
    Sprite[] childSprites = new Sprite[3];
    
    // An unlocked level that is a multiple of 16 means the last level of a pack was reached; the
    // result of unlockNextPack decides whether to blink the next pack's box or treat that pack as open.
    if (unlockedLevel % 16 == 0) {
    	int levelIndex = ForestUtil.unlockNextPack(unlockedLevel, 16);
    	if (levelIndex == 0) {
    		// E.g. unlocked level 16 with a result of 0 gives index 1, so the still-locked box2
    		// icon blinks.
    		highlightIndex = unlockedLevel / 16;
    	}
    	else if (levelIndex == 1) {
    		// With a result of 1, 16 becomes 17, so the loop below shows the next pack as open.
    		unlockedLevel++;
    	}
    }

    // spriteIndex 1 to 3 builds packs two to four (box2 to box4). Pack spriteIndex stays locked
    // while unlockedLevel <= spriteIndex * 16, e.g. at 20 pack two is open and packs three and
    // four are locked.
    for (int spriteIndex = 1; spriteIndex < 4; spriteIndex++) {
    	childSprites[spriteIndex - 1] = (Sprite) GameLayout.makeLevelBackground(String.format("box%d.png", spriteIndex + 1)).autoRelease();
    	if (unlockedLevel <= spriteIndex * 16) {
    		childSprites[spriteIndex - 1].setColor(WYColor3B.make(100, 100, 100));

    		Sprite lockSprite = (Sprite) GameLayout.makeLevelSpriteRaw("lock.png").autoRelease();
        // The lock sits at three fifths of the box width and the box icon at one quarter, both
        // centred vertically.
        lockSprite.setPosition(childSprites[spriteIndex - 1].getWidth() / 5.0f * 3,
        		childSprites[spriteIndex - 1].getHeight() / 2.0f);
    		childSprites[spriteIndex - 1].addChild(lockSprite);

    		Sprite boxSprite = (Sprite) GameLayout.makeLevelSpriteRaw(String.format("box%dc.png", spriteIndex + 1)).autoRelease();
        boxSprite.setPosition(childSprites[spriteIndex - 1].getWidth() / 4.0f,
        		childSprites[spriteIndex - 1].getHeight() / 2.0f);
        childSprites[spriteIndex - 1].addChild(boxSprite);
        
        if (spriteIndex == highlightIndex) {
        	Blink blinkAction = (Blink) Blink.make(1, 1).autoRelease();
        	RepeatForever blinkForever = (RepeatForever) RepeatForever.make(blinkAction).autoRelease();        	
        	boxSprite.runAction(blinkForever);
        }
    	}
    }
    
    // Spacing is 120 at scale 1 and grows by 270 per unit of scale, e.g. scale 1.5 gives 255.
    int spacing = (int) (120f + 270f * (GameLayout.scale - 1f));
    
    pageControl = PageControl.make();
    pageControl.setPageSpacing(spacing);
    // Page index p shows pack 5 - p for p from 1 to 4; index 0 is the coming-soon page.
    pageControl.addPage(soonSprite);
    pageControl.addPage(childSprites[2]);
    pageControl.addPage(childSprites[1]);
    pageControl.addPage(childSprites[0]);
    pageControl.addPage(bgSprite);
    if (pageIndex == -1) {
    	// Opens on the page of the pack holding unlockedLevel, e.g. 20 gives 4 - 19 / 16 = 3,
    	// which is pack two.
    	pageControl.setInitialPage(4 - ((unlockedLevel - 1) / 16));
    }
    else {
    	pageControl.setInitialPage(pageIndex);
    }
    pageControl.setCallback(this);
    pageControl.setVertical(true);

    addChild(pageControl);

    Sprite pickText = (Sprite) GameLayout.makeMainSprite("level_pack.png").autoRelease();
    pickText.setPosition(GameLayout.levelPackX, GameLayout.levelPackY);
    addChild(pickText);

    Sprite bagSprite = (Sprite) GameLayout.makeMainSprite("moneybag.png").autoRelease();
    bagSprite.setPosition(GameLayout.moneyBagX, GameLayout.moneyBagY);
    addChild(bagSprite);

    Texture2D digitTexture = (Texture2D) Texture2D.makePNG(GameLayout.resourcePath + "number3.png").autoRelease();
    AtlasLabel moneyLabel = (AtlasLabel) AtlasLabel.make(ForestUtil.gc() + "", digitTexture, DigitFont.mediumDigits()).autoRelease();
    moneyLabel.setPosition(GameLayout.moneyLabelX, GameLayout.moneyLabelY);
    moneyLabel.setScale(GameLayout.scale);
    moneyLabel.setRotation(90);
    addChild(moneyLabel);
  }

  @Override
  public void onPageChanged(int oldPage, int newPage) {
    
  }

  @Override
  public void onPageClicked(int index, int page) {
    if (page != 0) {
    	// Converts the page to a 0-based pack, e.g. page 3 becomes pack 1, whose first level 17
    	// must be unlocked.
    	page = 4 - page;
    	if (page * 16 + 1 <= unlockedLevel) {
        SoundEffects.playButtonSelect();
        Scene nextScene = Scene.make();
        // arrowIndex 1 opens the choose screen on the page starting at the pack's first level.
        nextScene.addChild(new LevelChooseLayer(activity, nextScene, page, 1));
        Director.getInstance().replaceScene(nextScene);
    	}
    }
  }
}
