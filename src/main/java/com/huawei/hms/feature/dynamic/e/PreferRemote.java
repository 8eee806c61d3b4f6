/*
 * Returns the remote module info when its compared value is positive, otherwise the local info
 * when that value is positive. Local info is fetched only when remote doesn't qualify.
 */
package com.huawei.hms.feature.dynamic.e;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.common.util.Logger;
import com.huawei.hms.feature.dynamic.DynamicModule;

import strings.StringDecoder;

public class PreferRemote implements DynamicModule.VersionPolicy {

    public static final String TAG = StringDecoder.decode("");

    @Override
    public Bundle getModuleInfo(Context context, String name) throws DynamicModule.LoadingException {
        Bundle remoteInfo = DynamicModule.getRemoteModuleInfo(context, name);
        if (remoteInfo.getInt(StringDecoder.decode("")) > 0) {
            Logger.i(TAG, StringDecoder.decode("") + name + StringDecoder.decode("") + remoteInfo.getInt(StringDecoder.decode("")));
            return remoteInfo;
        } else {
            Bundle localInfo = DynamicModule.getLocalModuleInfo(context, name);
            if (localInfo.getInt(StringDecoder.decode("")) > 0) {
                Logger.i(TAG, StringDecoder.decode("") + name + StringDecoder.decode("") + localInfo.getInt(StringDecoder.decode("")));
                return localInfo;
            } else {
                Logger.i(TAG, StringDecoder.decode(""));
                // When neither source has a positive value, callers get an empty bundle rather
                // than an exception, so they must check its contents themselves.
                return new Bundle();
            }
        }
    }
}
