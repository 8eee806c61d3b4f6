// Stand-in for the AppLovin SDK's VAST tracker under its short names (the SDK is not served): hands on to a TrackingEvent.
package com.applovin.impl.tracking;

public class k_2 {
    private final TrackingEvent event;

    public k_2(TrackingEvent event) {
        this.event = event;
    }

    public TrackingEvent getEvent() {
        return event;
    }

    /** Whether the tracker is due at that point of the video (seconds) or share viewed. */
    public boolean a(long videoTimeSeconds, int percentViewed) {
        return event.isTriggered(videoTimeSeconds, percentViewed);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof k_2 && event.equals(((k_2) o).event);
    }

    @Override
    public int hashCode() {
        return event.hashCode();
    }

    @Override
    public String toString() {
        return event.toString();
    }
}
