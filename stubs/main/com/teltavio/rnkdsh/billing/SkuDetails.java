// Stand-in for the store's billing library (stubs/): an item's listing in the store.
package com.teltavio.rnkdsh.billing;

public class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
