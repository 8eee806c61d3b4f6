/*
 * Wraps three OkHttp steps so a RequestInfo can follow one exchange from call to body stream,
 * keyed in the static NetworkBridge.b table by System.identityHashCode of the current object.
 * okhttp3CallExecute stores an entry under the request's identity before executing, and
 * okhttp3Response_body moves an entry found under the response's identity to the body's identity.
 * retrofitExceptionCatchingRequestBody_source then swaps the body's source for the one
 * CreativeInfoManager.a returns when an entry is found. Each bookkeeping step sits in a try that
 * catches Throwable and only logs, so its failures never change what the wrapped OkHttp call
 * returns or throws.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.IOException;

import okio.BufferedSource;

public class TencentNetworkBridge {
    
    /**
     * Keys by the Request object's identity, not its URL, so two calls to the same URL get
     * separate entries; an existing entry is passed the URL through a(url) and kept instead of
     * being replaced.
     */
    public static okhttp3.Response okhttp3CallExecute(okhttp3.Call call) throws IOException {
        Logger.d("TencentNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TencentNetworkBridge;->okhttp3CallExecute(Lokhttp3/Call;)Lokhttp3/Response;");
        try {
            okhttp3.Request req = call.request();
            int requestId = System.identityHashCode(req);
            String url = req.url().toString();
            NetworkBridge.RequestInfo retroReq = NetworkBridge.b.get(requestId);
            if (retroReq != null) {
                retroReq.a(url);
            } else {
                retroReq = new NetworkBridge.RequestInfo("com.tencent", url);
            }
            // The put runs in both branches so a new entry gets stored; putting an existing entry
            // back under the same key leaves the table unchanged.
            NetworkBridge.b.put(requestId, retroReq);
            Logger.d("SafeDKNetwork", "retrofitCall_execute request id:" + requestId + ", RequestInfo:" + retroReq);
        } catch (Throwable ex) {
            Logger.d("SafeDKNetwork", "retrofit|okhttp3 okhttp3.Call execute error " + ex.getMessage());
        }

        // Runs outside the try, so an IOException from execute reaches the caller unchanged, and
        // only after the entry is stored.
        return call.execute();
    }

    public static okhttp3.ResponseBody okhttp3Response_body(okhttp3.Response response) {
        Logger.d("TencentNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TencentNetworkBridge;->okhttp3Response_body(Lokhttp3/Response;)Lokhttp3/ResponseBody;");
        // The body is read before the bookkeeping, so it is returned even if the lookup throws.
        okhttp3.ResponseBody responseBody = response.body();

        try {
            int responseId = System.identityHashCode(response);
            // Uses remove, not get: the entry is no longer reachable under the response id and
            // lives on only under the body id, so a second body() call on the same response finds
            // nothing to move.
            NetworkBridge.RequestInfo retroReq = NetworkBridge.b.remove(Integer.valueOf(responseId));
            Logger.d("SafeDKNetwork", "retrofitokhttp3Response_body response id " + responseId + ", info " + retroReq);
            if (retroReq != null) {
                int responseBodyId = System.identityHashCode(responseBody);
                NetworkBridge.b.put(responseBodyId, retroReq);
                Logger.d("SafeDKNetwork", "retrofitokhttp3Response_body, removing response Id:" + responseId + ", adding  responseBodyId:" + responseBodyId + ", RequestInfo:" + retroReq);
            }
        } catch (Throwable ex) {
            Logger.d("SafeDKNetwork", "retrofitokhttp3Response_body error " + ex.getMessage());
        }

        return responseBody;
    }

    public static BufferedSource retrofitExceptionCatchingRequestBody_source(final okhttp3.ResponseBody body) {
        Logger.d("TencentNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TencentNetworkBridge;->retrofitExceptionCatchingRequestBody_source(Lokhttp3/ResponseBody;)Lokio/BufferedSource;");

        // If no entry is found under the body's identity, or the lookup throws, this untouched
        // OkHttp source is what gets returned.
        BufferedSource responseBodySource = body.source();

        try {
            int bodyId = System.identityHashCode(body);
            Logger.d("SafeDKNetwork", "retrofit|retrofitExceptionCatchingRequestBody_source bodyId " + bodyId + " retroReq " + NetworkBridge.b);
            NetworkBridge.RequestInfo requestInfo = NetworkBridge.b.get(bodyId);
            if (requestInfo != null) {
                // Passes requestInfo.a(), requestInfo.b() and bodyId along with the original
                // source; the entry stays in the table afterwards, unlike the remove in
                // okhttp3Response_body.
                responseBodySource = CreativeInfoManager.a(requestInfo.a(), requestInfo.b(), responseBodySource, bodyId);
                Logger.d("SafeDKNetwork", "retrofit|retrofitExceptionCatchingRequestBody_source found responseBodyId:" + bodyId + ", RequestInfo:" + requestInfo + ", returning Source: " + responseBodySource);
            }
        } catch (Throwable ex) {
            Logger.d("SafeDKNetwork", "retrofit|retrofitExceptionCatchingRequestBody_source error " + ex.getMessage());
        }

        return responseBodySource;
    }
}
