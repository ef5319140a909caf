// Stand-in for the store's billing library (stubs/): the purchase record under its second name.
package com.teltavio.rnkdsh.billing;

public class Purchase extends IABPurchase {
    Purchase(String sku, String developerPayload) {
        super(sku, developerPayload);
    }
}
