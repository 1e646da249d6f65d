/*
 * Sets a decoded bitmap on an ImageView; loadImage posts it to the view, so the change runs on the
 * UI thread instead of the loader thread.
 */
package com.melverio.api.promptclient.prompt;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageUpdater implements Runnable {

    private final ImageView view;
    private final Bitmap bitmap;

    ImageUpdater(ImageView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        view.setImageBitmap(bitmap);
    }
}
