// Stand-in for the Open Measurement SDK's ad session (the OM SDK build for this partner is not served): a session's state, its ad view and the events it was sent.
package com.iab.omid.library.applovin.adsession;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdSession {
    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final List<String> events = new ArrayList<>();
    private WeakReference<View> adView = new WeakReference<>(null);
    private boolean started;
    private boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (configuration == null || context == null) {
            throw new IllegalArgumentException("Configuration and context are required");
        }
        return new AdSession(configuration, context);
    }

    public AdSessionConfiguration getConfiguration() {
        return configuration;
    }

    public synchronized void registerAdView(View view) {
        if (!finished) {
            adView = new WeakReference<>(view);
        }
    }

    public synchronized void start() {
        if (!finished) {
            started = true;
        }
    }

    public synchronized void finish() {
        if (started) {
            finished = true;
        }
    }

    public synchronized boolean isStarted() {
        return started && !finished;
    }

    /** Records an event; events are sent only while the session runs. */
    public synchronized void record(String event) {
        if (!started) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
        events.add(event);
    }

    public synchronized List<String> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    private final List<View> friendlyObstructions = new ArrayList<>();

    /** Leaves a view over the ad out of the measurement; a finished session takes none. */
    public synchronized void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        if (!finished && view != null && !friendlyObstructions.contains(view)) {
            friendlyObstructions.add(view);
        }
    }
}
