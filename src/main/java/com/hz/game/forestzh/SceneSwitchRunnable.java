/*
 * Runnable that builds the activity's main scene and makes the engine Director replace the running
 * scene with it.
 */
package com.hz.game.forestzh;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

class SceneSwitchRunnable implements Runnable {
  final GameActivity activity;

  SceneSwitchRunnable(GameActivity act) {
    activity = act;
  }

  @Override
  public void run() {
    Scene mainScene = activity.createMainScene();
    Director.getInstance().replaceScene(mainScene);
  }
}
