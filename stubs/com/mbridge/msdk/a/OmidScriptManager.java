// Stand-in for the ad SDK's OM script loader (not served): downloads the two scripts from the URLs the settings give.
package com.mbridge.msdk.a;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.same.net.listener.StringResponseListener;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;

public final class OmidScriptManager {
    private OmidScriptManager() {
    }

    public static void loadOmidServiceScript(Context context) {
        if (context == null || TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_URL)) {
            return;
        }
        new BaseRequest(context).get(0, MBridgeConstans.OMID_JS_SERVICE_URL, null, new StringResponseListener() {
            @Override
            public void onSuccess(String content) {
                MBridgeConstans.OMID_JS_SERVICE_CONTENT = content;
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public static void loadOmidH5Script(Context context) {
        if (context == null || TextUtils.isEmpty(MBridgeConstans.OMID_JS_H5_URL)) {
            return;
        }
        new BaseRequest(context).get(0, MBridgeConstans.OMID_JS_H5_URL, null, new StringResponseListener() {
            @Override
            public void onSuccess(String content) {
                MBridgeConstans.OMID_JS_H5_CONTENT = content;
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
