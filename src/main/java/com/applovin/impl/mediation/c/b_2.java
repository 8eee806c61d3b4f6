/*
 * Collects bidding signals for one ad unit and hands them to a callback as a single JSONArray.
 * run() reads the ad-source list from the statically cached response when a setting allows it, and
 * otherwise parses it from a string setting. When the static map of allowed sources is non-empty,
 * the list is narrowed to the keys registered for this ad unit. Each source goes to the signal
 * collector with a shared b_3, which counts results down and builds the array at most once, either
 * when the last result arrives or when a scheduled timeout fires. Every failure path gives the
 * callback an empty array.
 */
package com.applovin.impl.mediation.c;

import android.content.Context;

import com.applovin.impl.sdk.e.o_2;
import com.applovin.impl.sdk.task.RunnableTask;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.y_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class b_2 extends com.applovin.impl.sdk.e.a_2
{
    /**
     * Response cached by the static a(JSONObject) and read by run(); both accesses hold lock b so
     * a replacement is never seen half-way.
     */
    private static JSONObject a;
    private static final Object b = new Object();
    /**
     * Maps an ad unit id to the set of source keys allowed for it, filled by the static
     * b(JSONObject). run() tests the size of the whole map, not the entry for this ad unit, so a
     * map holding only other units still sends this unit down the filtering path.
     */
    private static final Map<String, Set<String>> c = Collections.synchronizedMap( CollectionUtils.map() );

    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private final Map<String, Object> extraParameters;
    private final Context context;
    private final a_2 callback;

    public b_2(String adUnitIdentifier, MaxAdFormat adFormat, Map<String, Object> extraParameters, Context context, p_2 sdk, a_2 callback) {
        super(StringDecoder.decode(""), sdk );

        this.adUnitId = adUnitIdentifier;
        this.adFormat = adFormat;
        this.extraParameters = extraParameters;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // When the setting is on and the cache holds a non-empty array, that array is used and
            // run() returns; a missing or empty cached array is only logged, and the code falls
            // through to the string setting.
            if ( f.a( com.applovin.impl.sdk.c.b_2.fE ) ){
                // Get cached response
                JSONArray adSources;
                synchronized ( b )
                {
                    adSources = JsonUtils.getJSONArray(a, StringDecoder.decode(""), null);
                }
                if ( adSources == null || adSources.length() <= 0 )
                {
                    if ( y_2.a() ) h.d( g, StringDecoder.decode("") );
                }
                else
                {
                    if ( c.size() > 0 )
                    {
                        b(adSources, a);
                    }
                    else
                    {
                        a(adSources, a);
                    }

                    return;
                }
            }
            // The setting text is parsed as JSON, so malformed text throws JSONException, which
            // the handler below turns into an empty-array callback.
            final String response = f.b( com.applovin.impl.sdk.settings.SettingKey2.stringSettingF2, StringDecoder.decode(""));
            final JSONObject json = new JSONObject( response );
            final JSONArray adSources = JsonUtils.getJSONArray(json, StringDecoder.decode(""), null);
            if ( adSources == null || adSources.length() == 0 )
            {
                a(StringDecoder.decode(""), null );
                return;
            }

            if ( c.size() > 0 )
            {
                b(adSources, json);
            }
            else
            {
                a(adSources, json);
            }
        } catch (JSONException jsonException) {
            a(StringDecoder.decode(""), jsonException);
        } catch (InterruptedException interruptedException) {
            a(StringDecoder.decode(""), interruptedException);
        } catch (Throwable th) {
            //Handling other errors, ex. NPE etc
            a(StringDecoder.decode(""), th);
        }
    }

    /**
     * Expects one result per source, so the countdown starts at the array length. The collector is
     * also scheduled as a delayed task, with the delay taken from a setting, so the callback still
     * fires with partial results if some sources never report.
     */
    private void a(final JSONArray adSources, final JSONObject adResponse) throws JSONException, InterruptedException
    {
        final b_3 batchCollector = new b_3( adSources.length(), callback, f );

        for ( int i = 0; i < adSources.length(); i++ )
        {
            final JSONObject adSource = adSources.getJSONObject( i );
            final com.applovin.impl.mediation.a.h_2 signal = new com.applovin.impl.mediation.a.h_2( this.extraParameters, adSource, adResponse, f );
            a(signal, batchCollector);
        }

        f.M().a(new RunnableTask( f, batchCollector ), o_2.a_2.a, f.a( com.applovin.impl.sdk.c.a_2.j ).longValue());
    }

    /**
     * Only sources whose key is in this unit's set are collected, but the countdown starts at the
     * size of the set. The count reaches zero before the timeout only after as many results arrive
     * as there are keys.
     */
    private void b(final JSONArray adSources, final JSONObject adResponse) throws JSONException, InterruptedException
    {
        final Set<String> demandSourceKeys = c.get( adUnitId );
        if ( demandSourceKeys == null || demandSourceKeys.isEmpty() )
        {
            a(StringDecoder.decode("") + adUnitId, null);
            return;
        }

        final b_3 batchCollector = new b_3( demandSourceKeys.size(), callback, f );

        for ( int i = 0; i < adSources.length(); i++ )
        {
            final JSONObject adSource = adSources.getJSONObject( i );
            final String key = JsonUtils.getString(adSource, StringDecoder.decode(""), null);
            if ( demandSourceKeys.contains( key ) )
            {
                final com.applovin.impl.mediation.a.h_2 signal = new com.applovin.impl.mediation.a.h_2( this.extraParameters, adSource, adResponse, f );
                a(signal, batchCollector);
            }
        }

        f.M().a(new RunnableTask( f, batchCollector ), o_2.a_2.a, f.a( com.applovin.impl.sdk.c.a_2.j ).longValue());
    }

    /**
     * Sources whose ae() is true are posted to the UI thread; all others are collected on the
     * calling thread. In both cases the batch collector receives the result.
     */
    private void a(final com.applovin.impl.mediation.a.h_2 signal, final com.applovin.impl.mediation.a.g_2.a_2 listener) {
        if ( signal.ae() ) {
            // Run signal collection on the main thread for networks that require it.
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    f.ap().collectSignal( adUnitId, adFormat, signal, context, listener );
                }
            });
        } else {
            f.ap().collectSignal( adUnitId, adFormat, signal, context, listener );
        }
    }

    /**
     * Logs the failure and, if a callback exists, replies with an empty array, so callers get an
     * answer even when nothing was collected.
     */
    private void a(final String message, final Throwable th) {
        if ( y_2.a() ) h.b( g, StringDecoder.decode("") + message, th );

        if ( callback != null )
        {
            callback.a( new JSONArray() );
        }
    }

    /**
     * For each name in the nested object, the stored set is replaced with the listed keys; entries
     * for names absent from this response are left as they were. A JSONException is only logged.
     */
    public static void b(final JSONObject adResponse) {
        try {
            // Update demand sources
            final JSONObject signalSourcesJSON = JsonUtils.getJSONObject(adResponse, StringDecoder.decode(""), null);
            if (signalSourcesJSON != null) {
                final List<String> keys = JsonUtils.toList(signalSourcesJSON.names());

                for (final String key : keys) {
                    final List<String> values = JsonUtils.getList(signalSourcesJSON, key, null);
                    final Set<String> demandSourceNames = new HashSet<>(values);
                    c.put(key, demandSourceNames);
                }
            }
        } catch (JSONException e) {
            y_2.c(StringDecoder.decode(""), StringDecoder.decode("") + adResponse, e);
        }
    }

    /**
     * Replaces, not merges, the cached response used by later run() calls.
     */
    public static void a(final JSONObject response) {
        synchronized ( b ) {
            a = response;
        }
    }

    /**
     * Batch collector: c counts outstanding results under lock b, e stores them, and the
     * AtomicBoolean d makes sure assembly runs once, whether the last result or the delayed run()
     * comes first.
     */
    private static class b_3 implements com.applovin.impl.mediation.a.g_2.a_2, Runnable
    {
        private final Object b;
        private final Collection<com.applovin.impl.mediation.a.g_2> e;

        private final a_2 a;
        private final p_2 f;
        private final y_2 g;

        private final AtomicBoolean d;

        private int c;

        @Override
        public void run() {
            // Timeout path: delivers whatever has arrived, unless the countdown already delivered.
            if ( d.compareAndSet( false, true ) )
            {
                a();
            }
        }

        private b_3(final int loadCount, final a_2 callback, final p_2 sdk)
        {
            this.c = loadCount;
            this.a = callback;
            this.f = sdk;
            this.g = sdk.L();

            this.b = new Object();
            this.e = new ArrayList<>( loadCount );

            this.d = new AtomicBoolean();
        }

        @Override
        public void a(final com.applovin.impl.mediation.a.g_2 result)
        {
            boolean notifyListener = false;

            synchronized ( b )
            {
                e.add( result );

                // With a count of 3, the third result drops c to 0 and triggers delivery. Results
                // that arrive after delivery are still stored but never sent.
                if ( --c < 1 )
                {
                    notifyListener = true;
                }
            }

            if ( notifyListener && d.compareAndSet( false, true ) )
            {
                // On the main thread, with setting fN on, assembly is moved to a scheduled task;
                // otherwise it runs inline on the reporting thread.
                if ( Utils.isMainThread() && f.a( com.applovin.impl.sdk.c.b_2.fN ) )
                {
                    final RunnableTask notifyRunnable = new RunnableTask(f, new Runnable()
                    {
                        @Override
                        public void run() {
                            a();
                        }
                    });
                    f.M().a(notifyRunnable, o_2.a_2.k);
                }
                else
                {
                    a();
                }
            }
        }

        //Gathers the results into a JSONArray
        private void a()
        {
            final Collection<com.applovin.impl.mediation.a.g_2> signalSources;
            synchronized ( b )
            {
                // Works on a snapshot taken under the lock, so results added during the loop
                // cannot change the collection being iterated.
                signalSources = new ArrayList<>( e );
            }

            final JSONArray results = new JSONArray();
            for ( final com.applovin.impl.mediation.a.g_2 signalSource : signalSources )
            {
                try
                {
                    final JSONObject result = new JSONObject();

                    com.applovin.impl.mediation.a.f_2 adBase = signalSource.a();

                    result.put(StringDecoder.decode(""), adBase.X() );
                    result.put(StringDecoder.decode(""), adBase.W() );
                    result.put(StringDecoder.decode(""), signalSource.c() );
                    result.put(StringDecoder.decode(""), signalSource.b());
                    JSONObject data = new JSONObject();
                    // The data object holds e() when it is a valid string, and d() otherwise.
                    if (StringUtils.isValidString(signalSource.e())) {
                        data.put(StringDecoder.decode(""), signalSource.e());
                    } else {
                        data.put(StringDecoder.decode(""), signalSource.d());
                    }
                    result.put(StringDecoder.decode(""), data);

                    results.put( result );

                    if ( y_2.a() ) g.b(StringDecoder.decode(""), StringDecoder.decode("") + adBase );
                }
                catch ( JSONException e )
                {
                    // A source whose entry fails to build is logged and skipped; the remaining
                    // entries are still delivered.
                    if ( y_2.a() ) g.b(StringDecoder.decode(""), StringDecoder.decode(""), e );
                }
            }

            a( results );
        }

        /**
         * With a null callback the assembled results are dropped.
         */
        private void a(final JSONArray results)
        {
            if ( a != null )
            {
                a.a( results );
            }
        }
    }

    public interface a_2
    {
        void a(final JSONArray signals);
    }
}
