/*
 * Builds and compares the JSON records that describe views and their tracking data. Screen density
 * is set once from system resources and again by initDisplay, and it turns pixel values into dp
 * for bounds and screen size. On newer APIs initDisplay must also run before readScreenSize can
 * use the window manager. The put helpers write single fields and log JSON failures rather than
 * throwing, and isSameData compares two records field by field, recursing into nested object
 * arrays.
 */
package app.device3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;
import app.tracking.ViewTrackingInfo;
import views.ViewIndex.Request2;

public class JsonUtils2 {

    /**
     * Shared by every pxToDp call; the static block seeds it from system resources so conversions
     * work before initDisplay replaces it with the context's value.
     */
    static float density = 0.0f;
    private static WindowManager windowManager;
    /**
     * Keys whose numeric values doublesMatch compares between two records.
     */
    private static String[] keys = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")

    };

    static {
        Resources r = Resources.getSystem();
        density = r.getDisplayMetrics().density;
    }

    /**
     * Divides a pixel count by density: with density 2.0, 300 px gives 150 dp.
     */
    static float pxToDp(int dpi) {
        return dpi / density;
    }

    /**
     * Stores left, top, right and bottom, each converted to dp; if a put fails, the error is
     * logged and the keys written so far stay in the returned object.
     */
    public static JSONObject boundsToJson(int l, int t, int r, int b) {

        JSONObject view = new JSONObject();
        try {
            view.put(StringDecoder.decode(""), pxToDp(l));
            view.put(StringDecoder.decode(""), pxToDp(t));
            view.put(StringDecoder.decode(""), pxToDp(r));
            view.put(StringDecoder.decode(""), pxToDp(b));

        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(""), e);
        }

        return view;
    }

    /**
     * A null context leaves density and windowManager unchanged, so readScreenSize on newer APIs
     * then reports 0 by 0.
     */
    public static void initDisplay(Context context) {
        if (context != null) {

            Resources r = context.getResources();
            density = r.getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        }
    }

    public static void putScreenSize(JSONObject view) {
        // The size is read from view before width and height are written into it, since on older
        // APIs it is estimated from the children already stored there.
        final Size screenSize = readScreenSize(view);

        // JSONObject rejects NaN, so a NaN size from readScreenSize ends in the catch with no size
        // written.
        try {
            view.put(StringDecoder.decode(""), screenSize.width);
            view.put(StringDecoder.decode(""), screenSize.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Destinations are copied into a fresh JSONArray first; then the array and three tracking
     * fields are written in order, and a JSONException stops the remaining writes and is only
     * logged.
     */
    public static void putAdInfo(JSONObject view, Request2 request2) {

        ViewTrackingInfo adInfo = request2.getTrackingInfo();
        JSONArray destinations = new JSONArray();
        for (String destination : request2.getDestinations()) {

            destinations.put(destination);
        }

        try {
            view.put(StringDecoder.decode(""), destinations);
            view.put(StringDecoder.decode(""), adInfo.getClassName());
            view.put(StringDecoder.decode(""), adInfo.getTarget());
            view.put(StringDecoder.decode(""), adInfo.getElementId());

        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(""), e);
        }

    }

    public static void putBoolean(JSONObject data, Boolean value) {
        try {

            data.put(StringDecoder.decode(""), value);

        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(""), e);
        }
    }


    public static void putString(JSONObject data, String text) {
        try {

            data.put(StringDecoder.decode(""), text);

        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(""), e);
        }
    }

    /**
     * Unlike the other put helpers it also catches NullPointerException, and the log message
     * includes the key so the failing field can be identified.
     */
    public static void putValue(JSONObject data, String key, Object value) {
        try {

            data.put(key, value);

        } catch (NullPointerException | JSONException e) {
            Logger2.error(StringDecoder.decode("") + key + StringDecoder.decode(""), e);
        }
    }

    /**
     * The array is created and attached on the first call only; later calls find it through
     * optJSONArray and append to the same instance, so objects keep their call order.
     */
    public static void appendObject(JSONObject data, JSONObject objectData) {
        try {
            JSONArray objects = data.optJSONArray(StringDecoder.decode(""));
            if (objects == null) {
                objects = new JSONArray();
                data.put(StringDecoder.decode(""), objects);
            }

            objects.put(objectData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two null arrays count as equal length, and exactly one null array as unequal.
     */
    private static boolean sameLength(JSONArray arr1, JSONArray arr2) {
        if (arr1 == null && arr2 == null) {
            return true;
        } else if (arr1 == null || arr2 == null) {
            return false;

        } else {
            return arr1.length() == arr2.length();
        }
    }

    /**
     * Returns dp. From API 17 the display's real size is used if initDisplay supplied a window
     * manager, otherwise the result is 0 by 0.
     */
    private static Size readScreenSize(JSONObject object) {
        float width = 0f;
        float height = 0f;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            if (windowManager != null) {
                Point point = new Point(0, 0);
                windowManager.getDefaultDisplay().getRealSize(point);

                width = pxToDp(point.x);
                height = pxToDp(point.y);
            }
        } else {
            // Without getRealSize, estimate the size from the children's bounds
            JSONArray array = object.optJSONArray(StringDecoder.decode(""));
            if (array != null) {
                int num = array.length();
                for (int i = 0; i < num; i++) {
                    JSONObject child = array.optJSONObject(i);
                    if (child != null) {
                        double x = child.optDouble(StringDecoder.decode(""));
                        double y = child.optDouble(StringDecoder.decode(""));
                        double w = child.optDouble(StringDecoder.decode(""));
                        double h = child.optDouble(StringDecoder.decode(""));

                        // Width is the furthest right edge among the children: x 10 with w 100 and
                        // x 50 with w 30 give 110. A child missing any key yields NaN, which
                        // Math.max carries through.
                        width = Math.max(width, (float) (x + w));
                        height = Math.max(height, (float) (y + h));
                    }
                }
            }
        }
        return new Size(width, height);
    }

    /**
     * Immutable width and height pair, in dp.
     */
    private static class Size {
        final float width;
        final float height;

        Size(float w, float h) {
            width = w;
            height = h;
        }
    }

    public static void putText(JSONObject object, String text) {
        try {
            object.put(StringDecoder.decode(""), text);
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(""), e);
        }
    }


    /**
     * Returns true only when every matcher agrees; two null objects are equal and one null is not,
     * which matters when objectArraysMatch passes elements that optJSONObject could not read as
     * objects.
     */
    public static boolean isSameData(@NonNull JSONObject json, @Nullable JSONObject otherJson) {

        if (json == null && otherJson == null) {
            return true;
        }

        if (json == null || otherJson == null) {
            return false;
        }

        return !doublesMatch(json, otherJson)
                || !stringsMatch(json, otherJson)
                || !boolsMatch(json, otherJson)
                || !stringArraysMatch(json, otherJson)
                || !objectArraysMatch(json, otherJson)
                ? false : true;
    }


    private static boolean doublesMatch(JSONObject json, JSONObject otherJson) {
        for (String key : keys) {
            // optDouble gives NaN for a missing key, and NaN != NaN, so a key absent from both
            // objects makes them differ.
            if (json.optDouble(key) != otherJson.optDouble(key)) {
                return false;
            }
        }

        return true;
    }

    private static boolean boolsMatch(JSONObject json, JSONObject otherJson) {
        // optBoolean yields false for a missing or non-boolean value, so absent and false compare
        // equal.
        return Boolean.valueOf(json.optBoolean(StringDecoder.decode(""))).equals(otherJson.optBoolean(StringDecoder.decode("")));
    }

    private static boolean stringsMatch(JSONObject json, JSONObject otherJson) {
        // A missing string reads as empty, so absent and "" compare equal.
        return json.optString(StringDecoder.decode(""), "").equals(otherJson.optString(StringDecoder.decode(""), ""));
    }

    private static boolean stringArraysMatch(JSONObject json, JSONObject otherJson) {
        JSONArray jsonArray = json.optJSONArray(StringDecoder.decode(""));
        JSONArray otherJsonArray = otherJson.optJSONArray(StringDecoder.decode(""));

        if (jsonArray == null && otherJsonArray == null) {
            return true;
        }

        // After the double-null case, this also rejects a single null array, so both arrays are
        // non-null inside the loop.
        if (!sameLength(jsonArray, otherJsonArray)) {
            return false;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            // Elements compare as strings, so the number 1 and the text "1" match.
            if (!jsonArray.optString(i, "").equals(otherJsonArray.optString(i, ""))) {
                return false;
            }
        }

        return true;
    }

    private static boolean objectArraysMatch(JSONObject json, JSONObject otherJson) {
        JSONArray jsonArray = json.optJSONArray(StringDecoder.decode(""));
        JSONArray otherJsonArray = otherJson.optJSONArray(StringDecoder.decode(""));

        if (jsonArray == null && otherJsonArray == null) {
            return true;
        }

        if (!sameLength(jsonArray, otherJsonArray)) {
            return false;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            // Each pair of elements must pass the full isSameData check, down through any nested
            // arrays.
            if (!isSameData(jsonArray.optJSONObject(i), otherJsonArray.optJSONObject(i))) {
                return false;
            }
        }

        return true;
    }
}
