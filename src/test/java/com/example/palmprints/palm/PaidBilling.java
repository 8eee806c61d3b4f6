package com.example.palmprints.palm;

import com.example.palmprints.base.PalmPrintsApp;

import billing.PlayBilling;

/** Test-only: makes the billing stand-in report the app's first subscription as owned, or nothing. */
public final class PaidBilling extends PlayBilling {
    private PaidBilling() {
    }

    public static void set(boolean paid) {
        owned.clear();
        if (paid) {
            owned.add(PalmPrintsApp.primaryHosts[0]);
        }
    }
}
