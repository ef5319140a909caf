// Stand-in for the store's billing library (stubs/): told when an inventory query has ended.
package com.teltavio.rnkdsh.billing;

public interface QueryInventoryFinishedListener {
    void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
