/*
 * Handles the result of the ad-removal purchase flow started by
 * SettingsActivity.launchUpgradePurchase. It stops if the activity's billing helper has already
 * been disposed, shows failures as toasts, and rejects purchases whose developer payload is not
 * the premium payload. For the remove.ads SKU it thanks the user and saves the unlock token that
 * the next onCreate reads.
 */
package com.teltavio.app;

import android.util.Log;

import com.teltavio.rnkdsh.billing.IABPurchase;
import com.teltavio.rnkdsh.billing.IabResult;
import com.teltavio.rnkdsh.billing.OnIabPurchaseFinishedListener;

// Callback for when a purchase is finished
class UpgradePurchaseListener implements OnIabPurchaseFinishedListener {
    final SettingsActivity activity;

    UpgradePurchaseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, IABPurchase purchase) {
        Log.d("SettingsActivity", "Purchase finished: " + result + ", purchase: " + purchase);

        // if we were disposed of in the meantime, quit.
        if (activity.iabHelper == null) return;

        if (result.isFailure()) {
            Log.d("SettingsActivity", "Error purchasing: " + result);
            // Response 7 gets a message that points to Restore Purchase; every other failure shows
            // the result's own text.
            if (result.getResponse() == 7) {
                //item has already been purchased
                activity.showToast("You have already paid for this item. Select Restore Purchase option below to upgrade this application.");
            } else {
                activity.showToast(result.toString());
            }
            return;
        }

        // The payload check runs only for successful results, and a mismatch returns before any
        // token is saved.
        if (!activity.isPremiumPurchase(purchase)) {
            Log.d("SettingsActivity", "Error purchasing. Authenticity verification failed.");
            activity.showToast("Error purchasing. Authenticity verification failed.");
            return;
        }

        Log.d("SettingsActivity", "Purchase successful.");

        if (purchase.getSku().equals("remove.ads")) {
            // Give user premium purchase
            Log.d("SettingsActivity", "Purchase is premium upgrade. Congratulating user.");
            activity.showToast("Thank you for upgrading to premium! Please restart application to hide ads!");
            // activity.premium is not changed here, so ads stay until a restart, when
            // isPremiumUnlocked reads the saved token.
            activity.saveToken();
        }
    }
}
