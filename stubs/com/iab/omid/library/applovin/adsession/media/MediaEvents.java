// Stand-in for the Open Measurement SDK's media events (the OM SDK build for this partner is not served): the playback events of a session.
package com.iab.omid.library.applovin.adsession.media;

import com.iab.omid.library.applovin.adsession.AdSession;

public final class MediaEvents {
    private final AdSession session;

    private MediaEvents(AdSession session) {
        this.session = session;
    }

    /**
     * The OM SDK also rejects a session that is already started here; this stub does not.
     */
    public static MediaEvents createMediaEvents(AdSession session) {
        if (session == null) {
            throw new IllegalArgumentException("AdSession is required");
        }
        if (!session.getConfiguration().isNativeMediaEventsOwner()) {
            throw new IllegalStateException("Media events are not owned by native code");
        }
        return new MediaEvents(session);
    }

    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0 || mediaPlayerVolume < 0 || mediaPlayerVolume > 1) {
            throw new IllegalArgumentException("Invalid duration or volume");
        }
        session.record("start " + duration + " " + mediaPlayerVolume);
    }

    public void firstQuartile() {
        session.record("firstQuartile");
    }

    public void midpoint() {
        session.record("midpoint");
    }

    public void thirdQuartile() {
        session.record("thirdQuartile");
    }

    public void complete() {
        session.record("complete");
    }

    public void pause() {
        session.record("pause");
    }

    public void resume() {
        session.record("resume");
    }

    public void bufferStart() {
        session.record("bufferStart");
    }

    public void bufferFinish() {
        session.record("bufferFinish");
    }

    public void skipped() {
        session.record("skipped");
    }

    /**
     * The OM SDK rejects a volume outside 0 to 1 here, as start does; this stub records any value.
     */
    public void volumeChange(float mediaPlayerVolume) {
        session.record("volumeChange " + mediaPlayerVolume);
    }

    public void adUserInteraction(InteractionType interactionType) {
        if (interactionType == null) {
            throw new IllegalArgumentException("Interaction type is required");
        }
        session.record("adUserInteraction " + interactionType);
    }
}
