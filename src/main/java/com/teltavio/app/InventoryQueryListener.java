/*
 * Handles the inventory query started from the settings activity. An owned donation, checked
 * small, then medium, then large, is consumed and ends the callback, so prices are shown only when
 * no accepted donation is owned. Otherwise the three product prices refill the activity's donation
 * list and its adapter is told to redraw. A failed query is logged and shown as a toast.
 */
package com.teltavio.app;

import android.util.Log;

import com.teltavio.rnkdsh.billing.IabAsyncInProgressException;
import com.teltavio.rnkdsh.billing.IabResult;
import com.teltavio.rnkdsh.billing.Inventory;
import com.teltavio.rnkdsh.billing.Purchase;
import com.teltavio.rnkdsh.billing.QueryInventoryFinishedListener;

class InventoryQueryListener implements QueryInventoryFinishedListener {
    final SettingsActivity activity;

    InventoryQueryListener(SettingsActivity activity) {
        this.activity = activity;
    }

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

        // Any owned donation is consumed before prices are shown.
        Purchase purchase = inventory.getPurchase("donate.small");
        // A purchase isDonationPurchase rejects is skipped, and the check moves to the next size.
        if (purchase != null && activity.isDonationPurchase(purchase)) {
            Log.d("SettingsActivity", "We have donation. Consuming it.");
            try {
                // Consumption runs asynchronously and reports to the activity's consumeListener;
                // returning right after means no price list is built in this callback.
                activity.iabHelper.consumeAsync(inventory.getPurchase("donate.small"), activity.consumeListener);
            } catch (IabAsyncInProgressException e) {
                Log.d("SettingsActivity", "Error consuming donation. Another async operation in progress.");
            }
            return;
        }

        // Reached only when no accepted small donation is owned; the same steps apply to the
        // medium product.
        purchase = inventory.getPurchase("donate.medium");
        if (purchase != null && activity.isDonationPurchase(purchase)) {
            Log.d("SettingsActivity", "We have donation. Consuming it.");
            try {
                activity.iabHelper.consumeAsync(inventory.getPurchase("donate.medium"), activity.consumeListener);
            } catch (IabAsyncInProgressException e) {
                Log.d("SettingsActivity", "Error consuming donation. Another async operation in progress.");
            }
            return;
        }

        // Reached only when neither small nor medium needed consuming.
        purchase = inventory.getPurchase("donate.large");
        if (purchase != null && activity.isDonationPurchase(purchase)) {
            Log.d("SettingsActivity", "We have donation. Consuming it.");
            try {
                activity.iabHelper.consumeAsync(inventory.getPurchase("donate.large"), activity.consumeListener);
            } catch (IabAsyncInProgressException e) {
                Log.d("SettingsActivity", "Error consuming donation. Another async operation in progress.");
            }
            return;
        }

        String priceSmall = inventory.getSkuDetails("donate.small").getPrice();
        String priceMedium = inventory.getSkuDetails("donate.medium").getPrice();
        String priceLarge = inventory.getSkuDetails("donate.large").getPrice();

        // Clearing first stops repeated queries from stacking duplicate rows; the list is always
        // rebuilt in Small, Medium, Large order.
        activity.donationItems.clear();
        activity.donationItems.add(new DonationItem("Small", priceSmall));
        activity.donationItems.add(new DonationItem("Medium", priceMedium));
        activity.donationItems.add(new DonationItem("Large", priceLarge));
        activity.donationAdapter.notifyDataSetChanged();
    }
}
