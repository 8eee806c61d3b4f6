/*
 * Singleton subclass of AbstractInitializer that fills in the gesture-specific hooks: it turns the
 * module's binder into a remote gesture delegate through IRemoteGestureCreator and supplies the
 * module name, creator class and a fixed minimum value. GestureClient obtains its delegate through
 * getDynamicDelegate.
 */
package com.huawei.hms.mlsdk.gesture;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.gesture.common.IRemoteGestureCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

import strings.StringDecoder;

public class GestureInitializer extends AbstractInitializer {

    private GestureInitializer() {
    }

    public static GestureInitializer getInstance() {
        return InitializerHolder.instance;
    }

    /**
     * Converts the binder to a creator stub and asks it for a new delegate; exceptions propagate
     * to the base class.
     */
    @Override
    protected IInterface generateDynamicDelegateBridge(IBinder binder) throws Exception {
        SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
        return IRemoteGestureCreator.Stub.asInterface(binder).newRemoteGestureDelegate();
    }

    /**
     * Adds only a log line, then defers to the base class under this instance's lock.
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
        return super.getDynamicDelegate();
    }

    /**
     * Fixed value the base class reads through this hook.
     */
    @Override
    protected int getMinApkVersion() {
        return 10000300;
    }

    /**
     * Only logs; no base-class state is cleared by this override.
     */
    @Override
    public void release() {
        SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected String getModuleName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getCreatorClass() {
        return StringDecoder.decode("");
    }

    /**
     * Class initialization creates the single instance on first access.
     */
    private static final class InitializerHolder {
        static final GestureInitializer instance = new GestureInitializer();
    }

}
