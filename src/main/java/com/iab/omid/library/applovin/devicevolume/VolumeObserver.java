/*
 * Reports the device volume to a listener. startObserving reads the current value, notifies the
 * listener once, and then registers this observer. Each later onChange reads the value again and
 * notifies only if it differs from lastVolume. lastVolume is the only state these paths share.
 * stopObserving unregisters the observer.
 */
package com.iab.omid.library.applovin.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import strings.StringDecoder;

public final class VolumeObserver extends ContentObserver {

    private final Context context;

    private final AudioManager audioManager;

    private final a_2 volumeCalculator;

    private final c_2 listener;

    /**
     * Holds the last value sent to the listener. It is compared with exact float equality, so any
     * differing value triggers a callback.
     */
    private float lastVolume;

    public VolumeObserver(Handler handler, Context context, a_2 volumeCalculator, c_2 listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(StringDecoder.decode(""));
        this.volumeCalculator = volumeCalculator;
        this.listener = listener;
    }

    private float getCurrentVolumeRatio() {
        // Passes the current level and the maximum level of the same stream to the calculator. The
        // listener receives whatever float the calculator returns.
        return volumeCalculator.a(audioManager.getStreamVolume(3), audioManager.getStreamMaxVolume(3));
    }

    private boolean isVolumeChanged(float currentVolumeRatio) {
        return currentVolumeRatio != lastVolume;
    }

    private void notifyListener() {
        listener.a(lastVolume);
    }

    public void startObserving() {
        // The first reading is sent before registration, so the listener has a value even if no
        // setting ever changes.
        lastVolume = getCurrentVolumeRatio();
        notifyListener();
        // Registration includes descendants, so onChange fires for changes to any system setting,
        // not only volume. That is why onChange compares values before notifying. Callbacks arrive
        // on the handler given to the constructor.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stopObserving() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float currentVolumeRatio = getCurrentVolumeRatio();
        if (isVolumeChanged(currentVolumeRatio)) {
            lastVolume = currentVolumeRatio;
            notifyListener();
        }
    }
}
