/*
 * Base task that sends a request for the zone object given at construction and turns the reply
 * into a follow-up task. Subclasses supply two strings for the request through b() and c(), and
 * build the follow-up task in a(JSONObject). run updates event counters and collects parameters,
 * either as a JSON post body or as query parameters depending on setting du. It then builds the
 * request with values from settings di, dj, dk and dh and queues a u_2 task. A 200 reply goes to
 * b(JSONObject). Any other code, network failure or thrown error goes to a(int, String).
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.mediation.adapter.MaxAdapterError;

import strings.StringDecoder;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class h_2 extends a_2
{
    /**
     * Its a(), c() and d() values fill the parameter maps, and e() picks the type in h().
     */
    protected final com.applovin.impl.sdk.ad.d_2 zone;
    
    public h_2( final com.applovin.impl.sdk.ad.d_2 ad,  final String s,  final com.applovin.impl.sdk.p_2 sdk) {
        super(s, sdk);
        this.zone = ad;
    }
    
    /**
     * Built the same way as a() but private, so it is what reaches the builder's b(...) even when
     * a subclass overrides a().
     */
    private Map<String, String> i() {
        final Map<String, String> map = CollectionUtils.map(3);
        map.put(StringDecoder.decode(""), this.zone.a());
        if (this.zone.c() != null) {
            map.put(StringDecoder.decode(""), this.zone.c().getLabel());
        }
        if (this.zone.d() != null) {
            map.put(StringDecoder.decode(""), this.zone.d().getLabel());
        }
        return map;
    }
    
    protected abstract String c();
    
    protected abstract String b();
    
    /**
     * Overridable parameter set for the zone; the c() and d() labels are added only when present,
     * giving one to three entries.
     */
    protected Map<String, String> a() {
        final Map<String, String> map = CollectionUtils.map(4);
        map.put(StringDecoder.decode(""), this.zone.a());
        if (this.zone.c() != null) {
            map.put(StringDecoder.decode(""), this.zone.c().getLabel());
        }
        if (this.zone.d() != null) {
            map.put(StringDecoder.decode(""), this.zone.d().getLabel());
        }
        return map;
    }
    
    /**
     * The three i_2 handlers and ad.d_2.a see the JSON before the subclass builds its task from
     * it, and that task is then queued on M().
     */
    protected void b( final JSONObject jsonObject) {
        com.applovin.impl.sdk.utils.i_2.d(jsonObject, f);
        com.applovin.impl.sdk.utils.i_2.c(jsonObject, f);
        com.applovin.impl.sdk.utils.i_2.e(jsonObject, f);
        com.applovin.impl.sdk.ad.d_2.a(jsonObject);
        f.M().a(this.a(jsonObject));
    }
    
    protected abstract a_2 a(final JSONObject json);
    
    /**
     * e() true gives AD_SPEC, otherwise MULTI_ZONE.
     */
    protected com.applovin.impl.sdk.ad.AdType h() {
        if (this.zone.e()) {
            return com.applovin.impl.sdk.ad.AdType.AD_SPEC;
        }
        return com.applovin.impl.sdk.ad.AdType.MULTI_ZONE;
    }
    
    @Override
    public void run() {
        if (com.applovin.impl.sdk.y_2.a()) {
            this.h.b(this.g, StringDecoder.decode("") + this.zone);
        }
        // The VPN check only logs; the request proceeds either way.
        if (f.a(com.applovin.impl.sdk.c.b_2.dZ) && Utils.isVPNConnected() && com.applovin.impl.sdk.y_2.a()) {
            this.h.b(this.g, StringDecoder.decode(""));
        }
        final com.applovin.impl.sdk.state.EventCounter stats = this.f.P();
        // EVENT_01 counts every request; EVENT_04 is stamped with the current time only while it
        // is still zero, so it keeps the start of the current window.
        stats.incrementCounter(com.applovin.impl.sdk.state.EventType.EVENT_01);
        if (stats.getCounter(com.applovin.impl.sdk.state.EventType.EVENT_04) == 0L) {
            stats.setCounter(com.applovin.impl.sdk.state.EventType.EVENT_04, System.currentTimeMillis());
        }
        try {
            JSONObject andResetCustomPostBody = f.E().getAndResetCustomPostBody();
            String requestOption;
            Map<String, String> stringifyObjectMap;
            // With du on, the parameters become a JSON post body with any custom post body merged
            // in. In that case the query map holds only a random UUID and, unless fa is set,
            // f.B(). With du off, the parameters go into the query map and any custom body is sent
            // as it is.
            if (f.a(com.applovin.impl.sdk.c.b_2.du)) {
                requestOption = StringDecoder.decode("");
                Map<String, Object> map;
                if (f.S() != null) {
                    map = f.S().a(this.a(), false, true);
                }
                else {
                    map = f.R().a(this.a(), false, true);
                }
                final JSONObject postBody = new JSONObject(map);
                stringifyObjectMap = CollectionUtils.map();
                stringifyObjectMap.put(StringDecoder.decode(""), UUID.randomUUID().toString());
                if (!f.a(com.applovin.impl.sdk.c.b_2.fa)) {
                    stringifyObjectMap.put(StringDecoder.decode(""), f.B());
                }
                if (andResetCustomPostBody != null) {
                    JsonUtils.putAll(postBody, andResetCustomPostBody);
                }
                andResetCustomPostBody = postBody;
            }
            else {
                requestOption = StringDecoder.decode("");
                if (f.S() != null) {
                    stringifyObjectMap = Utils.stringifyObjectMap(f.S().a(this.a(), false, false));
                }
                else {
                    stringifyObjectMap = Utils.stringifyObjectMap(f.R().a(this.a(), false, false));
                }
                // requestOption changes a second time only when a custom body exists.
                if (andResetCustomPostBody != null) {
                    requestOption = StringDecoder.decode("");
                }
                else {
                    andResetCustomPostBody = null;
                }
            }
            // Custom query params are added only when Utils.isDspDemoApp is true, and they
            // override keys already in the map.
            if (Utils.isDspDemoApp(this.f())) {
                stringifyObjectMap.putAll(f.E().getAndResetCustomQueryParams());
            }
            // The counter window is checked before the request is built.
            this.a(stats);
            final com.applovin.impl.sdk.network.c_2.a_2 builder = ((com.applovin.impl.sdk.network.c_2.a_2)com.applovin.impl.sdk.network.c_2.a(f)
                    .a(this.b()).c(this.c()).a(stringifyObjectMap).b(requestOption).b(this.i())).a((Object)new JSONObject())
                    .a(f.a(com.applovin.impl.sdk.c.b_2.di).intValue())
                    .a(f.a(com.applovin.impl.sdk.c.b_2.dj).booleanValue())
                    .b(f.a(com.applovin.impl.sdk.c.b_2.dk).booleanValue())
                    .b(f.a(com.applovin.impl.sdk.c.b_2.dh).intValue());
            // Body and the fi flag are set only when a body exists, which with du on is every
            // time.
            if (andResetCustomPostBody != null) {
                builder.a(andResetCustomPostBody);
                builder.d(f.a(com.applovin.impl.sdk.c.b_2.fi).booleanValue());
            }
            final u_2<JSONObject> task = new u_2<JSONObject>(builder.a(), f) {
                @Override
                public void a(final JSONObject jsonObject, final int n) {
                    // Only code 200 counts as a fill; any other code reaching this callback, e.g.
                    // 204, is reported as NO_FILL through a(int, String).
                    if (n == 200) {
                        JsonUtils.putLong(jsonObject, StringDecoder.decode(""), e.a());
                        JsonUtils.putLong(jsonObject, StringDecoder.decode(""), e.b());
                        h_2.this.b(jsonObject);
                    }
                    else {
                        h_2.this.a(n, MaxAdapterError.NO_FILL.getErrorMessage());
                    }
                }
                
                @Override
                public void a(final int n, final String s, final JSONObject jsonObject) {
                    h_2.this.a(n, s);
                }
            };
            task.a(com.applovin.impl.sdk.c.b_2.be);
            task.b(com.applovin.impl.sdk.c.b_2.bf);
            f.M().a(task);
        }
        catch (Throwable t) {
            if (com.applovin.impl.sdk.y_2.a()) {
                this.h.b(this.g, StringDecoder.decode("") + this.zone, t);
            }
            // Any exception while building or queuing the request is reported with code 0 and its
            // message.
            this.a(0, t.getMessage());
        }
    }
    
    /**
     * Logs the failure, and code -800 also increments EVENT_10; subclasses can override this to
     * report errors further.
     */
    protected void a(final int n, final String s) {
        if (com.applovin.impl.sdk.y_2.a()) {
            this.h.e(this.g, StringDecoder.decode("") + this.zone + StringDecoder.decode("") + n);
        }
        if (n == -800) {
            this.f.P().incrementCounter(com.applovin.impl.sdk.state.EventType.EVENT_10);
        }
    }
    
    /**
     * Starts a new window once more than dA minutes have passed since EVENT_04: with dA at 30 and
     * EVENT_04 31 minutes old, EVENT_04 becomes now and EVENT_05 and EVENT_06 are reset; at
     * exactly 30 minutes nothing changes.
     */
    private void a(final com.applovin.impl.sdk.state.EventCounter stats) {
        final long b = stats.getCounter(com.applovin.impl.sdk.state.EventType.EVENT_04);
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - b > TimeUnit.MINUTES.toMillis(this.f.a(com.applovin.impl.sdk.c.b_2.dA))) {
            stats.setCounter(com.applovin.impl.sdk.state.EventType.EVENT_04, currentTimeMillis);
            stats.resetCounter(com.applovin.impl.sdk.state.EventType.EVENT_05);
            stats.resetCounter(com.applovin.impl.sdk.state.EventType.EVENT_06);
        }
    }
}
