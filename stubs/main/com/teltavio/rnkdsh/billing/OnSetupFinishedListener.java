// Stand-in for the store's billing library (stubs/): told when setup has ended.
package com.teltavio.rnkdsh.billing;

public interface OnSetupFinishedListener {
    void onSetupFinished(IabResult result);
}
