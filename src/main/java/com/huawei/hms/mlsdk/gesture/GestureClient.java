/*
 * Keeps one process-wide client that drives a remote gesture delegate obtained through
 * GestureInitializer. init loads the initializer with a context and asks the adapter manager to
 * fetch the module if needed; initialize passes options and a wrapped dynamic context to the
 * delegate once and sets a shared flag on success. detect checks availability, initializes lazily
 * if the flag is unset, then forwards the frame to the delegate; release destroys the delegate
 * when initialized and frees the adapter manager and initializer. Every method except isAvailable
 * synchronizes on the singleton and shares the flag; failures come back as -1 or an empty list,
 * with exceptions logged rather than rethrown.
 */
package com.huawei.hms.mlsdk.gesture;

import android.content.Context;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.gesture.common.GestureFrameParcel;
import com.huawei.hms.mlkit.gesture.common.GestureOptionsParcel;
import com.huawei.hms.mlkit.gesture.common.GestureParcel;
import com.huawei.hms.mlkit.gesture.common.IRemoteGestureDelegate;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class GestureClient {
    /**
     * Set only when the delegate's initialize returns 0 and cleared only by release; it decides
     * whether detect initializes again and whether release calls destroy.
     */
    private boolean initialized = false;

    private GestureClient() {
    }

    /**
     * JVM class initialization creates exactly one instance, the first time getInstance reads the
     * holder.
     */
    private static final class ClientHolder {
        static final GestureClient instance = new GestureClient();
    }

    public static GestureClient getInstance() {
        return ClientHolder.instance;
    }

    // 执行下载
    private void notifyDownload(Context context) {
        // Passes the gesture initializer so the adapter manager can decide, for this context,
        // whether the module still has to be fetched.
        AvailableAdapterManager.getInstance()
                .notifyDownloadIfNeeded(context, GestureInitializer.getInstance());
    }

    /**
     * Returns 0 on success or when already initialized, and -1 otherwise; for example, a delegate
     * result of 2 is logged, -1 is returned and the flag stays false, so the next call tries
     * again.
     */
    public synchronized int initialize(GestureOptionsParcel optionsParcel) {
        if (initialized) {
            return 0;
        }

        SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));

        IInitializer initializer = GestureInitializer.getInstance();

        IInterface delegate = initializer.getDynamicDelegate();
        // A null delegate means no remote module is loaded yet; the method fails without touching
        // the flag.
        if (delegate == null) {
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return -1;
        }

        try {
            // Wrapping the dynamic context lets it cross the binder call as an IObjectWrapper.
            IObjectWrapper wrapper = ObjectWrapper.wrap(initializer.getDynamicContext());
            int ret = -1;
            // If the delegate is of another type, ret keeps -1 and the failure branch runs.
            if (delegate instanceof IRemoteGestureDelegate) {
                ret = ((IRemoteGestureDelegate) delegate).initialize(wrapper, optionsParcel);
            }
            if (ret == 0) {
                initialized = true;
                SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                SmartLog.e(StringDecoder.decode(""), StringDecoder.decode("") + ret);
                return -1;
            }
            return ret;
        } catch (Exception e) {
            String msg = StringDecoder.decode("") +
                    e;
            SmartLog.e(StringDecoder.decode(""), msg);
        }
        return -1;
    }

    // 总体释放
    public synchronized void release(Context context) {
        SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
        // Destroy runs only after a successful initialize; the adapter manager and initializer are
        // released in every case.
        if (initialized) {
            destroy();
            // Clearing the flag makes the next detect call initialize again.
            initialized = false;
        }

        AvailableAdapterManager.getInstance().release(context);
        GestureInitializer.getInstance().release();
    }

    // 初始化
    public synchronized void init(Context context) {

        // The initializer must be loaded with the context before the download check and before any
        // delegate is requested.
        GestureInitializer.getInstance().initial(context);
        // Trigger the module download if needed
        notifyDownload(context);
    }

    // 检测
    public synchronized List<GestureParcel> detect(Context context,
            GestureFrameParcel mat, GestureOptionsParcel optionsParcel) {
        // A null context of use here is not checked; each failure path below returns a fresh empty
        // list, so callers see no results instead of an exception.
        SmartLog.d(StringDecoder.decode(""), StringDecoder.decode(""));
        // Availability is checked first, so no initialization is attempted while the module is
        // unavailable.
        if (!isAvailable(context)) {
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return new ArrayList<GestureParcel>();
        }
        if (!initialized) {
            // Lazy initialization reuses the detect options; the nested synchronized call
            // re-enters the same monitor.
            int code = initialize(optionsParcel);
            if (code >= 0) {
                initialized = true;
            }
        }

        if (!initialized) {
            SmartLog.e(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return new ArrayList<GestureParcel>();
        }

        // The delegate is fetched again on each call rather than cached here.
        IInterface delegate = GestureInitializer.getInstance().getDynamicDelegate();
        if (delegate == null) {
            SmartLog.e(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return new ArrayList<GestureParcel>();
        }

        try {
            // A delegate of another type falls through to the empty list.
            if (delegate instanceof IRemoteGestureDelegate) {
                return ((IRemoteGestureDelegate) delegate).detect(mat, optionsParcel);
            }
        } catch (Exception e) {
            String msg = StringDecoder.decode("") +
                    e;
            SmartLog.e(StringDecoder.decode(""), msg);
        }

        return new ArrayList<GestureParcel>();
    }

    // 检测释放
    public synchronized void destroy() {
        // Destroy does not clear the flag; only release does, so a direct call leaves detect
        // believing the delegate is still initialized.
        SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
        IInterface delegate = GestureInitializer.getInstance().getDynamicDelegate();
        if (delegate == null) {
            SmartLog.e(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;
        }

        try {
            if (delegate instanceof IRemoteGestureDelegate) {
                ((IRemoteGestureDelegate) delegate).destroy();
            }
        } catch (Exception e) {
            String msg = StringDecoder.decode("") + e;
            SmartLog.e(StringDecoder.decode(""), msg);
        }
    }

    /**
     * Not synchronized; it only asks the adapter manager about the gesture initializer for this
     * context.
     */
    public boolean isAvailable(Context context) {
        AvailableAdapterManager manager = AvailableAdapterManager.getInstance();
        return manager.isAvailable(context, GestureInitializer.getInstance());
    }
}
