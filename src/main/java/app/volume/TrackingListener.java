package app.volume;

/** Told the device volume ratio whenever it changes. */
public interface TrackingListener {

    void onScaleChanged(float value);
}
