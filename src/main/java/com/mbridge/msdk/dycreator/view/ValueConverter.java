/*
 * Turns attribute values from dynamically described layouts into Android runtime values: colors,
 * pixel sizes, gradient drawables, resolved strings, reflected int constants, image resources and
 * inflated views. A single shared instance comes from getInstance, and init or initWithPath must
 * run first, because createView, parseDimension, readStaticIntField and loadImage use the Context
 * stored there. Both init methods also fill DescriptionMap.stringMap from an XML asset, and
 * resolveString keeps its own soft-referenced copy of that table. The two attribute-type maps are
 * built on first use and held in soft references, so they are rebuilt if the garbage collector
 * clears them.
 */
package com.mbridge.msdk.dycreator.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;

import com.mbridge.msdk.dycreator.attrs.DescriptionMap;
import com.mbridge.msdk.dycreator.attrs.DisplayUtils;
import com.mbridge.msdk.dycreator.attrs.DyConfig;
import com.mbridge.msdk.dycreator.baseview.GradientOrientationUtils;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.ResourceUtils;

import strings.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class ValueConverter {
    /**
     * Volatile so that a thread reading the field outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile ValueConverter sInstance;
    /**
     * Set only by initWithPath: the app's files directory when DyConfig.debug is on, otherwise the
     * caller's path.
     */
    private String dirPath;
    private Context context;
    /**
     * Picked in both init methods from the display height and the debug flag.
     */
    private String densityDir;
    /**
     * Filled lazily by resolveString and reloaded whenever the reference has been cleared or holds
     * null.
     */
    private SoftReference<HashMap<String, String>> stringCache;
    private SoftReference<HashMap<String, AttributeType>> attrCache;
    private SoftReference<HashMap<String, AttributeType>> attrMapCache;

    private ValueConverter() {
    }

    /**
     * Double-checked locking: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static ValueConverter getInstance() {
        if (sInstance == null) {
            synchronized (ValueConverter.class) {
                if (sInstance == null) {
                    sInstance = new ValueConverter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Any exception is only logged, so fields set before the failure stay set; if reading display
     * metrics throws, for example, no context is stored and later calls that need it do nothing.
     */
    public final void initWithPath(final Context context, final String path) {
        try {
            if (DyConfig.debug) {
                dirPath = context.getFilesDir().toString();
            } else {
                dirPath = path;
            }
            // A 1920-pixel-high screen in a release build takes the first branch; with debug on,
            // the second branch is taken whatever the height.
            if (DisplayUtils.getDisplayMetrics(context).heightPixels > 320 && !DyConfig.debug) {
                densityDir = StringDecoder.decode("");
            } else {
                densityDir = StringDecoder.decode("");
            }
            // The context must be stored before the string table is loaded, because
            // loadStringsFromXml opens the asset through this.context.
            this.context = context;
            DescriptionMap.stringMap = ValueConverter.getInstance().loadStringsFromXml();
        } catch (final Exception e) {
            Logger2.d(StringDecoder.decode(""), e.getMessage());
        }
    }

    /**
     * Walks the asset with a pull parser and returns a map from each matching element's first
     * attribute to its text; a parse error is printed and yields null instead of a partial map.
     */
    private HashMap<String, String> loadStringsFromXml() {
        //加载下字符串的xml文件
        InputStream input = null;
        //获取到APP下面的/assets/目录下的字符串xml文件
        try {
            input = this.context.getAssets().open(StringDecoder.decode(""));
        } catch (IOException e) {
            e.printStackTrace();
        }
        final XmlPullParser parser = Xml.newPullParser();
        try {
            // The second argument is the character encoding used to read the stream.
            parser.setInput(input, StringDecoder.decode(""));

            HashMap<String, String> dataMap = new HashMap<>();
            //处理事件
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                if (eventType == XmlPullParser.START_TAG) {
                    //如果是字符串节点
                    if (StringDecoder.decode("").equals(parser.getName())) {
                        //获得这个节点里面的属性
                        String id = parser.getAttributeValue(0);
                        ///获得节点后面的文本
                        String text = parser.nextText();
                        // A repeated id overwrites the earlier entry, so the last occurrence in
                        // the file wins.
                        dataMap.put(id, text);
                    }
                }
                eventType = parser.next();
            }
            return dataMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as initWithPath except that dirPath is left as it was.
     */
    public final void init(final Context context) {
        try {
            if (DisplayUtils.getDisplayMetrics(context).heightPixels > 320 && !DyConfig.debug) {
                densityDir = StringDecoder.decode("");
            } else {
                densityDir = StringDecoder.decode("");
            }
            this.context = context;
            DescriptionMap.stringMap = ValueConverter.getInstance().loadStringsFromXml();
        } catch (final Exception e) {
            Logger2.d(StringDecoder.decode(""), e.getMessage());
        }
    }

    /**
     * Null or empty input, and input matching neither prefix, gives Color.BLACK.
     */
    public final int parseColor(final String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.startsWith(StringDecoder.decode(""))) {
                final int length = s.length();
                if (length == 7) {
                    // Long.decode is used so values above Integer.MAX_VALUE still parse; the int
                    // cast keeps the low 32 bits, e.g. 4278190080 becomes -16777216.
                    return (int) Long.decode(s.replace(StringDecoder.decode(""), StringDecoder.decode(""))).longValue();
                } else if (length == 9) {
                    return (int) Long.decode(s).longValue();
                } else {
                    // 不是合法字符串，需要输出
                    DyConfig.log(StringDecoder.decode(""));
                    // Any length other than 7 or 9 is logged and mapped to white instead of black.
                    return Color.WHITE;
                }
            } else if (s.startsWith(StringDecoder.decode(""))) {
                // The first seven characters are dropped and the rest is looked up as a resource
                // name in the cached app context.
                final String substring = s.substring(7);
                // Context.getColor exists only from API 23, so older devices fall through to the
                // black default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return AppInfoCache.getInstance().getContext().getColor(ResourceUtils.getResId(AppInfoCache.getInstance().getContext(), substring, StringDecoder.decode("")));
                }
            }
        }
        return Color.BLACK;
    }

    /**
     * A plain integer string is returned as is, e.g. "12" gives 12; other strings go through the
     * unit handling in the catch block.
     */
    public final int parseDimension(final String s) {
        try {
            return Integer.parseInt(s);
        } catch (final Exception ex2) {
            final int n = s.indexOf(StringDecoder.decode(""));
            int n2 = s.indexOf(StringDecoder.decode(""));
            // When the first marker is found its position wins; otherwise the second marker's
            // position is used.
            if (n != -1) {
                n2 = n;
            }
            // If neither marker occurs, the end index is -1, substring throws, and the exception
            // reaches the caller.
            final int int1 = Integer.parseInt(s.substring(0, n2));
            if (s.contains(StringDecoder.decode(""))) {
                // Density-independent conversion, truncated to int: 10 at density 2.0 gives 20,
                // and 10 at density 1.5 gives 15.
                return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, int1, this.context.getResources().getDisplayMetrics());
            }
            if (s.contains(StringDecoder.decode(""))) {
                return int1;
            }
            // Any other suffix leaves the number unchanged as raw pixels.
            return int1;
        }
    }

    /**
     * Expects start color, end color and orientation at indexes 0, 1 and 2; a shorter array or an
     * unparseable color is logged and gives null.
     */
    public final GradientDrawable createGradientDrawable(final String[] array) {
        try {
            final GradientDrawable.Orientation orientation = GradientOrientationUtils.getOrientation(array[2]);
            final int[] array2 = {Color.parseColor(array[0]), Color.parseColor(array[1])};
            final GradientDrawable gradientDrawable = new GradientDrawable(orientation, array2);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            return gradientDrawable;
        } catch (Exception e) {
            Logger2.d(StringDecoder.decode(""), e.getMessage());
        }
        return null;
    }

    /**
     * Inflates the layout description with no parent view; returns null when no context has been
     * stored or when inflation throws.
     */
    public final View createView(final String s) {
        if (this.context == null) {
            return null;
        }
        try {

            final ViewInflater inflater = new ViewInflater(this.context);
            new String();
            DyConfig.log(s.toString());
            return inflater.inflate(s, null);
        } catch (Exception e) {
            Logger2.d(StringDecoder.decode(""), e.getMessage());
        }
        return null;
    }

    /**
     * Each part of the upper-cased input names a public static int field read through reflection;
     * a missing field throws and ends the loop, so the result is the last part read before it, or
     * 48 if the first part fails.
     */
    public final int resolveConstant(final String s) {
        final String[] split = s.toUpperCase().split(StringDecoder.decode(""));
        final int n = 48;
        int n2 = n;
        try {
            // 通过反射读取常量值，多个值时取最后一个
            final Class forName = Class.forName(StringDecoder.decode(""));
            for (int i = 0; i < split.length; ++i) {
                n2 = forName.getField(split[i]).getInt(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return n2;
    }

    /**
     * Input without the prefix is returned unchanged; null or empty input gives null.
     */
    public final String resolveString(final String s) {
        if (!TextUtils.isEmpty(s)) {
            if (!s.startsWith(StringDecoder.decode(""))) {
                return s;
            }
            if (stringCache == null || stringCache.get() == null) {
                // If the loader returns null the reference holds null, so the table is loaded
                // again on the next call.
                stringCache = new SoftReference(loadStringsFromXml());
            }
            // The first eight characters are dropped to form the lookup key.
            String s2 = s.substring(8);
            // With an empty or missing table the method returns null without trying app resources.
            if (stringCache.get() != null && stringCache.get().size() > 0) {
                String s3 = stringCache.get().get(s2);
                if (!TextUtils.isEmpty(s3)) {
                    return s3;
                } else {
                    try {
                        // A key absent from the table falls back to an app string resource of the
                        // same name; a failed lookup is logged and ends in the null below.
                        return AppInfoCache.getInstance().getContext().getString(ResourceUtils.getResId(AppInfoCache.getInstance().getContext(), s2, StringDecoder.decode("")));
                    } catch (Exception e) {
                        Logger2.d(StringDecoder.decode(""), e.getMessage());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a map from attribute name to AttributeType the first time, or after the soft
     * reference is cleared; several names share a type, such as ATTR_11 and ATTR_12, which appear
     * twice.
     */
    public final HashMap getAttrTypes() {
        if (this.attrCache == null || this.attrCache.get() == null) {
            final HashMap<String, AttributeType> hashMap = new HashMap<String, AttributeType>(45);

            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_1);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_2);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_3);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_4);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_5);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_11);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_12);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_16);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_17);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_18);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_23);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_48);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_46);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_0);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_6);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_7);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_9);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_8);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_10);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_42);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_13);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_14);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_11);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_12);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_20);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_21);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_19);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_22);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_55);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_54);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_57);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_58);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_56);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_24);
            this.attrCache = new SoftReference(hashMap);
        }
        return this.attrCache.get();
    }

    /**
     * Second lookup table built the same way with a larger initial capacity; some types, such as
     * ATTR_42, are reached from more than one name, and several also appear in getAttrTypes.
     */
    public final HashMap<String, AttributeType> getAttrTypesExtended() {
        if (this.attrMapCache == null || this.attrMapCache.get() == null) {
            final HashMap<String, AttributeType> hashMap = new HashMap<String, AttributeType>(55);

            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_0);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_32);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_33);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_34);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_36);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_35);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_52);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_53);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_37);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_38);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_39);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_40);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_41);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_42);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_43);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_44);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_1);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_2);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_6);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_56);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_48);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_45);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_46);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_3);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_47);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_30);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_31);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_42);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_14);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_49);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_50);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_17);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_51);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_59);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_60);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_61);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_62);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_63);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_25);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_26);
            hashMap.put(StringDecoder.decode(""), AttributeType.ATTR_27);
            this.attrMapCache = new SoftReference(hashMap);
        }
        return this.attrMapCache.get();
    }


    /**
     * Builds a class name from the app's package name and the second segment of the input, creates
     * an instance with the no-argument constructor and reads the field named by the third segment.
     */
    public final int readStaticIntField(final String s) {
        if (context != null) {
            // 通过反射读取应用包下某个类的int字段
            StringBuilder sb = new StringBuilder();
            String packageName = context.getPackageName();
            sb.append(packageName + StringDecoder.decode(""));
            String[] split2 = s.split(StringDecoder.decode(""));
            // This index is outside the try, so input with fewer than two segments throws to the
            // caller, while input with exactly two fails inside the try and returns 0.
            sb.append(split2[1]);
            try {
                Class cls = Class.forName(sb.toString());
                Object newInstance = cls.newInstance();
                Field declaredField = cls.getDeclaredField(split2[2]);
                // setAccessible lets a private field be read; the value is unboxed from Integer,
                // so a field of another type ends in the catch and a result of 0.
                declaredField.setAccessible(true);
                return (Integer) declaredField.get(newInstance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Ignores null input and strings without the prefix; otherwise the whole string is used as the
     * resource name, looked up in the app's own package.
     */
    public final void loadImage(final String s, final ImageView imageView) {
        if (s == null || !s.startsWith(StringDecoder.decode(""))) {
            return;
        }
        // Without a stored context nothing is set, and the ImageView keeps its current image.
        if (this.context != null) {
            try {
                imageView.setImageResource(this.context.getResources().getIdentifier(s, StringDecoder.decode(""), this.context.getPackageName()));
            } catch (Exception e) {
                Logger2.d(StringDecoder.decode(""), e.getMessage());
            }
        }
    }
}
