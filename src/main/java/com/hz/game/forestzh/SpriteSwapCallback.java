/*
 * Action callback for MenuLayerPass that swaps a star sprite for an empty one when its action
 * stops. It plays the stamp sound, shows the star, hides the empty sprite and then asks the menu
 * layer to show its medals.
 */
package com.hz.game.forestzh;

import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Sprite;

class SpriteSwapCallback implements Action.Callback {
  private final Sprite offSprite;

  private final Sprite onSprite;

  final MenuLayerPass menuLayer;

  SpriteSwapCallback(MenuLayerPass menuLayerPass,
      Sprite starSprite,
      Sprite emptySprite) {
    onSprite = starSprite;
    offSprite = emptySprite;
    menuLayer = menuLayerPass;
  }

  @Override
  public void onStart(int target) {
    
  }

  @Override
  public void onStop(int target) {
    SoundEffects.playStamp();
    onSprite.setVisible(true);
    offSprite.setVisible(false);
    menuLayer.showMedals();
  }

  @Override
  public void onUpdate(int target, float dt) {
    
  }
}
