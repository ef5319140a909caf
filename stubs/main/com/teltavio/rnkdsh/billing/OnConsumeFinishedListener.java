// Stand-in for the store's billing library (stubs/): told when a consumption has ended.
package com.teltavio.rnkdsh.billing;

public interface OnConsumeFinishedListener {
    void onConsumeFinished(Purchase purchase, IabResult result);
}
