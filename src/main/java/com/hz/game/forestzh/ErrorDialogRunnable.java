/*
 * Runnable that shows an alert with the given message; its OK button finishes the activity through
 * FinishOnClickListener.
 */
package com.hz.game.forestzh;

import android.app.AlertDialog;

class ErrorDialogRunnable implements Runnable {
  final GameActivity activity;

  private final String message;

  ErrorDialogRunnable(GameActivity act, String msg) {
    activity = act;
    message = msg;
  }

  @Override
  public void run() {
    new AlertDialog.Builder(activity)
    .setMessage(message)
    .setNegativeButton("OK", new FinishOnClickListener(this))
    .show();
  }
}
