/*
 * Receives the outcome of consuming a donation purchase for the settings activity. A success
 * thanks the user with a toast, a failure is only logged, and nothing happens once the billing
 * helper is gone.
 */
package com.teltavio.app;

import android.util.Log;

import com.teltavio.rnkdsh.billing.IabResult;
import com.teltavio.rnkdsh.billing.OnConsumeFinishedListener;
import com.teltavio.rnkdsh.billing.Purchase;

class ConsumeFinishedListener implements OnConsumeFinishedListener {

    final SettingsActivity activity;

    ConsumeFinishedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        Log.d("SettingsActivity", "Consumption finished. Purchase: " + purchase + ", result: " + result);

        // if we were disposed of in the meantime, quit.
        if (activity.iabHelper == null) return;

        // Only this branch is visible to the user; an error reaches the log alone.
        if (result.isSuccess()) {
            Log.d("SettingsActivity", "Consumption successful. Provisioning.");
            activity.showToast("Thank you for your support in development :)");
        } else {
            Log.d("SettingsActivity", "Error while consuming: " + result);
        }
        Log.d("SettingsActivity", "End consumption flow.");
    }
}
