package app.volume;

import android.content.Context;
import android.os.Handler;

/** Makes the volume observer that reports to a listener. */
public final class ObserverFactory {

    public VolumeObserver create(Handler handler, Context context, Config config, TrackingListener listener) {
        return new VolumeObserver(handler, context, config, listener);
    }
}
