// Stand-in for the ad SDK's text-response callback (not served), one for all its names: success with the body or failure with a message.
package com.mbridge.msdk.foundation.same.net.listener;

public abstract class StringResponseListener {
    public abstract void onSuccess(String response);

    public abstract void onFailure(String message);
}
