/*
 * Small helpers for laying out dynamically created views. They convert dp to px, divide with fixed
 * decimal places, and read XML attributes into a string map. bindView then reads that map: the
 * presence of each key registers the view with the shared BindingManager for the matching kind of
 * binding. A separate parser turns a delimited string into flags that are only ever set to true.
 */
package com.mbridge.msdk.dycreator.attrs;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import strings.StringDecoder;
import com.mbridge.msdk.dycreator.binding.BindingManager;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public final class ViewUtils {
    // 统一的 dp 转 px 方法
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                return 0;
            }
            final float scale = resources.getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(""), e.getMessage());
        }
        return 0;
    }

    /**
     * A negative scale, or any failure, returns 1.0. A zero denominator makes BigDecimal throw
     * ArithmeticException, so it also yields 1.0.
     */
    public static double divideSafely(double numerator, double denominator, int scale) {
        if (scale < 0) {
            return 1.0d;
        }
        try {
            // Double.toString is used so the BigDecimal holds the shortest decimal form of the
            // double, not its exact binary value. Rounding is half-up, so 2 / 3 at scale 2 gives
            // 0.67.
            return new BigDecimal(Double.toString(numerator)).divide(new BigDecimal(Double.toString(denominator)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(""), e.getMessage());
        }
        return 1.0d;
    }

    public static Map<String, String> parseAttributes(Context context, AttributeSet attrs) {
        Map<String, String> styles = new HashMap<>();
        if (context == null || attrs == null) {
            return styles;
        }
        // Each attribute is compared against all five names, so a later attribute with the same
        // name overwrites the earlier entry in the map.
        int count = attrs.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String name = attrs.getAttributeName(i);
            if (!TextUtils.isEmpty(name)) {
                if (name.equals(StringDecoder.decode(""))) {
                    String value = attrs.getAttributeValue(i);
                    try {
                        // A decoded prefix of fixed length is cut off the value, and the rest is
                        // looked up in AttrMappings.VALUE_MAP. A value shorter than the prefix, or
                        // a null value, throws and is skipped. A key missing from VALUE_MAP stores
                        // null.
                        String bindType = AttrMappings.VALUE_MAP.get(value.substring(StringDecoder.decode("").length()));
                        styles.put(StringDecoder.decode(""), bindType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (name.equals(StringDecoder.decode(""))) {
                    String value = attrs.getAttributeValue(i);
                    try {
                        String bindType = AttrMappings.VALUE_MAP.get(value.substring(StringDecoder.decode("").length()));
                        styles.put(StringDecoder.decode(""), bindType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (name.equals(StringDecoder.decode(""))) {
                    String value = attrs.getAttributeValue(i);
                    try {
                        String bindType = AttrMappings.VALUE_MAP.get(value.substring(StringDecoder.decode("").length()));
                        styles.put(StringDecoder.decode(""), bindType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (name.equals(StringDecoder.decode(""))) {
                    String value = attrs.getAttributeValue(i);
                    try {
                        String bindType = AttrMappings.VALUE_MAP.get(value.substring(StringDecoder.decode("").length()));
                        styles.put(StringDecoder.decode(""), bindType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (name.equals(StringDecoder.decode(""))) {
                    String value = attrs.getAttributeValue(i);
                    try {
                        // Unlike the four entries above, this one stores the raw attribute value
                        // without stripping or mapping it.
                        styles.put(StringDecoder.decode(""), value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return styles;
    }

    /**
     * Only the presence of each key matters, so an entry stored with a null value from a failed
     * lookup still registers the view. A view can be registered for several bindings at once.
     */
    public static void bindView(Map<String, String> atts, View view) {
        if (atts == null || view == null) {
            return;
        }
        if (atts.containsKey(StringDecoder.decode(""))) {
            BindingManager.getInstance().setColorView(view);
        }
        if (atts.containsKey(StringDecoder.decode(""))) {
            BindingManager.getInstance().setWidthView(view);
        }
        if (atts.containsKey(StringDecoder.decode(""))) {
            BindingManager.getInstance().setSystemDefaultView(view);
        }
        if (atts.containsKey(StringDecoder.decode(""))) {
            BindingManager.getInstance().setCornerView(view);
        }

    }

    /**
     * 解析布尔值标志
     *
     * @param str 待解析的字符串
     * @return 包含解析结果的Map对象
     */
    public static Map<String, Boolean> parseBooleanFlags(String str) {
        Map<String, Boolean> map = new HashMap<>();
        if (!TextUtils.isEmpty(str)) {
            // String.split can return an empty array when the text is made only of separators.
            // That case, and not a null array, is what leads to the else branch, which then tests
            // the whole string.
            String[] split = str.split(StringDecoder.decode(""));
            if (split != null && split.length > 0) {
                for (String str2 : split) {
                    if (str2.equals(StringDecoder.decode(""))) {
                        // Flags are only ever set to true. A key that is absent from the map is
                        // the only way a flag reads as not set.
                        map.put(StringDecoder.decode(""), true);
                    }
                    if (str2.equals(StringDecoder.decode(""))) {
                        map.put(StringDecoder.decode(""), true);
                    }
                }
            } else {
                if (str.equals(StringDecoder.decode(""))) {
                    map.put(StringDecoder.decode(""), true);
                }
                if (str.equals(StringDecoder.decode(""))) {
                    map.put(StringDecoder.decode(""), true);
                }
            }
        }
        return map;
    }
}
