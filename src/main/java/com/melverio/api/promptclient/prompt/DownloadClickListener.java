package com.melverio.api.promptclient.prompt;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the recommendation's link and closes the dialog.
 */
class DownloadClickListener implements View.OnClickListener {
    final RecommendActivity activity;
    private final RecommendInfo info;

    DownloadClickListener(RecommendActivity activity, RecommendInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Without an application for the link nothing is opened, and the dialog still closes.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.link)));
        } catch (ActivityNotFoundException e) {
        }
        // Reached both when the link opened and when no application took it.
        activity.finish();
    }
}
