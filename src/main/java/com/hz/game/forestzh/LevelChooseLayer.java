/*
 * Level selection screen for one pack, shown as two vertically paged LevelSelectLayer pages with
 * arrow sprites marking the current page. The header, money bag and money label are built once in
 * the constructor. PageControl reports page changes back through onPageChanged, which dims
 * whichever arrow points away from the shown page. The back key and openPackLayer return to the
 * pack screen.
 */
package com.hz.game.forestzh;

import android.app.Activity;

import com.hz.game.forestzh.font.DigitFont;
import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wwcd.util.scene.SceneUtil;

public class LevelChooseLayer extends Layer implements PageControl.IPageControlCallback {
  /**
   * Upper arrow, flipped vertically; its alpha is 128 while page 1 is shown and 255 otherwise.
   */
  Sprite firstArrow;

  Activity activity;

  Scene scene;

  /**
   * Lower arrow; dimmed to alpha 128 while page 0 is shown.
   */
  Sprite secondArrow;

  public LevelChooseLayer(Activity ctx, Scene sc, int groupIndex, int arrowIndex) {
  	activity = ctx;
  	scene = sc;
    SceneUtil.setBackground(scene, GameLayout.resourcePath + "slbg.png");
    buildContent(ctx, groupIndex, arrowIndex);
    // Key events are enabled so onBackButton receives the back key.
    setKeyEnabled(true);
    scene.autoRelease(true);
  }

  private void buildContent(Activity ctx, int groupIndex, int arrowIndex) {
    Sprite headerSprite = (Sprite) GameLayout.makeMainSprite("chooselevel.png").autoRelease();
    headerSprite.setPosition(GameLayout.chooseLevelX, GameLayout.chooseLevelY);
    addChild(headerSprite);

    Sprite bagSprite = (Sprite) GameLayout.makeMainSprite("moneybag.png").autoRelease();
    bagSprite.setPosition(GameLayout.moneyBagX, GameLayout.moneyBagY);
    addChild(bagSprite);

    Texture2D digitTexture = (Texture2D) Texture2D.makePNG(GameLayout.resourcePath + "number3.png").autoRelease();
    // Shows ForestUtil.gc() as digits from the number3.png atlas, scaled by GameLayout.scale and
    // rotated 90 degrees.
    AtlasLabel moneyLabel = (AtlasLabel) AtlasLabel.make(ForestUtil.gc() + "", digitTexture, DigitFont.mediumDigits()).autoRelease();
    moneyLabel.setPosition(GameLayout.moneyLabelX, GameLayout.moneyLabelY);
    moneyLabel.setScale(GameLayout.scale);
    moneyLabel.setRotation(90);
    addChild(moneyLabel);

    // Page 0 starts at level group * 16 + 9 and page 1 at group * 16 + 1, e.g. group 1 gives pages
    // starting at 25 and 17.
    LevelSelectLayer firstPage = new LevelSelectLayer(ctx, groupIndex * 16 + 9);
    LevelSelectLayer secondPage = new LevelSelectLayer(ctx, groupIndex * 16 + 1);

    PageControl pageControl = PageControl.make();
    pageControl.setPageSpacing(0);
    pageControl.addPage(firstPage);
    pageControl.addPage(secondPage);
    // arrowIndex selects the starting page, so it must be 0 or 1 to match one of the two pages.
    pageControl.setInitialPage(arrowIndex);
    pageControl.setVertical(true);
    pageControl.setCallback(this);

    addChild(pageControl);

    firstArrow = (Sprite) GameLayout.makeMainSprite("arrows.png").autoRelease();
    firstArrow.setPosition(GameLayout.arrowX, GameLayout.arrowTopY);
    firstArrow.setFlipY(true);
    addChild(firstArrow);

    secondArrow = (Sprite) GameLayout.makeMainSprite("arrows.png").autoRelease();
    secondArrow.setPosition(GameLayout.arrowX, GameLayout.arrowBottomY);
    addChild(secondArrow);

    // The starting alphas mirror onPageChanged, so the arrows are correct before any page change.
    if (arrowIndex == 1) {
      firstArrow.setAlpha(128);
    } else {
      secondArrow.setAlpha(128);
    }
  }

  public void openPackLayer() {
    SoundEffects.playButtonSelect();
    Scene nextScene = Scene.make();
    // Passing -1 makes the pack screen open on the page of the pack holding the highest unlocked
    // level.
    nextScene.addChild(new LevelPackLayer(activity, nextScene, -1));
    Director.getInstance().replaceScene(nextScene);
  }

  @Override
  protected boolean onBackButton() {
    openPackLayer();
    // Returning true marks the back key as handled here.
    return true;
  }

  @Override
  public void onPageChanged(int oldIndex, int newIndex) {
    // Page 1 dims the upper arrow; any other page dims the lower one, with the other arrow at full
    // 255.
    if (newIndex == 1) {
      firstArrow.setAlpha(128);
      secondArrow.setAlpha(255);
    } else {
      firstArrow.setAlpha(255);
      secondArrow.setAlpha(128);
    }
  }

  @Override
  public void onPageClicked(int clickPage, int currentPage) {
    
  }
}
