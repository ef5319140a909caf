package com.teltavio.app;

import android.util.Log;

import com.teltavio.rnkdsh.billing.IABPurchase;
import com.teltavio.rnkdsh.billing.IabResult;
import com.teltavio.rnkdsh.billing.Inventory;
import com.teltavio.rnkdsh.billing.QueryInventoryFinishedListener;

// Listener that's called when we finish querying the items and subscriptions we own
class UpgradeInventoryListener implements QueryInventoryFinishedListener {
    final SettingsActivity activity;

    UpgradeInventoryListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Used for the restore flow. premium becomes true only when "remove.ads" is owned and carries
     * premiumPayload, and it overwrites the value onCreate read.
     */
    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Log.d("SettingsActivity", "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (activity.iabHelper == null) return;

        // Is it a failure?
        if (result.isFailure()) {
            Log.d("SettingsActivity", "Failed to query inventory: " + result);
            activity.showToast("Failed to query inventory: " + result);
            return;
        }

        Log.d("SettingsActivity", "Query inventory was successful.");

        // Does the user have the premium upgrade?
        IABPurchase premiumPurchase = inventory.getPurchase("remove.ads");
        activity.premium = (premiumPurchase != null && activity.isPremiumPurchase(premiumPurchase));
        Log.d("SettingsActivity", "User is " + (activity.premium ? "PREMIUM" : "NOT PREMIUM"));

        Log.d("SettingsActivity", "Initial inventory query finished; enabling main UI.");

        // If we have premium, store the unlock token
        if (activity.premium){
            activity.saveToken();
            activity.showToast("Purchase restored successfully. Please restart application to hide ads!");
        }
        else {
            // Also shown when the item is owned but its payload differs from premiumPayload.
            activity.showToast("You have not purchased this item!");
        }
    }
}
