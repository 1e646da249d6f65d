/*
 * Dialog click listener that finishes the activity held by its ErrorDialogRunnable, ignoring which
 * button was pressed.
 */
package com.hz.game.forestzh;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
  final ErrorDialogRunnable dialogRunnable;

  FinishOnClickListener(ErrorDialogRunnable dialog) {
    dialogRunnable = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialogRunnable.activity.finish();
  }
}
