// Stand-in for the Open Measurement SDK's VAST properties (the OM SDK build for this partner is not served): skippability, autoplay and position of the media.
package com.iab.omid.library.applovin.adsession.media;

public final class VastProperties {
    private final boolean skippable;
    private final Float skipOffset;
    private final boolean autoPlay;
    private final Position position;

    private VastProperties(boolean skippable, Float skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForSkippableMedia(float skipOffset, boolean autoPlay, Position position) {
        if (position == null) {
            throw new IllegalArgumentException("Position is required");
        }
        return new VastProperties(true, skipOffset, autoPlay, position);
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean autoPlay, Position position) {
        if (position == null) {
            throw new IllegalArgumentException("Position is required");
        }
        return new VastProperties(false, null, autoPlay, position);
    }

    @Override
    public String toString() {
        return "{skippable=" + skippable + ", skipOffset=" + skipOffset + ", autoPlay=" + autoPlay + ", position=" + position + "}";
    }
}
