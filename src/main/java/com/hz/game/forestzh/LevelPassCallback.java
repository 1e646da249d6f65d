/*
 * Action callback for MenuLayerPass. When its action stops, it plays the all-coin sound if its
 * flag is nonzero and the score is exactly 100, then shows the buttons once the medal at its index
 * is earned.
 */
package com.hz.game.forestzh;

import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.actions.Action;

class LevelPassCallback implements Action.Callback {
  private final int index;

  private final int soundFlag;

  final MenuLayerPass menuLayer;

  LevelPassCallback(MenuLayerPass menuLayerPass, int flag, int idx) {
    index = idx;
    soundFlag = flag;
    menuLayer = menuLayerPass;
  }

  @Override
  public void onStart(int target) {
    
  }

  @Override
  public void onStop(int target) {
    if (soundFlag != 0 && (GameManager.getSession().getScore() == 100)) {
      SoundEffects.playAllCoin();
    }
    if (menuLayer.earnedMedals[index]) {
      menuLayer.showButtons();
    }
  }

  @Override
  public void onUpdate(int target, float dt) {
    
  }
}
