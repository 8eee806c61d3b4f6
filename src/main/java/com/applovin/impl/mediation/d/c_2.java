/*
 * Builds and caches a JSON array describing which adapter classes from a fixed name table can be
 * loaded and instantiated on this device, and lets callers look entries up by class name. Each
 * entry holds the table's paired value, the class name and the versions reported by a freshly
 * built adapter. Later calls reuse the cached array and retry filling in SDK versions that were
 * blank. The remaining helpers are independent: they map ad formats to o_2.a_2 constants,
 * type-check objects, and compute an adaptive ad size by reflection, falling back to the format's
 * fixed size on any error.
 */
package com.applovin.impl.mediation.d;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.applovin.impl.sdk.ad.e_2;
import com.applovin.impl.sdk.e.o_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.y_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import strings.StringDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class c_2 {

    /**
     * Lock held while appending to c or writing versions into its entries.
     */
    private static final Object d = new Object();
    /**
     * Null until the first a(sdk) call assigns it; after that the same array instance is returned
     * on every call.
     */
    private static JSONArray c;

    /**
     * Adapter class name mapped to a paired value stored in each entry. As a TreeMap it iterates
     * keys in sorted order, and a repeated key keeps only its last put.
     */
    private static final TreeMap<String, String> a = new TreeMap<String, String>() {{
        put(StringDecoder.decode(""),                   StringDecoder.decode(""));
        put(StringDecoder.decode(""),              StringDecoder.decode(""));
        put(StringDecoder.decode(""), StringDecoder.decode(""));
        put(StringDecoder.decode(""),              StringDecoder.decode(""));
        put(StringDecoder.decode(""),               StringDecoder.decode(""));
        put(StringDecoder.decode(""),  StringDecoder.decode(""));
        put(StringDecoder.decode(""),              StringDecoder.decode(""));
        put(StringDecoder.decode(""),             StringDecoder.decode(""));
        put(StringDecoder.decode(""),              StringDecoder.decode(""));
        put(StringDecoder.decode(""),              StringDecoder.decode(""));

        put(StringDecoder.decode(""), StringDecoder.decode(""));
        put(StringDecoder.decode(""),       StringDecoder.decode(""));
        put(StringDecoder.decode(""),            StringDecoder.decode(""));
        put(StringDecoder.decode(""),               StringDecoder.decode(""));
        put(StringDecoder.decode(""),          StringDecoder.decode(""));
        put(StringDecoder.decode(""),              StringDecoder.decode(""));
        put(StringDecoder.decode(""),               StringDecoder.decode(""));
        put(StringDecoder.decode(""),          StringDecoder.decode(""));

        put(StringDecoder.decode(""),    StringDecoder.decode(""));
        put(StringDecoder.decode(""),    StringDecoder.decode(""));
        put(StringDecoder.decode(""),    StringDecoder.decode(""));
        put(StringDecoder.decode(""),   StringDecoder.decode(""));
        put(StringDecoder.decode(""),               StringDecoder.decode(""));
        put(StringDecoder.decode(""),             StringDecoder.decode(""));
        put(StringDecoder.decode(""),              StringDecoder.decode(""));
        put(StringDecoder.decode(""),              StringDecoder.decode(""));
        put(StringDecoder.decode(""),  StringDecoder.decode(""));
        put(StringDecoder.decode(""),     StringDecoder.decode(""));
        put(StringDecoder.decode(""),                StringDecoder.decode(""));
        put(StringDecoder.decode(""),           StringDecoder.decode(""));
        put(StringDecoder.decode(""),                 StringDecoder.decode(""));
        put(StringDecoder.decode(""),           StringDecoder.decode(""));
        put(StringDecoder.decode(""),           StringDecoder.decode(""));
        put(StringDecoder.decode(""),                StringDecoder.decode(""));
        put(StringDecoder.decode(""),                   StringDecoder.decode(""));
        put(StringDecoder.decode(""),                StringDecoder.decode(""));
        put(StringDecoder.decode(""),       StringDecoder.decode(""));
        put(StringDecoder.decode(""), StringDecoder.decode(""));
        put(StringDecoder.decode(""),                 StringDecoder.decode(""));
        put(StringDecoder.decode(""),                StringDecoder.decode(""));
    }};
    /**
     * Sorted key snapshot that sets the probe order, so entries in c follow it and classes that
     * fail to load leave no entry.
     */
    private static final List<String> b = new ArrayList<>(a.keySet());

    /**
     * First call probes every class in b and appends an entry only when b(className, sdk) returns
     * an adapter; later calls skip probing and run the version refresh first.
     */
    public static JSONArray a(final p_2 sdk) {
        if (c != null) {
            b(sdk);
        } else {
            c = new JSONArray();
            for (final String className : b) {
                MaxAdapter adapter = c_2.b(className, sdk);
                if (adapter != null) {
                    JSONObject adapterInfo = new JSONObject();
                    // If any put throws, the entry keeps the fields written so far and is still
                    // appended.
                    try {
                        adapterInfo.put(StringDecoder.decode(""), a.get(className));
                        adapterInfo.put(StringDecoder.decode(""), className);
                        adapterInfo.put(StringDecoder.decode(""), adapter.getSdkVersion());
                        adapterInfo.put(StringDecoder.decode(""), adapter.getAdapterVersion());
                    } catch (Throwable ignored) {}
                    synchronized (d) {
                        c.put(adapterInfo);
                    }
                }
            }
        }

        return c;
    }

    /**
     * Walks the cached entries and, for any whose SDK version field is not a valid string, builds
     * the adapter again and writes getSdkVersion() only if it is now valid. Entries that already
     * hold a valid version are skipped without instantiating anything.
     */
    private static void b(final p_2 sdk) {
        for (int i = 0; i < c.length(); i++) {
            JSONObject adapterInfo = JsonUtils.getJSONObject(c, i, null);
            String className = JsonUtils.getString(adapterInfo, StringDecoder.decode(""), "");
            String version = JsonUtils.getString(adapterInfo, StringDecoder.decode(""), "");
            if (StringUtils.isValidString(version)) continue;
            MaxAdapter adapter = c_2.b(className, sdk);
            if (adapter != null) {
                version = adapter.getSdkVersion();
                if (StringUtils.isValidString(version)) {
                    synchronized (d) {
                        JsonUtils.putString(adapterInfo, StringDecoder.decode(""), version);
                    }
                }
            }
        }
    }

    /**
     * Each successful call creates a new instance through the constructor taking AppLovinSdk, fed
     * with sdk.K(). It returns null for an empty name, for a class that is not a MaxAdapter, for a
     * missing class and for any other failure, and only the missing-class case goes unlogged.
     */
    public static MaxAdapter b(final String className, final p_2 sdk) {
        if (TextUtils.isEmpty(className)) {
            sdk.L();
            // Logging runs only when y_2.a() returns true.
            if (y_2.a()) {
                sdk.L().e(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            return null;
        }

        try {
            final Class<?> clazz = Class.forName(className);
            // Checked before the cast so that a class outside the MaxAdapter hierarchy is logged
            // and rejected instead of throwing ClassCastException.
            if (MaxAdapter.class.isAssignableFrom(clazz)) {
                return (MaxAdapter) clazz.getConstructor(AppLovinSdk.class).newInstance(sdk.K());
            } else {
                sdk.L();
                if (y_2.a()) {
                    sdk.L().e(StringDecoder.decode(""), className + StringDecoder.decode("") + MaxAdapter.class.getName() + StringDecoder.decode(""));
                }
            }
        } catch (ClassNotFoundException cnfe) {
            // Adapter class is not present; ignored without logging.
        } catch (Throwable th) {
            sdk.L();
            if (y_2.a()) {
                sdk.L().b(StringDecoder.decode(""), StringDecoder.decode("") + className, th);
            }
        }

        return null;
    }

    /**
     * Linear scan over a(sdk), so a lookup can trigger the initial build or a version refresh. The
     * match on the class field is exact and case-sensitive, the first match wins, and
     * adapterClassName must be non-null because equals is called on it.
     */
    public static JSONObject a(final String adapterClassName, final p_2 sdk) {
        JSONArray adapterInfoList = a(sdk);
        for (int i = 0; i < adapterInfoList.length(); i++) {
            JSONObject adapterInfo = JsonUtils.getJSONObject(adapterInfoList, i, null);
            if (adapterInfo != null) {
                String className = JsonUtils.getString(adapterInfo, StringDecoder.decode(""), null);
                if (adapterClassName.equals(className)) {
                    return adapterInfo;
                }
            }
        }
        return null;
    }

    public static boolean b(final Object obj) {
        // True only for an a_2 whose Y() equals the decoded constant; any other type, or null,
        // gives false.
        return obj instanceof com.applovin.impl.mediation.a.a_2 && StringDecoder.decode("").equals(((com.applovin.impl.mediation.a.a_2) obj).Y());
    }

    /**
     * Four formats get dedicated constants; every other value, including null since null matches
     * no branch, falls through to o.
     */
    public static o_2.a_2 a(final MaxAdFormat aF) {
        if (aF == MaxAdFormat.INTERSTITIAL) {
            return o_2.a_2.p;
        } else if (aF == MaxAdFormat.APP_OPEN) {
            return o_2.a_2.q;
        } else if (aF == MaxAdFormat.REWARDED) {
            return o_2.a_2.r;
        } else if (aF == MaxAdFormat.REWARDED_INTERSTITIAL) {
            return o_2.a_2.s;
        } else {
            return o_2.a_2.o;
        }
    }

    public static boolean a(final Object obj) {
        return obj instanceof e_2 && StringUtils.isValidString(((e_2) obj).N());
    }

    /**
     * A negative adWidth means use the full screen width converted from pixels to dp, so -1 takes
     * the screen path while 0 or 320 is passed through unchanged. Any failure, such as a missing
     * class or method, a bad cast or a null window manager, returns format.getSize() instead.
     */
    public static AppLovinSdkUtils.Size a(final int adWidth, final MaxAdFormat format, final Context context) {
        try {
            int widthDp = adWidth;

            // Use the current screen width
            if (adWidth < 0) {
                Display display;
                // An Activity supplies its own window manager, while any other context asks for
                // the system service.
                if (context instanceof Activity) {
                    final Activity activity = (Activity) context;
                    display = activity.getWindowManager().getDefaultDisplay();
                } else {
                    WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
                    display = windowManager.getDefaultDisplay();
                }
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);

                widthDp = AppLovinSdkUtils.pxToDp(context, displayMetrics.widthPixels);
            }

            Class<?> adapterSizeUtilsClass = Class.forName(StringDecoder.decode(""));
            Method getAdaptiveSizeMethod = adapterSizeUtilsClass.getMethod(StringDecoder.decode(""), Context.class, int.class);
            Method getWidthMethod = adapterSizeUtilsClass.getMethod(StringDecoder.decode(""));
            Method getHeigthMethod = adapterSizeUtilsClass.getMethod(StringDecoder.decode(""));

            // Invoked with a null receiver, so the looked-up method must be static or the call
            // throws and the fallback size is used.
            Object adaptiveAdSize = getAdaptiveSizeMethod.invoke(null, context, widthDp);
            // The cast unboxes an Integer result, and any other return type throws and also leads
            // to the fallback.
            int width = (int) getWidthMethod.invoke(adaptiveAdSize);
            int height = (int) getHeigthMethod.invoke(adaptiveAdSize);

            return new AppLovinSdkUtils.Size(width, height);
        } catch (Throwable th) {
            return format.getSize(); }
    }


}
