package com.example.palmprints.util.strategy;

/** Whether a screen must send the user to the (force) paywall: {@link StrategyManager#needsRestriction()}. */
public final class SubscriptionChecker {
    private SubscriptionChecker() {
    }

    public static boolean needsRestriction() {
        return StrategyManager.needsRestriction();
    }
}
