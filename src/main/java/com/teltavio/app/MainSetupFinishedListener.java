package com.teltavio.app;

import android.util.Log;

import com.teltavio.rnkdsh.billing.IabResult;
import com.teltavio.rnkdsh.billing.OnSetupFinishedListener;

/**
 * Main screen billing setup callback; it only logs, and failure leaves billing unused.
 */
class MainSetupFinishedListener implements OnSetupFinishedListener {
    final MainActivity activity;

    MainSetupFinishedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        Log.d("MainActivity", "Setup finished.");

        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Log.d("MainActivity", "Problem setting up in-app billing: " + result);
            // Failure returns before the disposal check, since nothing more is done either way.
            return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (activity.iabHelper == null) return;

        // IAB is fully set up.
        Log.d("MainActivity", "Setup successful.");
    }
}
