/*
 * An action callback that hides the owning coin's sprite when the action stops. Its start and
 * update hooks do nothing.
 */
package com.hz.game.forestzh.actor;

import com.wiyun.engine.actions.Action;

class HideCoinSpriteCallback implements Action.Callback {
    final Coin owner;

    HideCoinSpriteCallback(Coin owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(int actionTag) {
    }

    @Override
    public void onStop(int actionTag) {
        // The label is left untouched. HideValueLabelCallback is what hides it.
        owner.sprite.setVisible(false);
    }

    @Override
    public void onUpdate(int actionTag, float duration) {
    }
}
