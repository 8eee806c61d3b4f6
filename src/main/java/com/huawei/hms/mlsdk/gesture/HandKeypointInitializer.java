package com.huawei.hms.mlsdk.gesture;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

import strings.StringDecoder;

/**
 * This implements the {@link AbstractInitializer} interface. It is used to create the remote hand keypoint delegate.
 *
 */
public class HandKeypointInitializer extends AbstractInitializer {

    private HandKeypointInitializer() {}

    /**
     * Get singleton instance
     *
     * @return singleton instance
     */
    public static HandKeypointInitializer getInstance() {
        return HandKeypointHolder.instance;
    }

    /**
     * {@inheritDoc}
     * @param binder binder
     *
     * @return Interface
     * @throws Exception Exception
     */
    @Override
    protected IInterface generateDynamicDelegateBridge(IBinder binder) throws Exception {
        SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
        return IRemoteHKPCreator.Stub.asInterface(binder).newRemoteHandKeypointDelegate();
    }

    /**
     * {@inheritDoc}
     *
     * @return Interface
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        return super.getDynamicDelegate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCreatorClass() {
        return StringDecoder.decode("");
    }

    /**
     * {@inheritDoc}
     *
     * @return int
     */
    @Override
    protected int getMinApkVersion() {
        return 10000300;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
        SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * {@inheritDoc}
     *
     * @return a string value
     */
    @Override
    protected String getModuleName() {
        return StringDecoder.decode("");
    }

    private static final class HandKeypointHolder {
        static final HandKeypointInitializer instance = new HandKeypointInitializer();
    }

}
