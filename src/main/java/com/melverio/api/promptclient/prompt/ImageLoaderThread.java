/*
 * Runs RecommendActivity.loadImage for one recommendation's icon on its own thread, which keeps
 * the network fetch off the UI thread; the bitmap reaches iconView through an ImageUpdater posted
 * to that view.
 */
package com.melverio.api.promptclient.prompt;

import android.widget.ImageView;

class ImageLoaderThread extends Thread {
    private final RecommendInfo info;
    private final ImageView iconView;
    final RecommendActivity activity;

    ImageLoaderThread(RecommendActivity activity, RecommendInfo info, ImageView iconView) {
        this.activity = activity;
        this.info = info;
        this.iconView = iconView;
    }

    @Override
    public void run() {
        RecommendActivity.loadImage(info.iconUrl, iconView);
    }
}
