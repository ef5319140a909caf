/*
 * Handles the result of a donation purchase started from the settings activity. A failure shows a
 * toast, a purchase rejected by isDonationPurchase shows a verification error, and an accepted one
 * is consumed at once, with the outcome going to the activity's consumeListener.
 */
package com.teltavio.app;

import android.util.Log;

import com.teltavio.rnkdsh.billing.IabAsyncInProgressException;
import com.teltavio.rnkdsh.billing.IabResult;
import com.teltavio.rnkdsh.billing.OnPurchaseFinishedListener;
import com.teltavio.rnkdsh.billing.Purchase;

class PurchaseFinishedListener implements OnPurchaseFinishedListener {

    final SettingsActivity activity;

    PurchaseFinishedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase purchase) {
        Log.d("SettingsActivity", "Purchase finished: " + result + ", purchase: " + purchase);

        // if we were disposed of in the meantime, quit.
        if (activity.iabHelper == null) return;

        if (result.isFailure()) {
            Log.d("SettingsActivity", "Error purchasing: " + result);

            // 7: item already owned
            if(result.getResponse() == 7){
                activity.showToast("You have already paid for this item!");
            } else {
                activity.showToast(result.toString());
            }

            return;
        }
        // The check here is isDonationPurchase rather than the main activity's verifyPurchase, so
        // only purchases it accepts are consumed.
        if (!activity.isDonationPurchase(purchase)) {
            Log.d("SettingsActivity", "Error purchasing. Authenticity verification failed.");
            activity.showToast("Error purchasing. Authenticity verification failed.");
            return;
        }

        Log.d("SettingsActivity", "Purchase successful.");

        Log.d("SettingsActivity", "Purchase is donation. Starting donation consumption.");
        try {
            activity.iabHelper.consumeAsync(purchase, activity.consumeListener);
        } catch (IabAsyncInProgressException e) {
            Log.d("SettingsActivity", "Error consuming donation. Another async operation in progress.");
        }
    }
}
