// Stand-in for the AppLovin SDK's activity lifecycle tracking (the SDK is not served): keeps the activity in front.
package com.applovin.impl.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private WeakReference<Activity> current = new WeakReference<>(null);
    private long sessionStartMillis;
    private boolean registered;

    /** Starts the session. */
    public void a(Context context) {
        sessionStartMillis = System.currentTimeMillis();
    }

    /** Starts following the app's activities. */
    public synchronized void b(Context context) {
        if (!registered && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    /** The activity in front, or null. */
    public Activity a() {
        return current.get();
    }

    /** Hands the app's activity lifecycle to the callbacks too. */
    public void a(Application.ActivityLifecycleCallbacks callbacks) {
        Context context = SdkCore.getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(callbacks);
        }
    }

    /** Stops handing the app's activity lifecycle to the callbacks. */
    public void b(Application.ActivityLifecycleCallbacks callbacks) {
        Context context = SdkCore.getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    public long getSessionStartMillis() {
        return sessionStartMillis;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    private volatile boolean paused;

    /** Whether the app's activity in front was paused and none resumed since. */
    public boolean isApplicationPaused() {
        return paused;
    }
}
