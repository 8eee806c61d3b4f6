/*
 * Checks that base device parameters are added to a NetRequest and that restricted ones are
 * dropped only after a value is stored in ConfigStore. The test adds the base parameters and
 * checks the OS info string, the app version name and the permission-level pair in the built
 * query. It then calls removeRestrictedParams once before and once after putting 0 under
 * "authority_".
 */
package com.mbridge.msdk.foundation.same.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.net.params.DeviceParams;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.store.config.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceParamsTest {
    @Test
    public void requestParametersAreBuiltAndRestrictedOnesRemoved() {
        AppInfoCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        NetRequest request = new NetRequest();
        DeviceParams.addBaseParams(request, RuntimeEnvironment.getApplication());
        // OS info is the word "android", a space, then Build.VERSION.RELEASE.
        assertEquals("android " + Build.VERSION.RELEASE, request.getParams().get(NetRequest.KEY_OS_INFO));
        assertTrue(request.getParams().containsKey(NetRequest.KEY_APP_VERSION_NAME));
        // buildParams gives the encoded key=value form, so the check looks for the exact pair with
        // value 1.
        assertTrue(request.buildParams().contains(NetRequest.KEY_PERMISSION_LEVEL + "=1"));

        // With no value stored yet, removal leaves the app version name in place.
        DeviceParams.removeRestrictedParams(request);
        assertTrue(request.getParams().containsKey(NetRequest.KEY_APP_VERSION_NAME));
        ConfigStore.getInstance().put("authority_", 0);
        // After 0 is stored under that key, removal drops both the app version name and the app
        // version code.
        DeviceParams.removeRestrictedParams(request);
        assertFalse(request.getParams().containsKey(NetRequest.KEY_APP_VERSION_NAME));
        assertFalse(request.getParams().containsKey(NetRequest.KEY_APP_VERSION_CODE));
    }
}
