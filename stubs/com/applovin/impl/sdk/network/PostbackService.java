// Stand-in for the AppLovin SDK's postback service (the SDK is not served): sends each postback's GET on the task manager.
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.task.RunnableTask;

public class PostbackService {
    private final SdkCore sdk;

    public PostbackService(SdkCore sdk) {
        this.sdk = sdk;
    }

    public void dispatchPostbackRequest(HttpRequest<String> request, boolean fromMainThread) {
        sdk.getTaskManager().execute(new RunnableTask(sdk, () -> sdk.getNetworkService().send(request, null, new NetworkService.ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String message, String response) {
                sdk.getLogger().logWarning("PostbackService", "Postback to " + request.getUrl() + " failed: " + code);
            }

            @Override
            public void onSuccess(String response, int code) {
                sdk.getLogger().debug("PostbackService", "Postback to " + request.getUrl() + " sent: " + code);
            }
        })));
    }

    /** Sends the postback through the postback task on the core's task manager. */
    public void a(l_2 request) {
        sdk.getTaskManager().execute(new com.applovin.impl.sdk.e.g_2(request, com.applovin.impl.sdk.e.o_2.a_2.a, (com.applovin.impl.sdk.p_2) sdk, null));
    }

    /** Postbacks are sent as they come, so none wait to be flushed. */
    public void c() {
    }
}
