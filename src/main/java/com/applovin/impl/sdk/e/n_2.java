/*
 * Runs a fixed sequence of setup calls on the sdk object passed to the constructor. It calls
 * a.a(true) only when every step in the try block returns normally, and a.a(false) when any step
 * throws. Along the way, b() builds a sectioned text report through the l_2 builder from device,
 * app and sdk values and hands it to y_2.f. a() hands the current Activity to a.ao(), or retries
 * once after a second if there is none. The finally block runs its closing calls on both outcomes
 * and, when y_2.a() holds, reports the elapsed time.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.task.RunnableTask;
import android.app.Activity;

import com.applovin.impl.sdk.af;
import com.applovin.impl.sdk.y_2;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

public class n_2 extends a_2 {

    /**
     * The sdk is passed to the superclass and also kept in this class's own field a, which b(),
     * run() and a() read.
     */
    public n_2(com.applovin.impl.sdk.p_2 sdk) {
        super(StringDecoder.decode(""), sdk);
        this.a = sdk;
    }

    private final com.applovin.impl.sdk.p_2 a;

    /**
     * Returns before building anything when a.e() is true, so in that case y_2.f is never reached.
     */
    private void b() {
        if (a.e()) return;

        final Map<String, Object> deviceInfoBody;
        final Map<String, Object> appInfoBody;
        final String requestUrl;
        final boolean isTcfEnabled = a.N().d();
        // The request URL and both value maps come from a.S() when it is non-null, and from a.R()
        // otherwise; with isTcfEnabled the URL is a base taken from that same source plus a
        // suffix, otherwise a fixed string.
        if (a.S() != null) {
            requestUrl = isTcfEnabled
                    ? a.Q().d().b() + StringDecoder.decode("")
                    : StringDecoder.decode("");
            deviceInfoBody = a.S().b();
            appInfoBody = a.S().g();
        } else {
            requestUrl = isTcfEnabled
                    ? a.R().k().b() + StringDecoder.decode("")
                    : StringDecoder.decode("");
            deviceInfoBody = a.R().d();
            appInfoBody = a.R().c();
        }

        // Each jB.a(String) opens a section and the chained two-argument calls add key/value pairs
        // to it; the bare jB.a() is called once before the first section and once after the last.
        com.applovin.impl.sdk.utils.l_2 jB = new com.applovin.impl.sdk.utils.l_2();

        jB.a().a(StringDecoder.decode(""));
        jB.a(StringDecoder.decode(""))
                .a(StringDecoder.decode(""), AppLovinSdk.VERSION)
                .a(StringDecoder.decode(""), a.a(com.applovin.impl.sdk.c.b_2.dT))
                .a(StringDecoder.decode(""), com.applovin.impl.sdk.g_2.a())
                .a(StringDecoder.decode(""), a.ag().c());

        jB.a(StringDecoder.decode(""))
                .a(StringDecoder.decode(""), Utils.getAndroidOSInfo())
                .a(StringDecoder.decode(""), requestUrl)
                .a(StringDecoder.decode(""), deviceInfoBody.get(StringDecoder.decode("")))
                .a(StringDecoder.decode(""), deviceInfoBody.get(StringDecoder.decode("")))
                .a(StringDecoder.decode(""), deviceInfoBody.get(StringDecoder.decode("")))
                .a(StringDecoder.decode(""), deviceInfoBody.get(StringDecoder.decode("")));

        jB.a(StringDecoder.decode(""))
                .a(StringDecoder.decode(""), appInfoBody.get(StringDecoder.decode("")))
                .a(StringDecoder.decode(""), appInfoBody.get(StringDecoder.decode("")))
                .a(StringDecoder.decode(""), Utils.getExoPlayerVersionCode());

        jB.a(StringDecoder.decode(""))
                .a(StringDecoder.decode(""), a.B())
                .a(StringDecoder.decode(""), a.s())
                .a(StringDecoder.decode(""), com.applovin.impl.sdk.utils.q_2.a(a))
                .a(StringDecoder.decode(""), a.a(com.applovin.impl.sdk.c.b_2.ax))
                .a(StringDecoder.decode(""), a.a(com.applovin.impl.sdk.c.b_2.ay))
                .a(StringDecoder.decode(""), a.av().a())
                .a(StringDecoder.decode(""), isTcfEnabled);

        jB.a(StringDecoder.decode(""))
                .a( com.applovin.impl.b.a_2.a(f()) );

        final com.applovin.impl.b.a.b_2 state = a.ae();
        boolean isViewabilityAdapterPresent = state.b();
        // The viewability section is added only when state.b() is true, so the flag it records is
        // always true.
        if ( isViewabilityAdapterPresent )
        {
            jB.a(StringDecoder.decode(""))
                    .a(StringDecoder.decode(""), isViewabilityAdapterPresent)
                    .a(StringDecoder.decode(""), state.c())
                    .a(StringDecoder.decode(""), state.d());
        }

        jB.a();

        y_2.f(StringDecoder.decode(""), jB.toString());
    }

    @Override
    public void run() {
        final long timeStartMs = System.currentTimeMillis();
        if (y_2.a()) {
            h.b(g, StringDecoder.decode("") + AppLovinSdk.VERSION + StringDecoder.decode(""));
        }

        // Any Throwable from a step skips all later steps, including a.a(true), and leads to
        // a.a(false) instead.
        try {
            a.P().loadCounters();
            a.P().resetCounter(com.applovin.impl.sdk.state.EventType.EVENT_05);
            a.P().resetCounter(com.applovin.impl.sdk.state.EventType.EVENT_06);

            a.W().a(f());
            a.W().b(f());

            a.M().a( new b_2( a ), o_2.a_2.a );

            if ( a.S() != null )
            {
                a.S().c();
            }
            else
            {
                a.R().e();
            }

            a.ac().a();
            a.af().a();
            if ( Utils.isPubInDebugMode( f(), a ) )
            {
                a.i();
            }
            a.ai().collectAppHubData();
            b();
            if ( a.a(com.applovin.impl.sdk.c.b_2.eo) )
            {
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        af.a( a );
                    }
                });
            }

            a();

            // Reached only when every earlier step in the try block returned normally.
            a.a( true );

            a.al().c();

            // Track "App Open" movement
            a.G().maybeTrackAppOpenEvent();
            // a.as().a() runs when a.as().b() holds and a.e() is false, or when setting h is on,
            // the app is in publisher debug mode and a.f() holds.
            if ( (a.as().b() && !a.e())
                    || ( a.a(com.applovin.impl.sdk.c.a_2.h) && Utils.isPubInDebugMode( com.applovin.impl.sdk.p_2.y() , a ) && ( a.f() )) )
            {
                a.as().a();
            }
        } catch (Throwable t) {
            y_2.c(StringDecoder.decode(""),
                    StringDecoder.decode(""), t);

            a.a( false );
        } finally {
            // Runs after both success and failure; when aM is set, a.a is called again with the aN
            // value, after the a.a(true) or a.a(false) above.
            a.ag().a();
            if ( a.a(com.applovin.impl.sdk.c.b_2.aM) )
            {
                a.a( a.a(com.applovin.impl.sdk.c.b_2.aN) );
            }

            if ( y_2.a() )
            {
                // Elapsed time is now minus timeStartMs; for example, a start at 1000 ms and an
                // end at 1250 ms gives 250.
                h.b( g, StringDecoder.decode("") + AppLovinSdk.VERSION + StringDecoder.decode("") +( ( a.d() ) ? StringDecoder.decode("") : StringDecoder.decode("") ) + StringDecoder.decode("") + ( System.currentTimeMillis() - timeStartMs ) + StringDecoder.decode(""));
            }
        }
    }

    private void a()
    {
        if ( a.ao().a() ) return;

        final Activity parentActivity = a.x();
        // With no Activity, a task is scheduled after TimeUnit.SECONDS.toMillis(1) = 1000 ms that
        // passes a.w().a() to a.ao(); it runs once and is not rescheduled from here.
        if ( parentActivity != null )
        {
            a.ao().a( parentActivity );
        }
        else
        {
            // No activity yet: try again after one second.
            a.M().a( new RunnableTask( a, true, new Runnable() {
                @Override
                public void run() {
                    a.ao().a( a.w().a() );
                }
            } ), o_2.a_2.a,
                    TimeUnit.SECONDS.toMillis( 1 ) );
        }
    }
}
