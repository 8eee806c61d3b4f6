/*
 * Tracks one ad view, its friendly obstructions and its lifecycle flags, and forwards events to a
 * driver chosen by creative type: a WebView driver for HTML or JavaScript, a native driver
 * otherwise. The constructor adds the session to the shared TrackerRegistry, start activates it
 * there, and finish notifies the driver, unregisters the session, then releases and nulls the
 * driver. Loaded or data events and impressions are each allowed once, and a repeat throws.
 * Registering a view clears it from every other registered session that holds it.
 */
package adsession;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

import strings.StringDecoder;
import app.tracking.AnalyticsManager;
import app.tracking.TrackerRegistry;
import app.tracking.ViewTrackingInfo;
import app.device3.Preconditions;
import y4.ViewRef;
import z4.NativeDriver;
import z4.SessionDriver;
import z4.WebViewDriver;

public class AdSessionImpl extends AdSession2 {

    /**
     * A friendly obstruction description must match this pattern in full, and is checked only
     * after the 50-character limit.
     */
    private static final Pattern idPattern = Pattern.compile(StringDecoder.a(""));
    /**
     * Keeps insertion order, and findObstruction compares views by reference so each view appears
     * at most once.
     */
    private final List<ViewTrackingInfo> friendlyObstructions = new ArrayList<>();
    private final AdSessionContext2 context;
    private final AdSessionConfiguration2 configuration;
    private final String sessionId;
    /**
     * Always holds a non-null wrapper; getAdView reads through it, and other sessions clear it
     * when they register the same view.
     */
    private ViewRef viewRef;
    private boolean started = false;
    private boolean finished = false;
    /**
     * Set by both sendLoaded and sendData, so the two loaded paths share one once-only guard.
     */
    private boolean dataLoaded;
    private boolean impressionSent;
    private ObstructionListener obstructionListener;
    private SessionDriver driver;

    AdSessionImpl(AdSessionContext2 context, AdSessionConfiguration2 configuration) {
        this.context = context;
        this.configuration = configuration;
        sessionId = UUID.randomUUID().toString();
        // Gives viewRef a wrapper so getAdView and finish can use it before any view is
        // registered.
        setViewRef(null);
        if (configuration.getCreativeType() == CreativeType2.HTML || configuration.getCreativeType() == CreativeType2.JAVASCRIPT) {
            driver = new WebViewDriver(configuration.getWebView());
        } else {
            driver = new NativeDriver(configuration.getVerificationScriptMap(), configuration.getCustomId());
        }
        // The driver is initialized before the session joins the registry and before it receives
        // the context.
        driver.init();
        TrackerRegistry.getInstance().add(this);
        driver.setSessionContext(context);
    }

    private void ensureImpressionNotSent() {
        if (impressionSent) {
            throw new IllegalStateException(StringDecoder.a(""));
        }
    }

    private void ensureDataNotLoaded() {
        if (dataLoaded) {
            throw new IllegalStateException(StringDecoder.a(""));
        }
    }

    /**
     * Returns the first entry whose referenced view is the same object as the argument, or null if
     * none matches.
     */
    private ViewTrackingInfo findObstruction(View view) {
        ViewTrackingInfo ret = null;
        Iterator<ViewTrackingInfo> it = friendlyObstructions.iterator();
        while (it.hasNext()) {
            ViewTrackingInfo info = it.next();
            View obstruction = info.getViewRef().get();
            if (obstruction == view) {
                ret = info;
                break;
            }
        }
        return ret;
    }

    private void validateDescription(String desc) {
        if (desc != null) {
            // A 51-character description fails here before the pattern is tried; a null
            // description skips both checks.
            if (desc.length() > 50) {
                throw new IllegalArgumentException(StringDecoder.a(""));
            }
            if (!idPattern.matcher(desc).matches()) {
                throw new IllegalArgumentException(StringDecoder.a(""));
            }
        }
    }

    private static void validateView(View view) {
        if (view == null) {
            throw new IllegalArgumentException(StringDecoder.a(""));
        }
    }

    private void setViewRef(View view) {
        viewRef = new ViewRef(view);
    }

    /**
     * Clears the view reference of any other registered session that currently holds this exact
     * view object; a null or empty registry result makes this a no-op.
     */
    private void detachFromOtherSessions(View view) {
        Collection<AdSessionImpl> sessions = TrackerRegistry.getInstance().getAll();
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        for (AdSessionImpl s : sessions) {
            if (s != this) {
                View current = s.getAdView();
                if (current == view) {
                    s.viewRef.clear();
                }
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void clearFriendlyObstructions() {
        if (finished) {
            return;
        }
        friendlyObstructions.clear();
    }

    @Override
    public void addFriendlyObstruction(View view, FriendlyPurpose purpose, @Nullable String reason) {
        if (finished) {
            return;
        }
        validateView(view);
        validateDescription(reason);
        ViewTrackingInfo info = findObstruction(view);
        // Adding a view that is already present is ignored, and the first purpose and reason are
        // kept.
        if (info == null) {
            friendlyObstructions.add(new ViewTrackingInfo(view, purpose, reason));
        }
    }

    @Override
    public void error(ErrorType2 errorType, String message) {
        // The other mutators return silently once finished, but error throws, because the driver
        // has been released and nulled.
        if (finished) {
            throw new IllegalStateException(StringDecoder.a(""));
        }
        Preconditions.checkNotNull(errorType, StringDecoder.a(""));
        Preconditions.checkNotEmpty(message, StringDecoder.a(""));
        getDriver().sendError(errorType, message);
    }

    @Override
    public void finish() {
        if (finished) {
            return;
        }
        // The view and obstructions are cleared and the flag is set before sendFinish. The driver
        // is released only after it has sent the finish and the session is unregistered. Nulling
        // the driver afterward makes getDriver return null from then on.
        viewRef.clear();
        clearFriendlyObstructions();
        finished = true;
        getDriver().sendFinish();
        TrackerRegistry.getInstance().remove(this);
        getDriver().release();
        driver = null;
        obstructionListener = null;
    }

    @Override
    public String getId() {
        return sessionId;
    }

    @Override
    public void registerAdView(View view) {
        if (finished) {
            return;
        }
        Preconditions.checkNotNull(view, StringDecoder.a(""));
        // Registering the current view again returns early, so the driver is not notified and
        // other sessions are not scanned.
        if (getAdView() == view) {
            return;
        }
        setViewRef(view);
        // The driver hears about the new view before other sessions lose it.
        getDriver().onAdViewChanged();
        detachFromOtherSessions(view);
    }

    @Override
    public void removeFriendlyObstruction(View view) {
        if (finished) {
            return;
        }
        validateView(view);
        ViewTrackingInfo info = findObstruction(view);
        if (info != null) {
            friendlyObstructions.remove(info);
        }
    }

    @Override
    public void start() {
        // started is never reset, so a second call does nothing, even after finish.
        if (started) {
            return;
        }
        started = true;
        TrackerRegistry.getInstance().activate(this);
        // The scale is read from the AnalyticsManager singleton when the session starts and is set
        // on the driver before startSession.
        float scale = AnalyticsManager.getInstance().getScale();
        driver.setScale(scale);
        driver.startSession(this, configuration);
    }

    @SuppressWarnings("WeakerAccess")
    public List<ViewTrackingInfo> getFriendlyObstructions() {
        // Returns the live list, so callers see later additions and removals.
        return friendlyObstructions;
    }

    /**
     * Does nothing without a listener. Otherwise it resolves each reference and passes only the
     * non-null views with this session's id: three refs with one resolving to null yield a list of
     * two.
     */
    public void notifyObstructions(List<ViewRef> views) {
        if (!hasObstructionListener()) {
            return;
        }
        List<View> realObstructions = new ArrayList<>();
        for (ViewRef ref : views) {
            View v = ref.get();
            if (v != null) {
                realObstructions.add(v);
            }
        }
        obstructionListener.onPossibleObstructionsDetected(sessionId, realObstructions);
    }

    void sendData(@NonNull JSONObject base) {
        // The flag is set only after the driver call returns, so if the driver throws, the load
        // can be tried again.
        ensureDataNotLoaded();
        getDriver().sendLoadedWithData(base);
        dataLoaded = true;
    }

    public boolean hasObstructionListener() {
        return obstructionListener != null;
    }

    void sendImpression() {
        // Same once-only pattern for the impression: a second call throws IllegalStateException.
        ensureImpressionNotSent();
        getDriver().sendImpression();
        impressionSent = true;
    }

    void sendLoaded() {
        ensureDataNotLoaded();
        getDriver().sendLoaded();
        dataLoaded = true;
    }

    public View getAdView() {
        return viewRef.get();
    }

    public boolean isActive() {
        // True only between start and finish; a finished session never becomes active again,
        // because started stays true.
        return started && !finished;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isStarted() {
        return started;
    }

    public SessionDriver getDriver() {
        return driver;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isImpressionOwner() {
        return context.isImpressionOwner();
    }

    public boolean isMediaOwner() {
        return context.isMediaOwner();
    }
}
