// Stand-in for the store's billing library (stubs/): an owned item.
package com.teltavio.rnkdsh.billing;

public class IABPurchase {
    private final String sku;
    private final String developerPayload;

    IABPurchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase(" + sku + ")";
    }
}
