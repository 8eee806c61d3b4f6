/*
 * Builds and compares the JSON payloads that describe display metrics, power state and tracking
 * records. A shared density converts pixel values to dp; init replaces the system density with the
 * given context's and stores the WindowManager that getScreenSize reads on API 17 and later, so
 * init should run before screen sizes are put. The put helpers write fields into an object the
 * caller owns and log any JSONException through Logger2 instead of throwing. isSameJson compares
 * two objects over a fixed set of numeric, string, boolean and array fields, and calls itself
 * again for arrays of objects.
 */
package app.device;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.PowerState;

import summary.Summary;

import tracking.Tracking;

import strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {

    /**
     * Width and height in dp, as computed by getScreenSize and written by putScreenSize.
     */
    private static class Size {
        final float width;
        final float height;

        Size(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Keys that sameNumbers compares between two objects, each read with optDouble.
     */
    private static String[] numericKeys = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * Stays null until init gets a non-null context; while null, getScreenSize reports 0 by 0 on
     * API 17 and later.
     */
    private static WindowManager windowManager;
    /**
     * Starts from the system resources, so values converted before init use the system density.
     */
    static float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Example: 1080 px at a density of 2.75 gives about 392.7 dp.
     */
    static float pxToDp(int px) {
        return px / density;
    }

    /**
     * Returns the screen size in dp, from the real display size on API 17 and later, otherwise
     * from the bounding box of the screens listed in the given display JSON.
     */
    private static Size getScreenSize(JSONObject display) {
        float x = 0;
        float y = 0;

        // Display.getRealSize exists only from API 17, so older devices fall back to the JSON.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (windowManager != null) {
                Display d = windowManager.getDefaultDisplay();
                Point p = new Point(0, 0);

                d.getRealSize(p);

                x = pxToDp(p.x);
                y = pxToDp(p.y);
            }
        } else {
            // Without the array, or with no object entries in it, the size stays 0 by 0.
            JSONArray screens = display.optJSONArray(StringDecoder.decode(""));

            if (screens != null) {
                int screenCount = screens.length();

                for (int i = 0; i < screenCount; i++) {
                    JSONObject screen = screens.optJSONObject(i);

                    if (screen != null) {
                        double left = screen.optDouble(StringDecoder.decode(""));
                        double top = screen.optDouble(StringDecoder.decode(""));
                        double width = screen.optDouble(StringDecoder.decode(""));
                        double height = screen.optDouble(StringDecoder.decode(""));

                        // Keeps the furthest right and bottom edges over all screens; for example
                        // screens at left 0 width 800 and left 800 width 1024 give a width of
                        // 1824.
                        x = Math.max(x, (float) (left + width));
                        y = Math.max(y, (float) (top + height));
                    }
                }
            }
        }

        return new JsonUtils2.Size(x, y);
    }

    /**
     * Converts the four pixel insets to dp; if a put fails, the error is logged and the object
     * comes back with the fields put so far.
     */
    public static JSONObject createInsetsJson(int top, int right, int bottom, int left) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), pxToDp(top));
            result.put(StringDecoder.decode(""), pxToDp(right));
            result.put(StringDecoder.decode(""), pxToDp(bottom));
            result.put(StringDecoder.decode(""), pxToDp(left));
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(""), e);
        }

        return result;
    }

    /**
     * A null context leaves both density and windowManager as they were.
     */
    public static void init(@Nullable Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        }
    }

    /**
     * Writes true only for CHARGING; every other state, UNKNOWN included, is written as false.
     */
    public static void putPowerState(@NonNull JSONObject object, @NonNull PowerState state) {
        boolean charging = isCharging(state);
        try {
            object.put(StringDecoder.decode(""), charging);
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(""), e);
        }
    }

    public static void putBoolean(@NonNull JSONObject object, @Nullable Boolean b) {
        try {
            // With a null value, JSONObject.put removes the key instead of storing null.
            object.put(StringDecoder.decode(""), b);
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(""), e);
        }
    }

    public static void putString(@NonNull JSONObject object, @Nullable String s) {
        try {
            // As in putBoolean, a null string removes the key.
            object.put(StringDecoder.decode(""), s);
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(""), e);
        }
    }

    /**
     * Catches both NullPointerException and JSONException, so a failed put is logged with the
     * field name in the message and never reaches the caller.
     */
    public static void putValue(@NonNull JSONObject body, @NonNull String field, @NonNull Object value) {
        try {
            body.put(field, value);
        } catch (NullPointerException | JSONException e) {
            Logger2.logError(
                    StringDecoder.decode("") + field + StringDecoder.decode(""),
                    e
            );
        }
    }

    public static void putRecord(@NonNull JSONObject body, @NonNull Tracking.Record record) {
        Summary sprint = record.getSummary();

        JSONArray tags = new JSONArray();

        for (String tag : record.getTags()) {
            tags.put(tag);
        }

        // The puts run in order, so a failure on one skips the fields after it.
        try {
            body.put(StringDecoder.decode(""), tags);
            body.put(StringDecoder.decode(""), sprint.getCategory());
            body.put(StringDecoder.decode(""), sprint.getDetails());
            body.put(StringDecoder.decode(""), sprint.getIdentifier());
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(""), e);
        }
    }

    public static void appendToArray(@NonNull JSONObject body, @NonNull JSONObject element) {
        try {
            // optJSONArray returns null for a missing key or a non-array value; either way a new
            // array replaces it, and later calls append to that same stored instance.
            JSONArray array = body.optJSONArray(StringDecoder.decode(""));

            if (array == null) {
                array = new JSONArray();
                body.put(StringDecoder.decode(""), array);
            }

            array.put(element);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isCharging(@NonNull PowerState state) {
        switch (state) {
            case CHARGING:
                return true;
            default:
                return false;
        }
    }

    // Common diff functions

    private static boolean sameLength(@Nullable JSONArray a, @Nullable JSONArray b) {
        // Two null arrays count as equal length; exactly one null counts as different.
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }

        return a.length() == b.length();
    }

    /**
     * Writes the size into the same display object that getScreenSize read the screen list from.
     */
    public static void putScreenSize(@NonNull JSONObject display) {
        JsonUtils2.Size screenSize = getScreenSize(display);

        try {
            display.put(StringDecoder.decode(""), screenSize.width);
            display.put(StringDecoder.decode(""), screenSize.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putText(@NonNull JSONObject object, @NonNull String text) {
        try {
            object.put(StringDecoder.decode(""), text);
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(""), e);
        }
    }

    private static boolean sameArrayObjects(@NonNull JSONObject a, @NonNull JSONObject b) {
        JSONArray aArray = a.optJSONArray(StringDecoder.decode(""));
        JSONArray bArray = b.optJSONArray(StringDecoder.decode(""));

        if (aArray == null && bArray == null) {
            return true;
        }
        if (!sameLength(aArray, bArray)) {
            return false;
        }

        // Both arrays are non-null here, since sameLength rejects the case of exactly one null.
        for (int i = 0; i < aArray.length(); i++) {
            JSONObject ai = aArray.optJSONObject(i);
            // optJSONObject gives null for a non-object element, and isSameJson treats two nulls
            // as equal, so positions holding non-objects in both arrays match.
            JSONObject bi = bArray.optJSONObject(i);

            if (!isSameJson(ai, bi)) {
                return false;
            }
        }

        return true;
    }

    private static boolean sameArrayStrings(@NonNull JSONObject a, @NonNull JSONObject b) {
        JSONArray aArray = a.optJSONArray(StringDecoder.decode(""));
        JSONArray bArray = b.optJSONArray(StringDecoder.decode(""));

        if (aArray == null && bArray == null) {
            return true;
        }
        if (!sameLength(aArray, bArray)) {
            return false;
        }

        for (int i = 0; i < aArray.length(); i++) {
            // Elements that cannot be read fall back to an empty string and so equal an explicit
            // empty string at the same index.
            String ai = aArray.optString(i, "");
            String bi = bArray.optString(i, "");

            if (!ai.equals(bi)) {
                return false;
            }
        }

        return true;
    }

    private static boolean sameBooleanA(@NonNull JSONObject a, @NonNull JSONObject b) {
        // A missing value reads as false, so an absent key and false compare equal.
        boolean aBoolean = a.optBoolean(StringDecoder.decode(""));
        boolean bBoolean = b.optBoolean(StringDecoder.decode(""));

        return Boolean.valueOf(aBoolean).equals(bBoolean);
    }

    private static boolean sameBooleanB(@NonNull JSONObject a, @NonNull JSONObject b) {
        boolean aBoolean = a.optBoolean(StringDecoder.decode(""));
        boolean bBoolean = b.optBoolean(StringDecoder.decode(""));

        return Boolean.valueOf(aBoolean).equals(bBoolean);
    }

    private static boolean sameNumbers(@NonNull JSONObject a, @NonNull JSONObject b) {
        for (String key : numericKeys) {
            // Exact double comparison: 1 and 1.0 match, while values that differ only by rounding
            // do not.
            if (a.optDouble(key) != b.optDouble(key)) {
                return false;
            }
        }

        return true;
    }

    private static boolean sameStrings(@NonNull JSONObject a, @NonNull JSONObject b) {
        // A missing key reads as an empty string, so it matches an explicit empty value.
        String aString = a.optString(StringDecoder.decode(""), "");
        String bString = b.optString(StringDecoder.decode(""), "");

        return aString.equals(bString);
    }

    public static boolean isSameJson(@NonNull JSONObject a, @Nullable JSONObject b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }

        // The scalar checks run first and stop at the first mismatch, so the recursive array
        // comparison runs only when every number, string and boolean matches.
        return sameNumbers(a, b) &&
                sameStrings(a, b) &&
                sameBooleanB(a, b) &&
                sameBooleanA(a, b) &&
                sameArrayStrings(a, b) &&
                sameArrayObjects(a, b);
    }
}
