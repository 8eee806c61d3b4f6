// Stand-in for the AppLovin SDK's mediated network entry (the SDK is not served): what a waterfall loads, and when.
package com.applovin.impl.mediation.ads;

public abstract class MediatedAdBase {
    private final String name;
    private final String description;
    private final long scheduleDelay;

    protected MediatedAdBase(String name, String description, long scheduleDelay) {
        this.name = name;
        this.description = description;
        this.scheduleDelay = scheduleDelay;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /** How long after the previous entry this one is loaded, in milliseconds. */
    public long getScheduleDelay() {
        return scheduleDelay;
    }

    @Override
    public String toString() {
        return name;
    }
}
