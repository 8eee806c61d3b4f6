package com.example.palmprints.util.strategy;

/** Whether locked content can only be opened by subscribing (no free unlock): {@link StrategyManager#shouldBlock()}. */
public final class UnlockStrategy {
    private UnlockStrategy() {
    }

    public static boolean requiresSubscription() {
        return StrategyManager.shouldBlock();
    }
}
