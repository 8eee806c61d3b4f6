package com.example.palmprints;

import billing.PlayBilling;

/** Test-only switch of the billing stand-in: lists prices, lets purchases complete, owns products. */
public final class PaidBilling extends PlayBilling {
    private PaidBilling() {
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void setPrice(String productId, String price) {
        prices.put(productId, price);
    }

    public static void own(String productId) {
        owned.add(productId);
    }

    public static void reset() {
        paid = false;
        prices.clear();
        owned.clear();
    }
}
