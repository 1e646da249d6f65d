/*
 * Callback for captureAndShrink's animation that shows the pass menu with the levelPassed result
 * when the animation stops.
 */
package com.hz.game.forestzh;

import com.wiyun.engine.actions.Action;

class ResultCallback implements Action.Callback {
  @Override
  public void onStart(int target) {
    
  }

  @Override
  public void onStop(int target) {
    GameManager.gameLayer.showPassMenu(GameManager.levelPassed);
  }

  @Override
  public void onUpdate(int target, float dt) {
    
  }
}
