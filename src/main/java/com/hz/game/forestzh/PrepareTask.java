/*
 * Background task, started after the destination is reached, that saves the session through
 * GameManager.
 */
package com.hz.game.forestzh;

import android.os.AsyncTask;

class PrepareTask extends AsyncTask<Void, Void, Integer> {
  @Override
  protected Integer doInBackground(Void... params) {
    GameManager.finishSession();
    return null;
  }
}
