/*
 * An action callback that hides the owning coin's value label once the action stops. Start and
 * update events are ignored.
 */
package com.hz.game.forestzh.actor;

import com.wiyun.engine.actions.Action;

class HideValueLabelCallback implements Action.Callback {
    final Coin owner;

    HideValueLabelCallback(Coin owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(int actionTag) {
    }

    @Override
    public void onStop(int actionTag) {
        owner.valueLabel.setVisible(false);
    }

    @Override
    public void onUpdate(int actionTag, float duration) {
    }
}
