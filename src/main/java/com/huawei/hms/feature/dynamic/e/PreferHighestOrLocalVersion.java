/*
 * Chooses between the remote and the local module info bundle for a named module. The local bundle
 * wins when its compared value is positive and at least the remote one. A failed remote query is
 * remembered and replaced by an empty bundle, so the comparison can still run.
 */
package com.huawei.hms.feature.dynamic.e;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.common.util.Logger;
import com.huawei.hms.feature.dynamic.DynamicModule;

import strings.StringDecoder;

public class PreferHighestOrLocalVersion implements DynamicModule.VersionPolicy {

    public static final String TAG = StringDecoder.decode("");

    @Override
    public Bundle getModuleInfo(Context context, String name) throws DynamicModule.LoadingException {
        Bundle remoteInfo;
        DynamicModule.LoadingException remoteException = null;
        try {
            remoteInfo = DynamicModule.getRemoteModuleInfo(context, name);
        } catch (DynamicModule.LoadingException e) {
            if (e.getBundle() != null) {
                remoteException = new DynamicModule.LoadingException(e.getMessage(), e.getBundle());
            } else {
                remoteException = new DynamicModule.LoadingException(e.getMessage());
            }
            Logger.w(TAG, StringDecoder.decode("") + e.getMessage() + StringDecoder.decode(""));
            remoteInfo = new Bundle();
        }
        Bundle localInfo = DynamicModule.getLocalModuleInfo(context, name);

        Logger.i(TAG, StringDecoder.decode("") + name + StringDecoder.decode("") + remoteInfo.getInt(StringDecoder.decode("")));
        Logger.i(TAG, StringDecoder.decode("") + name + StringDecoder.decode("") + localInfo.getInt(StringDecoder.decode("")));
        // With local 5 and remote 3, local is returned. After a remote failure the empty bundle
        // reads 0, so the next branch passes only when the remote query succeeded. Otherwise the
        // saved exception is thrown.
        if (localInfo.getInt(StringDecoder.decode("")) > 0 && localInfo.getInt(StringDecoder.decode("")) >= remoteInfo.getInt(StringDecoder.decode(""))) {
            Logger.i(TAG, StringDecoder.decode(""));
            return localInfo;
        } else if (remoteException == null || remoteInfo.getInt(StringDecoder.decode("")) != 0) {
            Logger.i(TAG, StringDecoder.decode(""));
            return remoteInfo;
        } else {
            throw remoteException;
        }
    }
}
