package com.teltavio.app;

import android.content.DialogInterface;

/**
 * Finishes the activity when clicked, the same behaviour as ExitClickListener.
 */
class CloseAppClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    /**
   * Constructs a new instance.
   *
   * @param activity The activity.
   */
    CloseAppClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    /**
   * Finishes the activity.
   * dialog The dialog interface.
   * i      The clicked button.
   */
    @Override
    public void onClick(final DialogInterface dialog, final int i) {
        activity.finish();
    }
}
