// Stand-in for the SCAR signals library's listener: keeps a generated signal and hands it to the requester.
package signals;

import com.unity3d.scar.adapter.common.a_2;

public class SignalListener<T> implements QueryInfoResultCallback {

    private final SignalResultHolder<T> sink;
    private final SignalRequestCallback callback;

    public SignalListener(a_2 status, SignalResultHolder<T> sink, SignalRequestCallback callback) {
        this.sink = sink;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onQueryInfo(String requestName, String query, Object queryInfo) {
        sink.put(requestName, (T) queryInfo);
        callback.onSignalReady(requestName, query);
    }

    @Override
    public void onFailure(String message) {
        callback.onSignalFailure(message);
    }
}
