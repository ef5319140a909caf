// Stand-in for the store's billing library (stubs/): told when a purchase flow has ended.
package com.teltavio.rnkdsh.billing;

public interface OnIabPurchaseFinishedListener {
    void onPurchaseFinished(IabResult result, IABPurchase purchase);
}
