package com.example.palmprints;

import billing.PlayBilling;

/** Test-only: sets the billing stand-in to paid (the user owns a product) and back. */
public final class PaidBilling extends PlayBilling {
    private PaidBilling() {
    }

    public static void own(String productId) {
        owned.add(productId);
    }

    public static void reset() {
        owned.clear();
    }
}
