/*
 * Background task that passes its first WYSize argument to the activity's onSizeReady and returns
 * null, so at least one size must be given.
 */
package com.hz.game.forestzh;

import android.os.AsyncTask;

import com.wiyun.engine.types.WYSize;

class ResizeTask extends AsyncTask<WYSize, Void, Integer> {
  final GameActivity activity;

  ResizeTask(GameActivity gameActivity) {
    super();
    activity = gameActivity;
  }

  @Override
  protected Integer doInBackground(WYSize... params) {
    WYSize size = params[0];
    activity.onSizeReady(size);
    
    return null;
  }
}
