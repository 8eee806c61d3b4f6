// Stand-in for the AppLovin SDK's persistent postback sender (the SDK is not served): sends a postback over the network and reports it.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.network.NetworkService;
import com.applovin.impl.sdk.network.l_2;
import com.applovin.sdk.AppLovinPostbackListener;

public class PersistentPostbacks {
    private final SdkCore sdk;

    public PersistentPostbacks(SdkCore sdk) {
        this.sdk = sdk;
    }

    public void a(l_2 request, AppLovinPostbackListener listener) {
        sdk.getTaskManager().execute(() -> sdk.getNetworkService().send(request, null, new NetworkService.ResponseCallback<Object>() {
            @Override
            public void onFailure(int code, String message, Object response) {
                if (listener != null) {
                    listener.onPostbackFailure(request.a(), code);
                }
            }

            @Override
            public void onSuccess(Object response, int code) {
                if (listener != null) {
                    listener.onPostbackSuccess(request.a());
                }
            }
        }));
    }
}
