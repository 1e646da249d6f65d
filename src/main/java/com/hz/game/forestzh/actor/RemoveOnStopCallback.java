/*
 * When the action stops, this callback takes the owning swirl's ball sprite off the world layer
 * and raises the owner's releasePending flag. The other hooks are empty.
 */
package com.hz.game.forestzh.actor;

import com.wiyun.engine.actions.Action;

class RemoveOnStopCallback implements Action.Callback {
    final SwirlObject owner;

    RemoveOnStopCallback(SwirlObject owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(int actionTag) {
    }

    @Override
    public void onStop(int actionTag) {
        owner.world.layer.removeChild(owner.ballSprite, true);
        owner.releasePending = true;
    }

    @Override
    public void onUpdate(int actionTag, float duration) {
    }
}
