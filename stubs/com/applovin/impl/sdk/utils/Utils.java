// Stand-in for the AppLovin SDK's general helpers (the SDK is not served).
package com.applovin.impl.sdk.utils;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.sdk.AppLovinSdkUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import java.io.Closeable;
import java.util.concurrent.TimeUnit;

public class Utils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String shortenKey(String key) {
        return key != null && key.length() > 4 ? key.substring(key.length() - 4) : key;
    }

    public static long secondsToMillisLong(float seconds) {
        return (long) (seconds * TimeUnit.SECONDS.toMillis(1));
    }

    public static String getFileName(Uri uri) {
        return uri != null ? uri.getLastPathSegment() : null;
    }

    public static int compare(String a, String b) {
        return a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
    }

    public static void close(Closeable closeable, Object sdk) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static int getVideoCompletionPercent(JSONObject adJson) {
        return JsonUtils.getInt(adJson, "video_completion_percent", 95);
    }

    public static boolean isMemberOfPackageNameList(List<String> packageNames) {
        android.content.Context context = SdkCore.getApplicationContext();
        return context != null && packageNames.contains(context.getPackageName());
    }

    /** Fetches the image at that URL on the task manager and shows it in the view. */
    public static void setImageUrl(String url, ImageView imageView, SdkCore sdk) {
        sdk.getTaskManager().execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(in);
                AppLovinSdkUtils.runOnUiThread(() -> imageView.setImageBitmap(bitmap));
            } catch (Exception e) {
                sdk.getLogger().logWarning("Utils", "Image not loaded: " + url);
            }
        });
    }

    public static boolean checkClassExistence(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean checkClassesExistence(List<String> classNames) {
        for (String className : classNames) {
            if (!checkClassExistence(className)) {
                return false;
            }
        }
        return true;
    }

    /** The parameters with their values URL-encoded. */
    public static java.util.Map<String, String> toUrlSafeMap(java.util.Map<String, String> params, SdkCore sdk) {
        java.util.Map<String, String> safe = new java.util.HashMap<>();
        if (params != null) {
            for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
                safe.put(entry.getKey(), StringUtils.encodeUriString(entry.getValue()));
            }
        }
        return safe;
    }

    /** Whether the app is a debuggable build with verbose logging asked for. */
    public static boolean isPubInDebugMode(android.content.Context context, com.applovin.impl.sdk.p_2 sdk) {
        return e_2.a(context).a() && sdk.getSettings().isVerboseLoggingEnabled();
    }

    public static String getAndroidOSInfo() {
        return "Android " + android.os.Build.VERSION.RELEASE + " (API " + android.os.Build.VERSION.SDK_INT + ")";
    }

    /** The ExoPlayer library's version code, or -1 without it. */
    public static int getExoPlayerVersionCode() {
        try {
            return Class.forName("com.google.android.exoplayer2.ExoPlayerLibraryInfo").getField("VERSION_INT").getInt(null);
        } catch (Throwable t) {
            return -1;
        }
    }

    /** Whether the app is the SDK maker's demo app; this app is not. */
    public static boolean isDspDemoApp(android.content.Context context) {
        return false;
    }

    /** Whether the active network runs through a VPN. */
    public static boolean isVPNConnected() {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                SdkCore.getApplicationContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities capabilities = connectivity != null ? connectivity.getNetworkCapabilities(connectivity.getActiveNetwork()) : null;
        return capabilities != null && capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN);
    }

    /** The map with each value as text. */
    public static java.util.Map<String, String> stringifyObjectMap(java.util.Map<String, Object> map) {
        java.util.Map<String, String> strings = new java.util.HashMap<>();
        if (map != null) {
            for (java.util.Map.Entry<String, Object> entry : map.entrySet()) {
                strings.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return strings;
    }

    /** Moves a value to another key. */
    public static void renameKeyInObjectMap(String from, String to, java.util.Map<String, Object> map) {
        if (map != null && map.containsKey(from)) {
            map.put(to, map.remove(from));
        }
    }

    /** Shows an alert with that title and message over the activity, when there is one. */
    public static void showAlert(String title, String message, android.app.Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AppLovinSdkUtils.runOnUiThread(() -> new android.app.AlertDialog.Builder(activity)
                .setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show());
    }

    /** Logs an ad unit's no-fill answer for the publisher. */
    public static void maybeHandleNoFillResponseForPublisher(String adUnitId, com.applovin.mediation.MaxAdFormat format, JSONObject adUnitJson, SdkCore sdk) {
        sdk.getLogger().logMessage("Utils", "No fill for " + format + " ad unit " + adUnitId);
    }

    /** Opens the URI in the SDK's web view activity. */
    public static void showWebViewActivity(android.net.Uri uri, android.app.Activity activity, SdkCore sdk) {
        activity.startActivity(new android.content.Intent(activity, com.applovin.sdk.AppLovinWebViewActivity.class).setData(uri));
    }

    /** Whether videos start muted, as the publisher's settings say. */
    public static boolean isVideoMutedInitially(SdkCore sdk) {
        return sdk.getSettings().isMuted();
    }
}
