/*
 * Sets the owning person's frameDirty flag when the action stops. Start and update events are
 * ignored.
 */
package com.hz.game.forestzh.actor;

import com.wiyun.engine.actions.Action;

class StopFlagCallback implements Action.Callback {
    final Person owner;

    StopFlagCallback(Person owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(int actionTag) {
    }

    @Override
    public void onStop(int actionTag) {
        owner.frameDirty = true;
    }

    @Override
    public void onUpdate(int actionTag, float duration) {
    }
}
