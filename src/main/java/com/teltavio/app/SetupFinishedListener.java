package com.teltavio.app;

import android.util.Log;

import com.teltavio.rnkdsh.billing.IabResult;
import com.teltavio.rnkdsh.billing.OnSetupFinishedListener;

/**
 * Settings screen billing setup callback; it only logs, and failure leaves billing unused without
 * telling the user.
 */
class SetupFinishedListener implements OnSetupFinishedListener {

    final SettingsActivity activity;

    SetupFinishedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        Log.d("SettingsActivity", "Setup finished.");

        if (!result.isSuccess()) {
            // Oh no, there was a problem.
            Log.d("SettingsActivity", "Problem setting up in-app billing: " + result);
            // Failure returns before the disposal check, since either way nothing more is done.
            return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (activity.iabHelper == null) return;

        // IAB is fully set up.
        Log.d("SettingsActivity", "Setup successful.");
    }
}
