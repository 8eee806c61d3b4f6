/*
 * Wraps a dynamically loaded remote hand keypoint delegate behind one process-wide instance. init
 * prepares the module and asks the availability manager to request a download if it is needed.
 * initDelegate initializes the remote delegate once and records success in the initialized flag.
 * detect checks availability, retries that initialization lazily, then forwards the frame to the
 * delegate, while release destroys the delegate and releases the module. Each method that reads or
 * writes the flag is synchronized on the single instance, and delegate errors are logged and
 * turned into -1 or an empty list rather than thrown.
 */
package com.huawei.hms.mlsdk.gesture;

import android.content.Context;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointFrameParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointOptionsParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointParcel;
import com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPDelegate;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;


public class HandKeypointEngine {

    /**
     * Holder idiom: INSTANCE is built only when getInstance first touches this nested class, and
     * JVM class initialization makes that construction happen once even under concurrent calls.
     */
    private static final class InstanceHolder {
        static final HandKeypointEngine INSTANCE = new HandKeypointEngine();
    }

    public static HandKeypointEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private HandKeypointEngine() {

    }

    /**
     * Set only after the remote initialize returns a non-negative code, and cleared only by
     * release; every method that touches it is synchronized, so reads and writes are serialized on
     * the instance monitor.
     */
    private boolean initialized = false;

    /**
     * Prepares the module through its initializer and then asks the availability manager to
     * trigger a module download if one is needed; it does not touch the initialized flag.
     */
    public synchronized void init(final Context context) {
        IInitializer module = HandKeypointInitializer.getInstance();
        module.initial(context);
        notifyModuleDownload(context);
    }

    /**
     * check if the hand keypoint module is available
     *
     * @param context app context
     * @return boolean if the module is available
     */
    public boolean isAvailable(final Context context) {
        IInitializer module = HandKeypointInitializer.getInstance();
        return AvailableAdapterManager.getInstance().isAvailable(context, module);
    }

    /**
     * Initializes the remote hand keypoint delegate
     *
     * @param optionsParcel detection options
     * @return int init status, negative on failure
     */

    public synchronized int initDelegate(HandKeypointOptionsParcel optionsParcel) {
        // check if the Engine is already initialized
        if (initialized) {
            // A repeat call reports 0 rather than the code of the first success, so callers can
            // only rely on the sign of the result.
            return 0;
        }
        SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
        IInitializer module = HandKeypointInitializer.getInstance();
        // get the remote delegate and check that it exists
        IInterface delegateObj = module.getDynamicDelegate();
        // With no delegate nothing can be initialized, so -1 is returned and the flag stays false.
        if (delegateObj == null) {
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return -1;
        }
        try {
            // The module's own context is wrapped so it can be passed across the remote interface
            // as an IObjectWrapper.
            IObjectWrapper objWrapper = ObjectWrapper.wrap(module.getDynamicContext());
            int code = -1;
            // A delegate of any other interface type leaves code at -1, which the next branch
            // treats as failure.
            if (delegateObj instanceof IRemoteHKPDelegate) {
                code = ((IRemoteHKPDelegate) delegateObj).initialize(objWrapper, optionsParcel);
            }
            // Example: initialize returning 0 or 3 sets the flag and returns that value; a return
            // of -5 is logged and collapsed to -1.
            if (code >= 0) {
                initialized = true;
                SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
                return code;
            } else {
                SmartLog.e(StringDecoder.decode(""), StringDecoder.decode("") + code);
                return -1;
            }
        } catch (Exception e) {
            // An exception from the remote call leaves the flag false, so the next detect attempts
            // initialization again.
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
        return -1;
    }

    /**
     * detect method
     */
    public synchronized List<HandKeypointParcel> detect(final Context context, final HandKeypointFrameParcel frame,
        final HandKeypointOptionsParcel optionsParcel) {
        // An unavailable module gives an empty list before any initialization is attempted.
        if (!this.isAvailable(context)) {
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return new ArrayList<>();
        }
        // Lazy initialization: if the attempt at analyzer creation failed, each later detect call
        // retries it until one succeeds.
        if (!initialized) {
            int code = initDelegate(optionsParcel);
            if (code >= 0) {
                initialized = true;
            }
        }
        if (!this.initialized) {
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return new ArrayList<>();
        }
        IInitializer module = HandKeypointInitializer.getInstance();
        // get the remote delegate and check that it exists
        IInterface delegateObj = module.getDynamicDelegate();
        // The delegate is fetched again on every call rather than cached, so a delegate that has
        // gone away is noticed here.
        if (delegateObj == null) {
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return new ArrayList<>();
        }
        try {
            if (delegateObj instanceof IRemoteHKPDelegate) {
                // The remote result is returned unchanged and may be null; the analyzer's
                // conversion turns null into an empty list.
                return ((IRemoteHKPDelegate) delegateObj).detect(frame, optionsParcel);
            }
            return new ArrayList<>();
        } catch (Exception e) {
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
        return new ArrayList<>();
    }

    /**
     * Order matters: the delegate is destroyed while still marked initialized, the flag is cleared
     * so a later detect re-initializes, and only then are the availability manager and the module
     * released.
     */
    public synchronized void release(final Context context) {
        SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
        if (initialized) {
            destroy();
            initialized = false;
        }
        AvailableAdapterManager.getInstance().release(context);
        IInitializer module = HandKeypointInitializer.getInstance();
        module.release();
    }

    /**
     * the destroy method
     */
    public synchronized void destroy() {
        // Unlike release, this leaves the initialized flag untouched.
        SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
        IInitializer module = HandKeypointInitializer.getInstance();
        // get the remote delegate and check that it exists
        IInterface delegateObj = module.getDynamicDelegate();
        if (delegateObj == null) {
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        try {
            if (delegateObj instanceof IRemoteHKPDelegate) {
                ((IRemoteHKPDelegate) delegateObj).destroy();
            }
        } catch (Exception e) {
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
    }

    /**
     * notify Download
     *
     * @param context context
     */
    private void notifyModuleDownload(final Context context) {
        // Passes the same module object that init and isAvailable use to the availability manager.
        IInitializer module = HandKeypointInitializer.getInstance();
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, module);
    }
}
