/*
 * Sends a postback request and reports the outcome to an optional AppLovinPostbackListener. run
 * rejects a request whose a() is not a valid string, with code -900. If r() is true it first
 * dispatches through aa().a(...) or adview.d_2.a(...), picked by setting fQ, and uses the direct
 * network path only if that fails. Otherwise it goes straight to the direct path. The direct path
 * wraps the request in a u_2 task, attaches callback c and queues it on M().
 */
package com.applovin.impl.sdk.e;

import android.text.TextUtils;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinPostbackListener;

import strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class g_2 extends a_2
{
    private final o_2.a_2 c;
    private final AppLovinPostbackListener postbackListener;
    private final com.applovin.impl.sdk.network.l_2 request;
    
    public g_2( final com.applovin.impl.sdk.network.l_2 request,  final o_2.a_2 callback,  final com.applovin.impl.sdk.p_2 sdk, final AppLovinPostbackListener postbackListener) {
        super(StringDecoder.decode(""), sdk);
        // Fails fast because run and both network callbacks read from the request.
        if (request == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.request = request;
        this.postbackListener = postbackListener;
        this.c = callback;
    }
    
    private void a() {
        final u_2<Object> task = new u_2<Object>(this.request, this.d()) {
            final String requestUrl = g_2.this.request.a();
            
            @Override
            public void a(final Object o, final int n) {
                if (o instanceof String) {
                    // A String response from a URL starting with a prefix from setting bb is
                    // parsed as JSON and passed to three i_2 handlers; break stops after the first
                    // successful parse, while a parse failure moves on to the next prefix.
                    for (final String prefix : f.b(com.applovin.impl.sdk.c.b_2.bb)) {
                        if (this.requestUrl.startsWith(prefix)) {
                            final String response = (String)o;
                            if (!TextUtils.isEmpty(response)) {
                                try {
                                    final JSONObject json = new JSONObject(response);
                                    com.applovin.impl.sdk.utils.i_2.d(json, f);
                                    com.applovin.impl.sdk.utils.i_2.c(json, f);
                                    com.applovin.impl.sdk.utils.i_2.e(json, f);
                                    break;
                                }
                                catch (JSONException e) {
                                    // not JSON, nothing to apply
                                }
                            }
                        }
                    }
                }
                // Success is reported whatever the body was, including non-JSON or non-String
                // responses.
                if (g_2.this.postbackListener != null) {
                    g_2.this.postbackListener.onPostbackSuccess(this.requestUrl);
                }
                // When p() is true the outcome also goes to f.ab().a(...) with q(), the URL, code
                // and body; the failure callback adds the error string and false.
                if (g_2.this.request.p()) {
                    f.ab().a(g_2.this.request.q(), this.requestUrl, n, o, null, true);
                }
            }
            
            @Override
            public void a(final int n, final String s, final Object o) {
                if (com.applovin.impl.sdk.y_2.a()) {
                    h.e(g, StringDecoder.decode("") + n + StringDecoder.decode("") + this.requestUrl);
                }
                if (g_2.this.postbackListener != null) {
                    g_2.this.postbackListener.onPostbackFailure(this.requestUrl, n);
                }
                if (g_2.this.request.p()) {
                    f.ab().a(g_2.this.request.q(), this.requestUrl, n, o, s, false);
                }
            }
        };
        task.a(this.c);
        this.d().M().a(task);
    }
    
    @Override
    public void run() {
        if (!StringUtils.isValidString(this.request.a())) {
            if (com.applovin.impl.sdk.y_2.a()) {
                this.h.c(this.g, StringDecoder.decode(""));
            }
            if (this.postbackListener != null) {
                this.postbackListener.onPostbackFailure(this.request.a(), -900);
            }
            return;
        }
        if (this.request.r()) {
            // Forwards success to the caller's listener but turns any failure into a retry through
            // the direct path, so the caller only hears of failure from that path.
            final AppLovinPostbackListener listener = new AppLovinPostbackListener() {
                @Override
                public void onPostbackFailure(final String s, final int n) {
                    g_2.this.a();
                }
                
                @Override
                public void onPostbackSuccess(final String s) {
                    if (g_2.this.postbackListener != null) {
                        g_2.this.postbackListener.onPostbackSuccess(g_2.this.request.a());
                    }
                }
            };
            if (this.d().a(com.applovin.impl.sdk.c.b_2.fQ)) {
                this.d().aa().a(this.request, listener);
            }
            else {
                com.applovin.impl.adview.d_2.a(this.request, this.d(), listener);
            }
        }
        else {
            this.a();
        }
    }
}
