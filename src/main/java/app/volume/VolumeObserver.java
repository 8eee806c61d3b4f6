/*
 * Reports the music stream volume, scaled by Config, to a listener. start takes a first reading,
 * notifies the listener once, then registers for changes under the system settings URI. Each
 * onChange rereads the volume and notifies only when the scaled value differs from the last one
 * reported; stop unregisters.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import strings.StringDecoder;

public final class VolumeObserver extends ContentObserver {

    private final AudioManager audioManager;
    private final Context context;
    private final Config volumeScaler;
    private final TrackingListener listener;

    /**
     * Last scaled value given to the listener; it stays 0 until start runs.
     */
    private float lastVolume;

    public VolumeObserver(Handler handler, Context context, Config volumeScaler, TrackingListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(StringDecoder.decode(""));
        this.volumeScaler = volumeScaler;
        this.listener = listener;
    }

    private boolean isChanged(float newVolume) {
        return newVolume != lastVolume;
    }

    private float readVolume() {
        // AudioManager.STREAM_MUSIC
        int streamType = 3;
        int currentVolume = audioManager.getStreamVolume(streamType);
        int maxVolume = audioManager.getStreamMaxVolume(streamType);
        return volumeScaler.scaleVolume(currentVolume, maxVolume);
    }

    private void notifyListener() {
        listener.onScaleChanged(lastVolume);
    }

    public void start() {
        lastVolume = readVolume();
        notifyListener();
        // Registering with descendants on the system settings URI makes onChange fire for
        // unrelated settings too, which isChanged filters out.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newVolume = readVolume();
        if (isChanged(newVolume)) {
            lastVolume = newVolume;
            notifyListener();
        }
    }
}
