/*
 * Requests text for a key and pulls a token out of it with a regular expression, passing the first
 * match to the TokenCallback. The key comes from one of two sources, chosen by whether f.S() is
 * null, and is appended to a fixed address. Empty bodies, bodies without a match and failed
 * requests all report the same error type.
 */
package com.applovin.impl.mediation.debugger.task;

import android.text.TextUtils;

import com.applovin.impl.mediation.debugger.a_2.b_2;
import com.applovin.impl.sdk.e.u_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.y_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import strings.StringDecoder;

public class TokenFetchTask extends com.applovin.impl.sdk.e.a_2 {
    private final TokenCallback callback;

    public TokenFetchTask(p_2 sdk, TokenCallback callback) {
        super(StringDecoder.decode(""), sdk);
        this.callback = callback;
    }

    @Override
    public void run() {
        String sdkKey;

        if (f.S() != null) {
            // String.valueOf turns a null value into the text "null", which is still appended to
            // the request address, so the task carries on instead of stopping.
            sdkKey = String.valueOf(f.Q().B().d());
        } else {
            sdkKey = String.valueOf(f.R().h().get(StringDecoder.decode("")));
        }

        if (y_2.a()) {
            h.b(g, StringDecoder.decode("") + sdkKey);
        }

        com.applovin.impl.sdk.network.c_2 request = ((com.applovin.impl.sdk.network.c_2.a_2) com.applovin.impl.sdk.network.c_2.a(f)
                .b(StringDecoder.decode(""))
                .a(StringDecoder.decode("") + sdkKey))
                .a((Object) "")
                .c(false)
                .a();

        u_2<String> task = new u_2<String>(request, f) {
            @Override
            public void a(String response, int responseCode) {
                if (TextUtils.isEmpty(response)) {
                    if (y_2.a()) {
                        h.e(g, StringDecoder.decode(""));
                    }
                    callback.onFailure(b_2.a);

                    return;
                }

                Pattern pattern = Pattern.compile(StringDecoder.decode(""));
                Matcher matcher = pattern.matcher(response);

                // find takes the first match anywhere in the body, and group() returns the whole
                // matched text rather than a capture group. Any later matches are ignored.
                if (matcher.find()) {
                    String appToken = matcher.group();

                    if (y_2.a()) {
                        h.b(g, StringDecoder.decode("") + appToken);
                    }
                    callback.onSuccess(appToken);

                    return;
                }

                if (y_2.a()) {
                    h.e(g, StringDecoder.decode(""));
                }
                callback.onFailure(b_2.a);
            }

            @Override
            public void a(int statusCode, String errorMessage, String responseBody) {
                if (y_2.a()) {
                    h.e(g, StringDecoder.decode("") + errorMessage + StringDecoder.decode("") + statusCode);
                }

                callback.onFailure(b_2.a);
            }
        };
        f.M().a(task);
    }

    public interface TokenCallback {
        public void onSuccess(String token);

        public void onFailure(b_2 errorType);
    }
}
