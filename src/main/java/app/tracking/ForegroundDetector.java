/*
 * Tracks whether the app is in the background using Application activity callbacks. State changes
 * are pushed to every registered session's driver and to one optional listener. register hooks the
 * callbacks in; start marks the detector started, resets it to foreground and pushes that state.
 * Changes are forwarded only while the detector is started. Any activity start means foreground.
 * An activity stop means background only when this process's importance is not FOREGROUND and no
 * active session's ad view has window focus.
 */
package app.tracking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import adsession.AdSessionImpl;

public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    @SuppressLint({"StaticFieldLeak"})
    private static ForegroundDetector instance = new ForegroundDetector();
    /**
     * Starts false, and both start and stop reset it to false.
     */
    private boolean background;
    private ForegroundListener listener;
    /**
     * Gates all notifications; while false, updateBackground still records the state silently.
     */
    private boolean started;

    public interface ForegroundListener {
        void onForegroundChanged(boolean foreground);
    }

    public static ForegroundDetector getInstance() {
        return instance;
    }

    private ForegroundDetector() {
    }

    /**
     * Acts only on a real change, so repeated stop or start events with the same result notify
     * nobody.
     */
    private void updateBackground(boolean background) {
        if (this.background != background) {
            this.background = background;
            if (this.started) {
                notifyTrackers();
                if (this.listener != null) {
                    this.listener.onForegroundChanged(!background);
                }
            }
        }
    }

    /**
     * Goes over every registered session, not only the active ones.
     */
    private void notifyTrackers() {
        boolean foreground = !this.background;
        for (AdSessionImpl tracker : TrackerRegistry.getInstance().getAll()) {
            tracker.getDriver().setBackground(foreground);
        }
    }

    /**
     * Only an Application context registers; any other Context is ignored without error.
     */
    public void register(@NonNull Context context) {
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    /**
     * Pushes the foreground state to all sessions but does not call the listener.
     */
    public void start() {
        this.started = true;
        this.background = false;
        notifyTrackers();
    }

    /**
     * The lifecycle callbacks stay registered, so later events still update the field but notify
     * nobody until start is called again.
     */
    public void stop() {
        this.started = false;
        this.background = false;
        this.listener = null;
    }

    @RequiresApi(api = 16)
    @VisibleForTesting
    ActivityManager.RunningAppProcessInfo getProcessInfo() {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills in this process's importance, which onActivityStopped compares
        // with IMPORTANCE_FOREGROUND.
        ActivityManager.getMyMemoryState(processInfo);
        return processInfo;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Any single activity start counts as returning to the foreground.
        updateBackground(false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Below API 16 an activity stop never moves the detector to background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            boolean wasInBackground = getProcessInfo().importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            // Stays in the foreground while any active tracker's view still has window focus.
            boolean noFocusedAdView = true;
            // Both getActive membership and the session's own isActive must hold before its view
            // is checked.
            for (AdSessionImpl tracker : TrackerRegistry.getInstance().getActive()) {
                if (tracker.isActive()) {
                    View adView = tracker.getAdView();
                    if (adView != null && adView.hasWindowFocus()) {
                        noFocusedAdView = false;
                    }
                }
            }
            // Example: importance VISIBLE gives wasInBackground true. If an active ad view still
            // has focus, the result is false and the app stays foreground; with no focused view
            // the result is true, so background.
            updateBackground(wasInBackground && noFocusedAdView);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
