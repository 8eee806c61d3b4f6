/*
 * Static helpers that write screen geometry, event data and named values into JSONObjects, and
 * compare two such objects field by field. Pixel values are converted to dp with the shared
 * density field, which starts from the system density and is replaced by init together with the
 * window manager. init must run before putScreenSize for the real display size to be read on newer
 * devices. Write failures are caught and logged or printed, so callers get back a possibly partial
 * object rather than an exception.
 */
package app.device2;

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
import events.Events.EventData;
import metrics.Metrics;

public class JsonUtils2 {

    /**
     * Null until init receives a non-null Context; while null, computeScreenSize on API 17 and
     * above leaves both dimensions at 0.
     */
    private static WindowManager windowManager;
    /**
     * Starts at the system density so toDp works before init; init overwrites it with the
     * context's density.
     */
    static float density = Resources.getSystem().getDisplayMetrics().density;
    private static String[] keys = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};

    /**
     * Divides raw pixels by density; e.g. 300 px at density 2.0 gives 150.0 dp.
     */
    static float toDp(int px) {
        return px / density;
    }

    /**
     * Each coordinate goes through toDp before it is stored; after a JSONException is logged, the
     * partly filled object is still returned.
     */
    public static JSONObject rectToJson(int x1, int x2, int y1, int y2) {
        JSONObject rect = new JSONObject();
        try {
            rect.put(StringDecoder.decode(""), toDp(x1));
            rect.put(StringDecoder.decode(""), toDp(x2));
            rect.put(StringDecoder.decode(""), toDp(y1));
            rect.put(StringDecoder.decode(""), toDp(y2));
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(""), e);
        }
        return rect;
    }

    /**
     * A null context leaves both the density and the window manager unchanged.
     */
    public static void init(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        }
    }

    /**
     * The size is computed first, possibly from rects already present in result, then written as
     * two numeric entries; a put failure is only printed.
     */
    public static void putScreenSize(JSONObject result) {
        Size size = computeScreenSize(result);
        try {
            result.put(StringDecoder.decode(""), size.width);
            result.put(StringDecoder.decode(""), size.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putCategory(JSONObject result, String category) {
        try {
            result.put(StringDecoder.decode(""), category);
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(""), e);
        }
    }

    /**
     * A JSONException is logged with the key placed inside the message, and the object is left
     * without that entry.
     */
    public static void putValue(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode("") + key + StringDecoder.decode(""), e);
        }
    }

    /**
     * Creates the array under its key on first use, so repeated calls add to one array; a
     * non-array value already under that key is replaced.
     */
    public static void appendToArray(JSONObject object, JSONObject elementToAppend) {
        try {
            JSONArray array = object.optJSONArray(StringDecoder.decode(""));
            if (array == null) {
                array = new JSONArray();
                object.put(StringDecoder.decode(""), array);
            }
            array.put(elementToAppend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Categories are copied into a fresh JSONArray before any put; if one put fails, the remaining
     * puts are skipped.
     */
    public static void putEventData(JSONObject result, EventData product) {
        Metrics customData = product.getMetrics();
        JSONArray categoriesArray = new JSONArray();
        for (String category : product.getCategories()) {
            categoriesArray.put(category);
        }

        try {
            result.put(StringDecoder.decode(""), categoriesArray);
            result.put(StringDecoder.decode(""), customData.getPrimary());
            result.put(StringDecoder.decode(""), customData.getSecondary());
            result.put(StringDecoder.decode(""), customData.getTertiary());
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(""), e);
        }
    }

    /**
     * Two nulls count as equal length; exactly one null counts as different.
     */
    private static boolean hasSameLength(JSONArray firstArray, JSONArray secondArray) {
        if (firstArray == null && secondArray == null) {
            return true;
        }
        return !(firstArray == null || secondArray == null) && firstArray.length() == secondArray.length();
    }

    /**
     * On API 17 and above the physical display size comes from getRealSize; older versions
     * estimate it from the furthest right and bottom edges of the rects stored in the event.
     */
    private static Size computeScreenSize(JSONObject evt) {
        float width = 0;
        float height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (windowManager != null) {
                Point point = new Point(0, 0);
                windowManager.getDefaultDisplay().getRealSize(point);
                width = toDp(point.x);
                height = toDp(point.y);
            }
        } else {
            // Estimate the size from the extent of the child rects
            JSONArray allTouches = evt.optJSONArray(StringDecoder.decode(""));
            if (allTouches != null) {
                for (int i = 0, len = allTouches.length(); i < len; i++) {
                    JSONObject touch = allTouches.optJSONObject(i);
                    if (touch != null) {
                        double x = touch.optDouble(StringDecoder.decode(""));
                        double y = touch.optDouble(StringDecoder.decode(""));
                        double w = touch.optDouble(StringDecoder.decode(""));
                        double h = touch.optDouble(StringDecoder.decode(""));
                        // Width grows to the largest x + w seen; e.g. rects at x 0 width 100 and x
                        // 50 width 80 give 130.
                        width = Math.max(width, (float) (x + w));
                        height = Math.max(height, (float) (y + h));
                    }
                }
            }
        }
        return new Size(width, height);
    }

    public static void putName(JSONObject destination, String name) {
        try {
            destination.put(StringDecoder.decode(""), name);
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(""), e);
        }
    }

    /**
     * Both null is equal and one null is unequal, which the recursive calls rely on; otherwise the
     * four checks run in order and stop at the first mismatch.
     */
    public static boolean isEqual(@NonNull JSONObject firstJson, @Nullable JSONObject secondJson) {
        if (firstJson == null && secondJson == null) {
            return true;
        }
        if (firstJson == null || secondJson == null) {
            return false;
        }
        return doublesEqual(firstJson, secondJson) &&
                stringsEqual(firstJson, secondJson) &&
                arraysEqual(firstJson, secondJson) &&
                objectArraysEqual(firstJson, secondJson);
    }

    private static boolean doublesEqual(JSONObject firstJson, JSONObject secondJson) {
        for (String key : keys) {
            if (firstJson.optDouble(key) != secondJson.optDouble(key)) {
                return false;
            }
        }
        return true;
    }

    private static boolean stringsEqual(JSONObject firstJson, JSONObject secondJson) {
        // A missing string defaults to empty, so an absent value and an empty one compare equal.
        String firstString = firstJson.optString(StringDecoder.decode(""), "");
        String secondString = secondJson.optString(StringDecoder.decode(""), "");
        return firstString.equals(secondString);
    }

    private static boolean arraysEqual(JSONObject firstJson, JSONObject secondJson) {
        JSONArray firstArray = firstJson.optJSONArray(StringDecoder.decode(""));
        JSONArray secondArray = secondJson.optJSONArray(StringDecoder.decode(""));

        if (firstArray == null && secondArray == null) {
            return true;
        }
        if (!hasSameLength(firstArray, secondArray)) {
            return false;
        }
        // Past hasSameLength both arrays are non-null and equally long; elements compare as
        // strings, so the number 1 and the string "1" match.
        for (int i = 0; i < firstArray.length(); i++) {
            String firstString = firstArray.optString(i, "");
            String secondString = secondArray.optString(i, "");
            if (!firstString.equals(secondString)) {
                return false;
            }
        }
        return true;
    }

    private static boolean objectArraysEqual(JSONObject firstJson, JSONObject secondJson) {
        JSONArray firstArray = firstJson.optJSONArray(StringDecoder.decode(""));
        JSONArray secondArray = secondJson.optJSONArray(StringDecoder.decode(""));

        if (firstArray == null && secondArray == null) {
            return true;
        }

        if (!hasSameLength(firstArray, secondArray)) {
            return false;
        }

        // Non-object elements come back null from optJSONObject, and two such nulls compare equal
        // in isEqual.
        for (int i = 0; i < firstArray.length(); i++) {
            JSONObject obj1 = firstArray.optJSONObject(i);
            JSONObject obj2 = secondArray.optJSONObject(i);
            if (!JsonUtils2.isEqual(obj1, obj2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Width and height in dp, as returned by computeScreenSize.
     */
    private static class Size {
        final float width;
        final float height;

        Size(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
