/*
 * Closes the recommendation screen it was given when its view is clicked, without recording
 * anything.
 */
package com.melverio.api.promptclient.prompt;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RecommendActivity activity;

    CancelClickListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	activity.finish();
    }
}
