// Stand-in for the AppLovin SDK's Open Measurement session tracker (the SDK is not served): starts an OM session for an ad's view and runs the tracking calls on it.
package com.applovin.impl.sdk.viewability;

import android.view.View;
import android.webkit.WebView;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.iab.omid.library.applovin.adsession.AdEvents;
import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.AdSessionConfiguration;
import com.iab.omid.library.applovin.adsession.AdSessionContext;

public abstract class OmSessionTracker {
    protected final SdkCore sdk;
    protected final Logger2 logger;
    protected final String tag;
    protected AdSession adSession;
    protected AdEvents adEvents;

    protected OmSessionTracker(AppLovinAdBase ad) {
        this.sdk = ad.getSdk();
        this.logger = sdk.getLogger();
        this.tag = getClass().getSimpleName();
    }

    protected abstract AdSessionContext createAdSessionContext(WebView webView);

    protected abstract AdSessionConfiguration createAdSessionConfiguration();

    public abstract void trackLoaded();

    protected void onSessionCreated(AdSession session) {
    }

    /** Starts a session on the ad's view; false when the configuration or context can't be made. */
    public synchronized boolean startSession(View adView) {
        if (adSession != null) {
            return true;
        }
        AdSessionConfiguration configuration = createAdSessionConfiguration();
        AdSessionContext context = createAdSessionContext(adView instanceof WebView ? (WebView) adView : null);
        if (configuration == null || context == null) {
            return false;
        }
        AdSession session = AdSession.createAdSession(configuration, context);
        session.registerAdView(adView);
        adEvents = AdEvents.createAdEvents(session);
        onSessionCreated(session);
        session.start();
        adSession = session;
        return true;
    }

    public synchronized void stopSession() {
        if (adSession != null) {
            adSession.finish();
        }
    }

    /** Runs a tracking call on the running session, logging a failure. */
    protected void execute(String name, Runnable call) {
        AdSession session = adSession;
        if (session == null || !session.isStarted()) {
            return;
        }
        try {
            call.run();
        } catch (Throwable th) {
            logger.log(tag, "Failed to track " + name, th);
        }
    }

    /** Leaves the views over the ad out of the running session's measurement. */
    public void addFriendlyObstructions(View adView, final java.util.List<? extends FriendlyObstruction> obstructions) {
        execute("addFriendlyObstructions", new Runnable() {
            @Override
            public void run() {
                for (FriendlyObstruction obstruction : obstructions) {
                    adSession.addFriendlyObstruction(obstruction.getView(), obstruction.getPurpose(), obstruction.getReason());
                }
            }
        });
    }

    public void a(View adView, java.util.List<? extends FriendlyObstruction> obstructions) {
        addFriendlyObstructions(adView, obstructions);
    }

    /** Records a playback error on the running session. */
    public void trackError(final String message) {
        execute("trackError", new Runnable() {
            @Override
            public void run() {
                adSession.record("error " + message);
            }
        });
    }
}
