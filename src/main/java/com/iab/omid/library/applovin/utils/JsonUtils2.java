/*
 * Builds and compares the JSON that describes views, screen size, device state and session
 * context. Two static fields are shared: density, which pxToDp and rectToJson use, and
 * windowManager, which supplies the real screen size. init replaces both, so it needs to run
 * before conversions or viewport reads. The put methods each write fixed keys and log a
 * JSONException instead of throwing it. areJsonEqual compares two objects group by group and
 * recurses into arrays of child objects.
 */
package com.iab.omid.library.applovin.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.applovin.adsession.OutputDeviceStatus;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class JsonUtils2 {

    /**
     * An immutable width and height pair in dp, returned by readViewportSize.
     */
    private static class ScreenSize {
        final float width;
        final float height;

        ScreenSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    private static WindowManager windowManager;
    /**
     * The keys that areDoublesEqual compares numerically.
     */
    private static String[] comparedKeys = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("") };
    /**
     * Starts from the system resources' density; init replaces it with the density of the given
     * context.
     */
    static float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Divides by the current density; with density 2.0, 300 px gives 150.0 dp.
     */
    static float pxToDp(int px) {
        return ((float) px) / density;
    }

    // Uses the real display size where available, otherwise the union of the child view rectangles.
    private static ScreenSize readViewportSize(JSONObject adSessionContext) {
        float width, height;
        int index;
        double posX;
        double posY;
        double width0;
        double height0;
        width = 0.0f;
        height = 0.0f;

        // On API 17 and above the views array is never read, so without init windowManager is null
        // and the result is 0 by 0. Below API 17 the size comes from the views, as the next step
        // shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (windowManager != null) {
                Point point = new Point(0, 0);
                windowManager.getDefaultDisplay().getRealSize(point);
                width = pxToDp(point.x);
                height = pxToDp(point.y);
            }
        } else {
            JSONArray views = adSessionContext.optJSONArray(StringDecoder.decode(""));
            if (views != null) {
                int count = views.length();

                for (index = 0; index < count; index = index + 1) {
                    JSONObject view = views.optJSONObject(index);
                    if (view != null) {
                        posX = view.optDouble(StringDecoder.decode(""));
                        posY = view.optDouble(StringDecoder.decode(""));
                        width0 = view.optDouble(StringDecoder.decode(""));
                        height0 = view.optDouble(StringDecoder.decode(""));

                        // Keeps the largest right and bottom edge, each being position plus size.
                        // For views at x 10 with width 100 and at x 50 with width 200, width
                        // becomes max(110, 250) = 250. A view missing any of the four keys gives
                        // NaN from optDouble, and Math.max then carries NaN forward.
                        width = Math.max(width, ((float) (posX + width0)));
                        height = Math.max(height, ((float) (posY + height0)));
                    }
                }
            }
        }

        return new ScreenSize(width, height);
    }

    /**
     * Converts each pixel value to dp before storing it; with density 3.0, the rect (30, 60, 300,
     * 150) becomes 10, 20, 100, 50. If a JSONException occurs, the keys already written stay and
     * the object is still returned.
     */
    public static JSONObject rectToJson(int left, int top, int width, int height) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), pxToDp(left));
            jsonObject.put(StringDecoder.decode(""), pxToDp(top));
            jsonObject.put(StringDecoder.decode(""), pxToDp(width));
            jsonObject.put(StringDecoder.decode(""), pxToDp(height));
        } catch(JSONException jsonException) {
            LogUtils.logError(StringDecoder.decode(""), jsonException);
        }

        return jsonObject;
    }

    /**
     * A null context leaves the default density and the null window manager unchanged.
     */
    public static void init(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        }
    }

    public static void putBoolean(JSONObject object, Boolean val) {
        try {
            object.put(StringDecoder.decode(""), val);
            return;
        } catch(JSONException e) {
            LogUtils.logError(StringDecoder.decode(""), e);
            return;
        }
    }

    /**
     * Stores true only for NOT_DETECTED; every other status, including UNKNOWN, stores false.
     */
    public static void putOutputDeviceStatus(JSONObject object, OutputDeviceStatus outputDeviceStatus) {
        boolean flag = isNotDetected(outputDeviceStatus);
        try {
            object.put(StringDecoder.decode(""), flag);
        } catch(JSONException e) {
            LogUtils.logError(StringDecoder.decode(""), e);
        }
    }

    public static void putString(JSONObject object, String val) {
        try {
            object.put(StringDecoder.decode(""), val);
            return;
        } catch(JSONException e) {
            LogUtils.logError(StringDecoder.decode(""), e);
            return;
        }
    }

    public static void putStringValue(JSONObject object,String value) {
        try {
            object.put(StringDecoder.decode(""), value);
        } catch(JSONException e) {
            LogUtils.logError(StringDecoder.decode(""), e);
        }
    }

    /**
     * Copies every string from walkerResult.b() into a new array, then writes that array and three
     * values from the session state under four fixed keys. If one put fails, the later keys are
     * skipped.
     */
    public static void putTrackedViews(JSONObject adSessionContext, com.iab.omid.library.applovin.walking.a_2.a_3 walkerResult) {
        com.iab.omid.library.applovin.internal.e_2 sessionState = walkerResult.a();
        JSONArray trackedViews = new JSONArray();

        Iterator<String> i = walkerResult.b().iterator();
        while(i.hasNext()) {
            trackedViews.put(i.next());
        }

        try {
            adSessionContext.put(StringDecoder.decode(""), trackedViews);
            adSessionContext.put(StringDecoder.decode(""), sessionState.d());
            adSessionContext.put(StringDecoder.decode(""), sessionState.b());
            adSessionContext.put(StringDecoder.decode(""), sessionState.a());
        } catch(JSONException e) {
            LogUtils.logError(StringDecoder.decode(""), e);
        }
    }

    /**
     * Reads the size first, then writes width and height back into the same object. A NaN or
     * infinite size makes put throw a JSONException, which is printed, and any key not yet written
     * is left out.
     */
    public static void putViewportSize(JSONObject object) {
        ScreenSize size = readViewportSize(object);

        try {
            object.put(StringDecoder.decode(""), size.width);
            object.put(StringDecoder.decode(""), size.height);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONObject.put throws NullPointerException for a null key and JSONException for a non-finite
     * number. Both are logged with the key and swallowed, so the entry is simply missing. A null
     * value removes any existing entry for that key.
     */
    public static void putValue(JSONObject object,String key,Object val) {
        try {
            object.put(key,val);
        } catch(NullPointerException nullPointerException) {
            LogUtils.logError(StringDecoder.decode("") + key + StringDecoder.decode(""), nullPointerException);
        } catch(JSONException jsonException) {
            LogUtils.logError(StringDecoder.decode("") + key + StringDecoder.decode(""), jsonException);
        }

    }

    /**
     * Creates the array under a fixed key on first use and appends to it after that, so repeated
     * calls collect elements in call order. The parameter named array is the object that contains
     * the array.
     */
    public static void appendToArray(JSONObject array, JSONObject element) {
        try {
            JSONArray jsonArray;
            jsonArray = array.optJSONArray(StringDecoder.decode(""));
            if (jsonArray == null) {
                jsonArray = new JSONArray();
                array.put(StringDecoder.decode(""), jsonArray);
            }

            jsonArray.put(element);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two missing arrays count as equal, and exactly one missing fails hasSameLength. Elements are
     * compared in pairs with areJsonEqual, so two positions that are not objects compare as equal.
     */
    private static boolean areObjectArraysEqual(JSONObject a, JSONObject b) {
        JSONArray array1 = a.optJSONArray(StringDecoder.decode(""));
        JSONArray array2 = b.optJSONArray(StringDecoder.decode(""));

        if (array1 == null && array2 == null) {
            return true;
        }
        if (!hasSameLength(array1, array2)) {
            return false;
        }

        for (int i = 0; i < array1.length(); i++) {
            if (!areJsonEqual(array1.optJSONObject(i), array2.optJSONObject(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Entries are compared as strings, with missing positions read as "".
     */
    private static boolean areStringArraysEqual(JSONObject a, JSONObject b) {
        JSONArray array1 = a.optJSONArray(StringDecoder.decode(""));
        JSONArray array2 = b.optJSONArray(StringDecoder.decode(""));

        if (array1 == null && array2 == null) {
            return true;
        }
        if (!hasSameLength(array1, array2)) {
            return false;
        }

        for (int i = 0; i < array1.length(); i++) {
            if (!array1.optString(i, "").equals(array2.optString(i, ""))) {
                return false;
            }
        }

        return true;
    }

    private static boolean areStringsEqual(JSONObject a, JSONObject b) {
        boolean equals;
        equals = a.optString(StringDecoder.decode(""), "").equals(b.optString(StringDecoder.decode(""), ""));
        return equals;
    }

    /**
     * optDouble returns NaN for a missing key, and NaN != NaN, so a key absent from both objects
     * makes them unequal.
     */
    private static boolean areDoublesEqual(JSONObject a, JSONObject b) {
        boolean result = false;
        String[] strArray;
        int length;
        int i;
        double valueA;
        double valueB;

        strArray = comparedKeys;
        length = strArray.length;

        for (i = 0; i < length; i++) {
            valueA = a.optDouble(strArray[i]);
            valueB = b.optDouble(strArray[i]);
            if (valueA != valueB) {
                return false;
            }
        }

        result = true;
        return result;
    }

    /**
     * A missing key reads as false, so an absent value and false compare as equal.
     */
    private static boolean areBooleansEqual(JSONObject a, JSONObject b) {
        boolean equals = Boolean.valueOf(a.optBoolean(StringDecoder.decode(""))).equals(Boolean.valueOf(b.optBoolean(StringDecoder.decode(""))));
        return equals;
    }

    /**
     * Same rule as areBooleansEqual: a missing key reads as false.
     */
    private static boolean areFlagsEqual(JSONObject a, JSONObject b) {
        boolean equals = Boolean.valueOf(a.optBoolean(StringDecoder.decode(""))).equals(Boolean.valueOf(b.optBoolean(StringDecoder.decode(""))));
        return equals;
    }

    /**
     * True for two nulls or for two arrays of equal length; one null and one non-null gives false.
     */
    private static boolean hasSameLength(JSONArray a, JSONArray b) {
        boolean result = false;
        if (a == null && b == null) {
            result = true;
        } else if (a != null && b != null) {
            result = a.length() != b.length() ? false : true;
        }

        return result;
    }

    private static boolean isNotDetected(OutputDeviceStatus ods) {
        boolean result;
        switch(ods) {
        case NOT_DETECTED:
            result = true;
            break;
        default:
            result = false;
            break;
        }

        return result;
    }

    /**
     * Two nulls are equal and exactly one null is unequal. Otherwise all six checks must pass;
     * they run in order and stop at the first mismatch.
     */
    public static boolean areJsonEqual(@NonNull JSONObject other, @Nullable JSONObject jsonObject2) {
        boolean result = false;

        if (other == null && jsonObject2 == null) {
            result = true;
        } else if (other != null && jsonObject2 != null) {
            if (areDoublesEqual(other, jsonObject2) && areStringsEqual(other, jsonObject2) && areFlagsEqual(other, jsonObject2) && areBooleansEqual(other, jsonObject2) && areStringArraysEqual(other, jsonObject2) && areObjectArraysEqual(other, jsonObject2)) {
                result = true;
            }
        }

        return result;
    }
}
