// Stand-in for the AppLovin SDK's mediation debugger ad unit details (the SDK is not served): what a waterfall section shows of its ad unit.
package com.applovin.impl.mediation.debugger.waterfall;

import com.applovin.impl.mediation.debugger.model.config.AdUnitConfig;

public class AdUnitDetails {
    private final String name;
    private final String placement;
    private final boolean configured;
    private final AdUnitConfig config;

    public AdUnitDetails(String name, String placement, boolean configured, AdUnitConfig config) {
        this.name = name;
        this.placement = placement;
        this.configured = configured;
        this.config = config;
    }

    public String getName() {
        return name;
    }

    public String getPlacement() {
        return placement;
    }

    public boolean isConfigured() {
        return configured;
    }

    public AdUnitConfig getConfig() {
        return config;
    }
}
