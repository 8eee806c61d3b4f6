// Stand-in for the SCAR signals library's base signal provider.
package signals;

import android.content.Context;

import com.unity3d.scar.adapter.common.a_2;

public abstract class SignalProvider {

    public abstract void generateQueryInfo(Context context, String requestName, boolean isInterstitial, a_2 status, SignalRequestCallback callback);

    public abstract void generateDefaultQueryInfo(Context context, boolean isInterstitial, a_2 status, SignalRequestCallback callback);

    protected void reportFailure(String message, a_2 status, SignalRequestCallback callback) {
        callback.onSignalFailure(message);
    }
}
