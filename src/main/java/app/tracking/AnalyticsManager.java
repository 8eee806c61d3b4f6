/*
 * Links device volume and app foreground state to the ad sessions and the Recorder. A lazily
 * created singleton is what TrackerRegistry starts and stops. init must run before start or stop,
 * because it builds the VolumeObserver those calls use, passing a new Handler and this object as
 * the listener. start makes this the ForegroundDetector listener, resumes the Recorder and starts
 * the observer, and stop undoes each step. Volume changes are kept in scale and pushed to every
 * active session's driver.
 */
package app.tracking;

import android.content.Context;
import android.os.Handler;

import app.volume.ConfigProvider;
import app.volume.Config;
import app.volume.ObserverFactory;
import app.volume.TrackingListener;
import app.volume.VolumeObserver;
import recording.Recorder;
import adsession.AdSessionImpl;

public class AnalyticsManager implements TrackingListener, ForegroundDetector.ForegroundListener {
    private static AnalyticsManager instance;
    private final ConfigProvider configProvider;
    private final ObserverFactory observerFactory;
    private TrackerRegistry registry;
    private float scale = 0.0f;
    private VolumeObserver volumeObserver;

    public AnalyticsManager(ObserverFactory observerFactory, ConfigProvider configProvider) {
        this.observerFactory = observerFactory;
        this.configProvider = configProvider;
    }

    /**
     * Builds the shared instance on first call with a fresh ObserverFactory and ConfigProvider;
     * later calls return that same object.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager(new ObserverFactory(), new ConfigProvider());
        }
        return instance;
    }

    /**
     * The registry is fetched lazily on first use and then reused.
     */
    private TrackerRegistry getRegistry() {
        if (this.registry == null) {
            this.registry = TrackerRegistry.getInstance();
        }
        return this.registry;
    }

    @Override
    public void onScaleChanged(float value) {
        // Stored first so getScale reports the latest value even when no session is active. A
        // session activated later gets no volume from here until the next change.
        this.scale = value;
        for (AdSessionImpl tracker : getRegistry().getActive()) {
            tracker.getDriver().setVolume(value);
        }
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        // Foreground resumes the Recorder and background pauses it. Calls only arrive while the
        // detector is started with this object as its listener.
        if (foreground) {
            Recorder.getInstance().resume();
        } else {
            Recorder.getInstance().pause();
        }
    }

    public void init(Context context) {
        Config config = this.configProvider.getConfig();
        // new Handler() binds to the calling thread's Looper and throws if that thread has none,
        // so init must run on a Looper thread.
        this.volumeObserver = this.observerFactory.create(new Handler(), context, config, this);
    }

    public void start() {
        // The listener is set before start, but start itself does not call the listener; only
        // later lifecycle changes reach onForegroundChanged.
        ForegroundDetector.getInstance().setListener(this);
        ForegroundDetector.getInstance().start();
        Recorder.getInstance().resume();
        this.volumeObserver.start();
    }

    public void stop() {
        Recorder.getInstance().stop();
        // ForegroundDetector.stop also clears its listener, so a later start must set it again, as
        // start above does.
        ForegroundDetector.getInstance().stop();
        this.volumeObserver.stop();
    }

    public float getScale() {
        return this.scale;
    }
}
