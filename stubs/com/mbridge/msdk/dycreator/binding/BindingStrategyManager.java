// Stand-in for the ad SDK's binding strategy registry (not served): one shared instance.
package com.mbridge.msdk.dycreator.binding;

public final class BindingStrategyManager {
    private static final BindingStrategyManager INSTANCE = new BindingStrategyManager();

    private BindingStrategyManager() {
    }

    public static BindingStrategyManager getInstance() {
        return INSTANCE;
    }
}
