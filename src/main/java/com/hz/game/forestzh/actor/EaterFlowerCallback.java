package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.GameManager;
import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.actions.Action;

// 食人花动作的回调
class EaterFlowerCallback implements Action.Callback {
    /**
     * Held but never read in this class.
     */
    final EaterFlower owner;

    EaterFlowerCallback(EaterFlower flower) {
        owner = flower;
    }

    /**
     * Plays the eater-flower sound each time the action starts; the tag argument is never read.
     */
    @Override
    public void onStart(int arg0) {
        SoundEffects.playEaterflower();
    }

    @Override
    public void onStop(int arg0) {
        // When the eating animation ends, the level restarts; onStart only plays the sound.
        GameManager.setRestartRequested(true);
    }

    /**
     * Per-frame progress is ignored; only the start and the stop of the action matter.
     */
    @Override
    public void onUpdate(int arg0, float arg1) {
    }
}
