/*
 * Fetches both remote and local module info and returns whichever has the higher compared value,
 * with ties going to remote. A remote query failure is not caught here and propagates to the
 * caller.
 */
package com.huawei.hms.feature.dynamic.e;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.common.util.Logger;
import com.huawei.hms.feature.dynamic.DynamicModule;

import strings.StringDecoder;

public class PreferHighestOrRemoteVersion implements DynamicModule.VersionPolicy {

    public static final String TAG = StringDecoder.decode("");

    @Override
    public Bundle getModuleInfo(Context context, String name) throws DynamicModule.LoadingException {
        Bundle remoteInfo = DynamicModule.getRemoteModuleInfo(context, name);
        Bundle localInfo = DynamicModule.getLocalModuleInfo(context, name);

        Logger.i(TAG, StringDecoder.decode("") + name + StringDecoder.decode("") + remoteInfo.getInt(StringDecoder.decode("")));
        Logger.i(TAG, StringDecoder.decode("") + name + StringDecoder.decode("") + localInfo.getInt(StringDecoder.decode("")));
        // With remote 4 and local 4, remote is returned. With remote 2 and local 6, local is
        // returned.
        if (remoteInfo.getInt(StringDecoder.decode("")) >= localInfo.getInt(StringDecoder.decode(""))) {
            Logger.i(TAG, StringDecoder.decode(""));
            return remoteInfo;
        } else {
            Logger.i(TAG, StringDecoder.decode(""));
            return localInfo;
        }
    }
}
