/*
 * Handles the result of a purchase started from the main activity. Failures and purchases rejected
 * by verifyPurchase end with a message; a verified remove.ads purchase enables premium and
 * restarts the main activity, while any other verified product only logs success.
 */
package com.teltavio.app;

import android.content.Intent;
import android.util.Log;

import com.teltavio.rnkdsh.billing.IabResult;
import com.teltavio.rnkdsh.billing.OnPurchaseFinishedListener;
import com.teltavio.rnkdsh.billing.Purchase;

class MainPurchaseFinishedListener implements OnPurchaseFinishedListener {
    final MainActivity activity;

    MainPurchaseFinishedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase purchase) {
        Log.d("MainActivity", "Purchase finished: " + result + ", purchase: " + purchase);

        // if we were disposed of in the meantime, quit.
        if (activity.iabHelper == null) return;

        // The owned case points the user to restoring; any other failure shows the result's own
        // text.
        if (result.isFailure()) {
            Log.d("MainActivity", "Error purchasing: " + result);

            // 7: item already owned
            if(result.getResponse() == 7){
                activity.showMessage("You have already paid for this item. Go to settings and select Restore Purchase option to upgrade this application.");
            } else {
                activity.showMessage(result.toString());
            }
            return;
        }
        // Checked before the product is inspected, so a purchase that fails verification never
        // enables premium.
        if (!activity.verifyPurchase(purchase)) {
            Log.d("MainActivity", "Error purchasing. Authenticity verification failed.");
            activity.showMessage("Error purchasing. Authenticity verification failed.");
            return;
        }

        Log.d("MainActivity", "Purchase successful.");

        if (purchase.getSku().equals("remove.ads")) {
            // bought the premium upgrade!
            Log.d("MainActivity", "Purchase is premium upgrade. Congratulating user.");
            activity.showMessage("Thank you for upgrading to premium!");
            // Premium is enabled first, then the activity is finished and a fresh MainActivity
            // started, so the screen is rebuilt after the change.
            activity.enablePremium();
            activity.finish();
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }
}
