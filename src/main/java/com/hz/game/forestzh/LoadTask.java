/*
 * Background task started at launch that applies accelerator positions through GameManager.
 */
package com.hz.game.forestzh;

import android.os.AsyncTask;

class LoadTask extends AsyncTask<Void, Void, Integer> {
  @Override
  protected Integer doInBackground(Void... params) {
    GameManager.applyAccelerators();
    return null;
  }
}
