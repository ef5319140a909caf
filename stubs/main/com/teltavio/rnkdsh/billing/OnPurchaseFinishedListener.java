// Stand-in for the store's billing library (stubs/): told when a purchase flow has ended (second name).
package com.teltavio.rnkdsh.billing;

public interface OnPurchaseFinishedListener {
    void onPurchaseFinished(IabResult result, Purchase purchase);
}
