package com.teltavio.app;

/**
 * A donation size and its store price.
 */
public class DonationItem {
    private final String name;
    private final String price;

    public DonationItem(String name, String price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
