package com.teltavio.app;

import android.content.DialogInterface;

/**
 * Closes the activity when its button is clicked. The dialog argument is unused.
 */
class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    /**
   * Constructs a new instance.
   *
   * @param activity The activity.
   */
    ExitClickListener(final MainActivity activity) {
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
