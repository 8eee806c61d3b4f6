/*
 * Runs as a task that fetches a config string and hands the outcome to the caller's
 * ResultCallback. It keeps only the authority of the supplied URL and builds a primary and a
 * fallback address on it. An empty body and a failed request both pass the same error type to
 * onFailure. Any non-empty body goes to onSuccess unparsed.
 */
package com.applovin.impl.mediation.debugger.task;

import android.net.Uri;
import android.text.TextUtils;

import com.applovin.impl.mediation.debugger.a_2.b_2;
import com.applovin.impl.sdk.e.u_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.y_2;

import strings.StringDecoder;

public class ConfigRequestTask extends com.applovin.impl.sdk.e.a_2 {
    private final String         url;
    private final ResultCallback callback;

    public ConfigRequestTask(p_2 sdk, String url, ResultCallback callback) {
        super(StringDecoder.decode(""), sdk);
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        Uri requestUrl = Uri.parse(url);
        // Scheme and path are fixed values, so only the authority of the input URL carries over.
        // An input path such as /x and a query such as ?y are both dropped from the primary and
        // the fallback address.
        Uri url = new Uri.Builder().scheme(StringDecoder.decode("")).authority(requestUrl.getAuthority()).appendPath(StringDecoder.decode("")).build();
        Uri fallbackUrl = new Uri.Builder().scheme(StringDecoder.decode("")).authority(requestUrl.getAuthority()).appendPath(StringDecoder.decode("")).build();

        if (y_2.a()) {
            h.b(g, StringDecoder.decode("") + url);
        }

        com.applovin.impl.sdk.network.c_2 request = ((com.applovin.impl.sdk.network.c_2.a_2) com.applovin.impl.sdk.network.c_2.a(f)
                .b(StringDecoder.decode(""))
                .a(url.toString())
                .c(fallbackUrl.toString()))
                .a((Object) "")
                .c(false)
                .a();

        u_2<String> task = new u_2<String>(request, f) {
            @Override
            public void a(String response, int responseCode) {
                // TextUtils.isEmpty treats null and the empty string alike, so a successful status
                // with no body still ends in onFailure.
                if (TextUtils.isEmpty(response)) {
                    if (y_2.a()) {
                        h.e(g, StringDecoder.decode(""));
                    }

                    callback.onFailure(b_2.b);

                    return;
                }

                if (y_2.a()) {
                    h.b(g, StringDecoder.decode(""));
                }

                callback.onSuccess(response);
            }

            @Override
            public void a(int statusCode, String errorMessage, String responseBody) {
                if (y_2.a()) {
                    h.e(g, StringDecoder.decode("") + errorMessage + StringDecoder.decode("") + statusCode);
                }

                callback.onFailure(b_2.b);
            }
        };
        f.M().a(task);
    }

    /**
     * Receives the outcome of run: the raw response text on success, or the error type on failure.
     */
    public interface ResultCallback {
        public void onSuccess(String configJson);

        public void onFailure(b_2 errorType);
    }
}
