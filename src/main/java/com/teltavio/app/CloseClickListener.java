/*
 * Closes the settings screen by finishing its activity when the attached view is clicked.
 */
package com.teltavio.app;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    CloseClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
