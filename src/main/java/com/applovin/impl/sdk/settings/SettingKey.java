/*
 * Defines typed setting keys, each pairing a name with a non-null default value, and keeps every
 * key built through create in one static map indexed by name. The long run of public static final
 * fields is evaluated top to bottom when the class initializes. Each create call checks the
 * default's class, rejects a name already present, stores the new key and returns it. Because of
 * that order, the two private static collections must come before the first key, and a single
 * rejected key aborts initialization of the whole class. Callers then list keys with getAll, read
 * a key's name and default, sort keys by name through compareTo, and use cast to coerce a stored
 * value to the key's own type.
 */
package com.applovin.impl.sdk.settings;

import android.net.Uri;

import com.applovin.impl.adview.AppLovinTouchToClickListener;
import com.applovin.impl.tracking.VastVideoInfo;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinAdSize;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

/**
 * A generic setting key.
 *
 * @param <T> The data type associated with the key and its default value.
 */
public class SettingKey<T> implements Comparable {

    /**
     * Holds the exact runtime classes a default value may have; create looks up
     * defaultValue.getClass() with List.contains, so the match is by class equality. Double,
     * Short, Byte and collection types are absent, so a field declared as SettingKey<Double> with
     * a literal like 10.0 would compile and then throw when create runs. This list and the
     * registry map below must stay declared above every key field, because static initializers run
     * in textual order and create reads both; moved below, they would still be null when the first
     * key is built.
     */
    private static final List<?> supportedTypes = Arrays.asList(Boolean.class, Float.class, Integer.class, Long.class, String.class);
    // All created keys, by name
    private static final Map<String, SettingKey<?>> registry = CollectionUtils.map(512);

    /**
     * Each key field runs create while the class initializes. If any call throws, the JVM wraps
     * the failure in ExceptionInInitializerError and the class can't be used afterwards, so every
     * name in this list must be distinct and every default non-null and of a supported class. The
     * declared type argument must match the boxed default: false boxes to Boolean, so T is
     * inferred as Boolean here.
     */
    public static final SettingKey<Boolean> settingKey1 = create(StringDecoder.decode(""), false);
    public static final SettingKey<String> settingKey2 = create(StringDecoder.decode(""), "");
    public static final SettingKey<Boolean> settingKey3 = create(StringDecoder.decode(""), true);
    public static final SettingKey<String> settingKey4 = create(StringDecoder.decode(""), "");
    /**
     * The L suffix is needed: a plain 0 would box to Integer, which cannot be inferred as T for a
     * SettingKey<Long> target, so the line would not compile.
     */
    public static final SettingKey<Long> settingKey5 = create(StringDecoder.decode(""), 0L);
    public static final SettingKey<Boolean> settingKey6 = create(StringDecoder.decode(""), false);
    public static final SettingKey<String> settingKey7 = create(StringDecoder.decode(""), "");
    public static final SettingKey<String> settingKey8 = create(StringDecoder.decode(""), "");
    public static final SettingKey<String> settingKey9 = create(StringDecoder.decode(""), "");
    public static final SettingKey<String> settingKey10 = create(StringDecoder.decode(""), "");
    public static final SettingKey<Boolean> settingKey11 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey12 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey13 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey14 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Long> settingKey15 = create(StringDecoder.decode(""), 0L);
    /**
     * The int literal 1000 boxes to Integer, which matches both the declared type and an entry in
     * supportedTypes.
     */
    public static final SettingKey<Integer> settingKey16 = create(StringDecoder.decode(""), 1000);
    public static final SettingKey<Integer> settingKey17 = create(StringDecoder.decode(""), 16);
    public static final SettingKey<Boolean> settingKey18 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey19 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Integer> settingKey20 = create(StringDecoder.decode(""), 4);
    public static final SettingKey<Boolean> settingKey21 = create(StringDecoder.decode(""), false);
    /**
     * The value -1 is stored as written; create checks only the default's class, never its range,
     * so negative, zero and very large numbers are all accepted without comment.
     */
    public static final SettingKey<Integer> settingKey22 = create(StringDecoder.decode(""), -1);
    public static final SettingKey<Integer> settingKey23 = create(StringDecoder.decode(""), -1);
    public static final SettingKey<Boolean> settingKey24 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey25 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey26 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey27 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey28 = create(StringDecoder.decode(""), true);
    /**
     * Here the default is also produced by StringDecoder.decode while the class initializes; a
     * null result would make create throw before anything is registered, and that would fail the
     * entire class.
     */
    public static final SettingKey<String> settingKey29 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<Boolean> settingKey30 = create(StringDecoder.decode(""), true);
    public static final SettingKey<String> settingKey31 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<Boolean> settingKey32 = create(StringDecoder.decode(""), false);
    /**
     * 450L is a Long; no unit is attached to the value, so how it is read depends on the code that
     * uses this key.
     */
    public static final SettingKey<Long> settingKey33 = create(StringDecoder.decode(""), 450L);
    public static final SettingKey<Boolean> settingKey34 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey35 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey36 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey37 = create(StringDecoder.decode(""), false);
    /**
     * TimeUnit.MINUTES.toMillis(5) returns the long 300000, which autoboxes to Long. By the same
     * conversion the following lines give 1800000 for 30 minutes and 600000 for 10 minutes, all in
     * milliseconds.
     */
    public static final SettingKey<Long> settingKey38 = create(StringDecoder.decode(""), TimeUnit.MINUTES.toMillis(5));
    public static final SettingKey<Long> settingKey39 = create(StringDecoder.decode(""), TimeUnit.MINUTES.toMillis(30));
    public static final SettingKey<Long> settingKey40 = create(StringDecoder.decode(""), TimeUnit.MINUTES.toMillis(5));
    public static final SettingKey<Long> settingKey41 = create(StringDecoder.decode(""), TimeUnit.MINUTES.toMillis(5));
    public static final SettingKey<Long> settingKey42 = create(StringDecoder.decode(""), TimeUnit.MINUTES.toMillis(10));
    public static final SettingKey<Long> settingKey43 = create(StringDecoder.decode(""), TimeUnit.MINUTES.toMillis(5));
    public static final SettingKey<String> settingKey44 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey45 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey46 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey47 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    /**
     * TimeUnit.SECONDS.toMillis(1) evaluates to 1000L.
     */
    public static final SettingKey<Long> settingKey48 = create(StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(1));
    public static final SettingKey<Integer> settingKey49 = create(StringDecoder.decode(""), 10);
    /**
     * The default is the enum constant's ordinal, its zero-based position in its enum's
     * declaration. Reordering that enum would change this stored number, and any value saved
     * earlier under this key would then map to a different constant.
     */
    public static final SettingKey<Integer> settingKey50 = create(StringDecoder.decode(""), AppLovinTouchToClickListener.ClickRecognitionState.ACTION_DOWN.ordinal());
    public static final SettingKey<Integer> settingKey51 = create(StringDecoder.decode(""), 0);
    public static final SettingKey<String> settingKey52 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey53 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey54 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey55 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey56 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey57 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey58 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey59 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey60 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey61 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey62 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey63 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey64 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey65 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey66 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    /**
     * The default is built by concatenating fully qualified class names with decoded separators.
     * For example, String.class.getName() gives java.lang.String and Uri.class.getName() gives
     * android.net.Uri. The whole string is computed once, at class initialization.
     */
    public static final SettingKey<String> settingKey67 = create(StringDecoder.decode(""), String.class.getName() + StringDecoder.decode("") + Integer.class.getName() + StringDecoder.decode("") + Long.class.getName() + StringDecoder.decode("") + Double.class.getName() + StringDecoder.decode("") + Float.class.getName() + StringDecoder.decode("")
            + Date.class.getName() + StringDecoder.decode("") + Uri.class.getName() + StringDecoder.decode("") + List.class.getName() + StringDecoder.decode("") + Map.class.getName());
    public static final SettingKey<Boolean> settingKey68 = create(StringDecoder.decode(""), true);
    /**
     * 1024 is an Integer default; it is built the same way as the next key, which has the same
     * value under a different name.
     */
    public static final SettingKey<Integer> settingKey69 = create(StringDecoder.decode(""), 1024);
    public static final SettingKey<Integer> settingKey70 = create(StringDecoder.decode(""), 1024);
    public static final SettingKey<Long> settingKey71 = create(StringDecoder.decode(""), TimeUnit.MINUTES.toMillis(10));
    public static final SettingKey<Boolean> settingKey72 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey73 = create(StringDecoder.decode(""), false);
    /**
     * TimeUnit.DAYS.toSeconds(1) is 86400, a count of seconds. The key above holds 600000
     * milliseconds, so the unit of each default here can only be told from the conversion that
     * built it.
     */
    public static final SettingKey<Long> settingKey74 = create(StringDecoder.decode(""), TimeUnit.DAYS.toSeconds(1));
    public static final SettingKey<Integer> settingKey75 = create(StringDecoder.decode(""), -1);
    public static final SettingKey<String> settingKey76 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<Boolean> settingKey77 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey78 = create(StringDecoder.decode(""), true);
    public static final SettingKey<String> settingKey79 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey80 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    /**
     * 255 is the largest value an unsigned byte can hold; create gives it no special treatment.
     */
    public static final SettingKey<Integer> settingKey81 = create(StringDecoder.decode(""), 255);
    public static final SettingKey<Boolean> settingKey82 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey83 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Integer> settingKey84 = create(StringDecoder.decode(""), 1);
    public static final SettingKey<Integer> settingKey85 = create(StringDecoder.decode(""), 1);
    public static final SettingKey<Boolean> settingKey86 = create(StringDecoder.decode(""), false);
    public static final SettingKey<String> settingKey87 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey88 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey89 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey90 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    /**
     * Like every Boolean key, this default boxes to Boolean.FALSE.
     */
    public static final SettingKey<Boolean> settingKey91 = create(StringDecoder.decode(""), false);
    public static final SettingKey<String> settingKey92 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey93 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey94 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey95 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<Integer> settingKey96 = create(StringDecoder.decode(""), 0);
    public static final SettingKey<Integer> settingKey97 = create(StringDecoder.decode(""), 0);
    public static final SettingKey<Boolean> settingKey98 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Long> settingKey99 = create(StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(1));
    /**
     * A literal width of 320, unlike the neighbouring dimensions, which are read from ad-size
     * objects while this class initializes.
     */
    public static final SettingKey<Integer> settingKey100 = create(StringDecoder.decode(""), 320);
    /**
     * The height is read from AppLovinAdSize.BANNER when this field is initialized, so that class
     * is initialized first, and its result is boxed to Integer.
     */
    public static final SettingKey<Integer> settingKey101 = create(StringDecoder.decode(""), AppLovinAdSize.BANNER.getHeight());
    /**
     * The call chain getSize().getWidth() runs once at class initialization; the key keeps
     * whatever int it returns at that moment, and later changes to the size object are not
     * reflected here.
     */
    public static final SettingKey<Integer> settingKey102 = create(StringDecoder.decode(""), MaxAdFormat.MREC.getSize().getWidth());
    public static final SettingKey<Integer> settingKey103 = create(StringDecoder.decode(""), MaxAdFormat.MREC.getSize().getHeight());
    public static final SettingKey<Integer> settingKey104 = create(StringDecoder.decode(""), 728);
    public static final SettingKey<Integer> settingKey105 = create(StringDecoder.decode(""), AppLovinAdSize.LEADER.getHeight());
    public static final SettingKey<Integer> settingKey106 = create(StringDecoder.decode(""), 0);
    public static final SettingKey<Integer> settingKey107 = create(StringDecoder.decode(""), 0);
    /**
     * The f suffix makes this a float that boxes to Float; written as 10.0 it would be a double
     * and could not be inferred as Float.
     */
    public static final SettingKey<Float> settingKey108 = create(StringDecoder.decode(""), 10.0f);
    public static final SettingKey<Long> settingKey109 = create(StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(1));
    public static final SettingKey<Long> settingKey110 = create(StringDecoder.decode(""), 100L);
    public static final SettingKey<Integer> settingKey111 = create(StringDecoder.decode(""), 27);
    public static final SettingKey<Integer> settingKey112 = create(StringDecoder.decode(""), 10);
    public static final SettingKey<Integer> settingKey113 = create(StringDecoder.decode(""), 10);
    public static final SettingKey<Boolean> settingKey114 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Integer> settingKey115 = create(StringDecoder.decode(""), 0);
    public static final SettingKey<Boolean> settingKey116 = create(StringDecoder.decode(""), false);
    /**
     * TimeUnit.SECONDS.toMillis(10) returns the long 10000. The (int) cast narrows it so the boxed
     * default is Integer rather than Long, and 10000 fits easily in an int.
     */
    public static final SettingKey<String> settingKey117 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey118 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey119 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<Integer> settingKey120 = create(StringDecoder.decode(""), 3);
    public static final SettingKey<Integer> settingKey121 = create(StringDecoder.decode(""), 8);
    /**
     * TimeUnit.SECONDS.toMillis(10) gives 10000L; the next line gives
     * TimeUnit.MINUTES.toMillis(2), which is 120000L.
     */
    public static final SettingKey<Long> settingKey122 = create(StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(10));
    public static final SettingKey<Long> settingKey123 = create(StringDecoder.decode(""), TimeUnit.MINUTES.toMillis(2));
    public static final SettingKey<Boolean> settingKey124 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Integer> settingKey125 = create(StringDecoder.decode(""), 4);
    public static final SettingKey<Integer> settingKey126 = create(StringDecoder.decode(""), 30);
    public static final SettingKey<Integer> settingKey127 = create(StringDecoder.decode(""), 8);
    public static final SettingKey<Long> settingKey128 = create(StringDecoder.decode(""), 200L);
    public static final SettingKey<Long> settingKey129 = create(StringDecoder.decode(""), 999L);
    public static final SettingKey<Boolean> settingKey130 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey131 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey132 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey133 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey134 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey135 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey136 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey137 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Integer> settingKey138 = create(StringDecoder.decode(""), 32);
    public static final SettingKey<Integer> settingKey139 = create(StringDecoder.decode(""), 10);
    public static final SettingKey<Integer> settingKey140 = create(StringDecoder.decode(""), 85);
    public static final SettingKey<Long> settingKey141 = create(StringDecoder.decode(""), 25L);
    /**
     * The underscore is only a digit separator; 10_000 is the int 10000.
     */
    public static final SettingKey<Integer> settingKey142 = create(StringDecoder.decode(""), 10_000);
    /**
     * -8 is accepted like any other Integer, since create performs no range check.
     */
    public static final SettingKey<Integer> settingKey143 = create(StringDecoder.decode(""), -8);
    public static final SettingKey<Integer> settingKey144 = create(StringDecoder.decode(""), 50);
    public static final SettingKey<Long> settingKey145 = create(StringDecoder.decode(""), 500L);
    public static final SettingKey<Boolean> settingKey146 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey147 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey148 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey149 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Integer> settingKey150 = create(StringDecoder.decode(""), (int) TimeUnit.SECONDS.toMillis(10));
    public static final SettingKey<Integer> settingKey151 = create(StringDecoder.decode(""), 4);
    public static final SettingKey<Integer> settingKey152 = create(StringDecoder.decode(""), 3);
    public static final SettingKey<Boolean> settingKey153 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Integer> settingKey154 = create(StringDecoder.decode(""), 100);
    /**
     * TimeUnit.SECONDS.toMillis(7) is 7000, cast to int so it boxes to Integer.
     */
    public static final SettingKey<Integer> settingKey155 = create(StringDecoder.decode(""), (int) TimeUnit.SECONDS.toMillis(7));
    public static final SettingKey<Boolean> settingKey156 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey157 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Integer> settingKey158 = create(StringDecoder.decode(""), (int) TimeUnit.SECONDS.toMillis(10));
    public static final SettingKey<Integer> settingKey159 = create(StringDecoder.decode(""), (int) TimeUnit.SECONDS.toMillis(30));
    public static final SettingKey<Integer> settingKey160 = create(StringDecoder.decode(""), (int) TimeUnit.SECONDS.toMillis(20));
    public static final SettingKey<Boolean> settingKey161 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Integer> settingKey162 = create(StringDecoder.decode(""), (int) TimeUnit.SECONDS.toMillis(30));
    public static final SettingKey<Integer> settingKey163 = create(StringDecoder.decode(""), 1);
    public static final SettingKey<Boolean> settingKey164 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey165 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Integer> settingKey166 = create(StringDecoder.decode(""), 1);
    /**
     * 16_000 is the int 16000.
     */
    public static final SettingKey<Integer> settingKey167 = create(StringDecoder.decode(""), 16_000);
    public static final SettingKey<Integer> settingKey168 = create(StringDecoder.decode(""), (int) TimeUnit.SECONDS.toMillis(10));
    public static final SettingKey<Integer> settingKey169 = create(StringDecoder.decode(""), 3);
    public static final SettingKey<Boolean> settingKey170 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey171 = create(StringDecoder.decode(""), false);
    /**
     * TimeUnit.SECONDS.toMillis(2) is 2000 and the next line's 5 seconds is 5000, both narrowed to
     * int.
     */
    public static final SettingKey<Integer> settingKey172 = create(StringDecoder.decode(""), (int) TimeUnit.SECONDS.toMillis(2));
    public static final SettingKey<Integer> settingKey173 = create(StringDecoder.decode(""), (int) TimeUnit.SECONDS.toMillis(5));
    public static final SettingKey<Boolean> settingKey174 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey175 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey176 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Long> settingKey177 = create(StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(10));
    public static final SettingKey<Integer> settingKey178 = create(StringDecoder.decode(""), 3);
    public static final SettingKey<Long> settingKey179 = create(StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(2));
    /**
     * A float holds about seven significant digits, so the literal 6.666666666f is stored as the
     * nearest float, 6.6666665f; the extra digits in the source have no effect.
     */
    public static final SettingKey<Long> settingKey180 = create(StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(1));
    public static final SettingKey<Integer> settingKey181 = create(StringDecoder.decode(""), 60);
    public static final SettingKey<Boolean> settingKey182 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Long> settingKey183 = create(StringDecoder.decode(""), 90L);
    public static final SettingKey<Long> settingKey184 = create(StringDecoder.decode(""), 90L);
    /**
     * 0.75 is exactly representable in binary (one half plus one quarter), so this Float default
     * holds exactly 0.75.
     */
    public static final SettingKey<Boolean> settingKey185 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey186 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey187 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey188 = create(StringDecoder.decode(""), true);
    /**
     * -1L is a Long default; like the Integer -1 keys above, it passes create unchecked.
     */
    public static final SettingKey<Boolean> settingKey189 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey190 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey191 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey192 = create(StringDecoder.decode(""), true);
    /**
     * These four defaults are seconds as ints: 60 for one minute, 1800 for 30 minutes, 3600 for
     * one hour and 86400 for one day. All are far below Integer.MAX_VALUE, 2147483647, so the
     * (int) casts lose nothing.
     */
    public static final SettingKey<Boolean> settingKey193 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey194 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey195 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey196 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey197 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey198 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey199 = create(StringDecoder.decode(""), true);
    public static final SettingKey<String> settingKey200 = create(StringDecoder.decode(""), "");
    public static final SettingKey<Boolean> settingKey201 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey202 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey203 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey204 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey205 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey206 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey207 = create(StringDecoder.decode(""), false);
    /**
     * The product 800 * 800 is computed in int arithmetic at compile time and gives 640000.
     */
    public static final SettingKey<Boolean> settingKey208 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey209 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey210 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey211 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey212 = create(StringDecoder.decode(""), false);
    /**
     * As with the ordinal default above, this stores the enum constant's position in its
     * declaration, not its name.
     */
    public static final SettingKey<Float> settingKey213 = create(StringDecoder.decode(""), 6.666666666f);
    public static final SettingKey<Boolean> settingKey214 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey215 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey216 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey217 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Float> settingKey218 = create(StringDecoder.decode(""), 0.75f);
    public static final SettingKey<Integer> settingKey219 = create(StringDecoder.decode(""), 250);
    public static final SettingKey<Boolean> settingKey220 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey221 = create(StringDecoder.decode(""), false);
    /**
     * 0.50f is exactly one half in binary, so the stored Float is exactly 0.5.
     */
    public static final SettingKey<Long> settingKey222 = create(StringDecoder.decode(""), -1L);
    public static final SettingKey<Integer> settingKey223 = create(StringDecoder.decode(""), 1500);
    public static final SettingKey<Integer> settingKey224 = create(StringDecoder.decode(""), 5);
    public static final SettingKey<Integer> settingKey225 = create(StringDecoder.decode(""), 30);
    public static final SettingKey<Integer> settingKey226 = create(StringDecoder.decode(""), (int) TimeUnit.MINUTES.toSeconds(1));
    public static final SettingKey<Integer> settingKey227 = create(StringDecoder.decode(""), (int) TimeUnit.MINUTES.toSeconds(30));
    /**
     * 0L is stored as a Long; the two keys after it hold the same value, as Long and then as
     * Integer.
     */
    public static final SettingKey<Integer> settingKey228 = create(StringDecoder.decode(""), (int) TimeUnit.HOURS.toSeconds(1));
    public static final SettingKey<Integer> settingKey229 = create(StringDecoder.decode(""), (int) TimeUnit.DAYS.toSeconds(1));
    public static final SettingKey<Boolean> settingKey230 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Long> settingKey231 = create(StringDecoder.decode(""), 10L);
    public static final SettingKey<Integer> settingKey232 = create(StringDecoder.decode(""), 2);
    public static final SettingKey<Boolean> settingKey233 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey234 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Integer> settingKey235 = create(StringDecoder.decode(""), (int) TimeUnit.SECONDS.toMillis(30));
    public static final SettingKey<Integer> settingKey236 = create(StringDecoder.decode(""), 1);
    public static final SettingKey<Integer> settingKey237 = create(StringDecoder.decode(""), 500);
    public static final SettingKey<Boolean> settingKey238 = create(StringDecoder.decode(""), false);
    public static final SettingKey<String> settingKey239 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey240 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<Integer> settingKey241 = create(StringDecoder.decode(""), 800 * 800);
    public static final SettingKey<Integer> settingKey242 = create(StringDecoder.decode(""), 5);
    public static final SettingKey<String> settingKey243 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey244 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<Boolean> settingKey245 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Integer> settingKey246 = create(StringDecoder.decode(""), VastVideoInfo.Mode.DEFAULT.ordinal());
    public static final SettingKey<Integer> settingKey247 = create(StringDecoder.decode(""), 1);
    public static final SettingKey<Integer> settingKey248 = create(StringDecoder.decode(""), (int) TimeUnit.SECONDS.toMillis(30));
    public static final SettingKey<Integer> settingKey249 = create(StringDecoder.decode(""), 20);
    public static final SettingKey<Integer> settingKey250 = create(StringDecoder.decode(""), 12);
    public static final SettingKey<Integer> settingKey251 = create(StringDecoder.decode(""), 85);
    public static final SettingKey<Integer> settingKey252 = create(StringDecoder.decode(""), 24);
    /**
     * 4000L and the following 3000L values are Long defaults; they share values with other keys
     * but have separate names.
     */
    public static final SettingKey<Integer> settingKey253 = create(StringDecoder.decode(""), 24);
    public static final SettingKey<Integer> settingKey254 = create(StringDecoder.decode(""), 6);
    public static final SettingKey<Float> settingKey255 = create(StringDecoder.decode(""), 0.50f);
    public static final SettingKey<Boolean> settingKey256 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey257 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Integer> settingKey258 = create(StringDecoder.decode(""), 64);
    public static final SettingKey<Boolean> settingKey259 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey260 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Long> settingKey261 = create(StringDecoder.decode(""), 0L);
    public static final SettingKey<Long> settingKey262 = create(StringDecoder.decode(""), 0L);
    public static final SettingKey<Integer> settingKey263 = create(StringDecoder.decode(""), 0);
    public static final SettingKey<Boolean> settingKey264 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey265 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey266 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey267 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey268 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey269 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey270 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey271 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey272 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey273 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey274 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey275 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey276 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey277 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey278 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey279 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey280 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey281 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey282 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey283 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey284 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey285 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Long> settingKey286 = create(StringDecoder.decode(""), 4000L);
    public static final SettingKey<Long> settingKey287 = create(StringDecoder.decode(""), 3000L);
    public static final SettingKey<Long> settingKey288 = create(StringDecoder.decode(""), 3000L);
    public static final SettingKey<Boolean> settingKey289 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey290 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey291 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Long> settingKey292 = create(StringDecoder.decode(""), 1000L);
    public static final SettingKey<Long> settingKey293 = create(StringDecoder.decode(""), 4000L);
    public static final SettingKey<Integer> settingKey294 = create(StringDecoder.decode(""), 10);
    public static final SettingKey<Boolean> settingKey295 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey296 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey297 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey298 = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingKey299 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Integer> settingKey300 = create(StringDecoder.decode(""), 10);
    public static final SettingKey<Boolean> settingKey301 = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> settingKey302 = create(StringDecoder.decode(""), false);
    public static final SettingKey<String> settingKey303 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    /**
     * This default is the literal "" rather than a decoded string; either way it must be non-null
     * to pass create.
     */
    public static final SettingKey<String> settingKey304 = create(StringDecoder.decode(""), "");
    public static final SettingKey<String> settingKey305 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey306 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<Integer> settingKey307 = create(StringDecoder.decode(""), 20);
    public static final SettingKey<String> settingKey308 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<String> settingKey309 = create(StringDecoder.decode(""), StringDecoder.decode(""));
    public static final SettingKey<Boolean> settingKey310 = create(StringDecoder.decode(""), true);
    /**
     * The fields from here carry descriptive identifiers, but they are built exactly like the
     * numbered ones above: through create, with the same type and uniqueness checks. The registry
     * key is the decoded string argument, not the Java field name.
     */
    public static final SettingKey<Integer> AD_INFO_TIMEOUT = create(StringDecoder.decode(""), 10000);
    public static final SettingKey<Integer> AD_LOAD_RETRY_LIMIT = create(StringDecoder.decode(""), 5);
    public static final SettingKey<Boolean> CACHE_HTML_RESOURCES = create(StringDecoder.decode(""), true);
    /**
     * 30000 as an Integer default; the same value appears below on another key.
     */
    public static final SettingKey<Integer> CONNECT_TIMEOUT_MS = create(StringDecoder.decode(""), 30000);
    public static final SettingKey<Boolean> ENABLE_COMPRESSION = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> FAIL_VIDEO_ON_LOAD_ERROR = create(StringDecoder.decode(""), true);
    public static final SettingKey<String> FALLBACK_ENDPOINT = create(StringDecoder.decode(""), "");
    /**
     * 1048576 is 1024 * 1024.
     */
    public static final SettingKey<Integer> IMAGE_RESOURCE_MAX_SIZE = create(StringDecoder.decode(""), 1048576);
    public static final SettingKey<Integer> LOADING_SPINNER_SIZE = create(StringDecoder.decode(""), 48);
    public static final SettingKey<Integer> MAX_FILE_NAME_LENGTH = create(StringDecoder.decode(""), 120);
    /**
     * 262144 is 256 * 1024.
     */
    public static final SettingKey<Integer> MAX_JSON_STRING_LENGTH = create(StringDecoder.decode(""), 262144);
    public static final SettingKey<Boolean> MUTE_BUTTON_DEPENDS_ON_MUTE_STATE = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> OPEN_MEASUREMENT_ENABLED = create(StringDecoder.decode(""), false);
    public static final SettingKey<String> OPEN_MEASUREMENT_PARTNER_NAME = create(StringDecoder.decode(""), "");
    public static final SettingKey<String> PRIMARY_ENDPOINT = create(StringDecoder.decode(""), "");
    public static final SettingKey<Boolean> PRIORITY_BY_AD_TYPE = create(StringDecoder.decode(""), false);
    /**
     * 250L is a Long default, so values read for this key must be Long for cast to accept them.
     */
    public static final SettingKey<Long> PROGRESS_BAR_UPDATE_INTERVAL_MS = create(StringDecoder.decode(""), 250L);
    public static final SettingKey<Integer> READ_TIMEOUT_MS = create(StringDecoder.decode(""), 30000);
    public static final SettingKey<Boolean> RELEASE_WEB_VIEW_ON_DESTROY = create(StringDecoder.decode(""), true);
    public static final SettingKey<String> RESOURCE_DELIMITERS = create(StringDecoder.decode(""), "");
    public static final SettingKey<Boolean> SEND_CARRIER = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> SEND_DEVICE_ID = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> SEND_NETWORK = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> SHOW_MUTE_BUTTON = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> SHOW_MUTE_BUTTON_WHEN_UNMUTED = create(StringDecoder.decode(""), false);
    public static final SettingKey<Boolean> SKIP_DELAY_ON_FALLBACK = create(StringDecoder.decode(""), true);
    /**
     * An Integer default of 0; only the code reading this key gives it meaning.
     */
    public static final SettingKey<Integer> VIDEO_TOUCH_CLICK_SETTINGS = create(StringDecoder.decode(""), 0);
    public static final SettingKey<Boolean> adInfoEnabled = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> advertisingIdEnabled = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> appSetIdEnabled = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> commitWrites = create(StringDecoder.decode(""), false);
    /**
     * 3 is an Integer default.
     */
    public static final SettingKey<Integer> maxAttempts = create(StringDecoder.decode(""), 3);
    public static final SettingKey<Boolean> memoryTrimEnabled = create(StringDecoder.decode(""), true);
    public static final SettingKey<String> reportBackupUrl = create(StringDecoder.decode(""), "");
    /**
     * 10000L as a Long; the delay two lines below is 2000L, of the same type.
     */
    public static final SettingKey<Long> reportTimeoutMillis = create(StringDecoder.decode(""), 10000L);
    public static final SettingKey<String> reportUrl = create(StringDecoder.decode(""), "");
    public static final SettingKey<Long> retryDelayMillis = create(StringDecoder.decode(""), 2000L);
    public static final SettingKey<Boolean> retryEnabled = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> settingsUpdatedKey = create(StringDecoder.decode(""), false);
    /**
     * 0L keeps this key Long-typed, matching the boxed default's class.
     */
    public static final SettingKey<Long> settingsUpdatedTimeKey = create(StringDecoder.decode(""), 0L);
    public static final SettingKey<Boolean> shouldUseArrayMap = create(StringDecoder.decode(""), false);
    public static final SettingKey<String> signalBackupUrl = create(StringDecoder.decode(""), "");
    public static final SettingKey<String> signalPayloadSetting = create(StringDecoder.decode(""), "");
    public static final SettingKey<String> signalUrl = create(StringDecoder.decode(""), "");
    public static final SettingKey<Long> timeoutMillis = create(StringDecoder.decode(""), 10000L);
    public static final SettingKey<Boolean> trackingInfoEnabled = create(StringDecoder.decode(""), true);
    public static final SettingKey<Boolean> userAgentDisabled = create(StringDecoder.decode(""), false);
    /**
     * This is the last key built, so by the time this line finishes every create call has run and
     * the registry holds all keys declared above.
     */
    public static final SettingKey<Boolean> verboseLoggingEnabled = create(StringDecoder.decode(""), false);

    /**
     * This is the registry name and the only field compareTo reads. Being final, it keeps a key's
     * place in any sorted order fixed for the object's lifetime.
     */
    private final String key;
    /**
     * Never null once the constructor returns; its runtime class is the type that cast converts
     * to, so for a key made with 0L, cast accepts only Long values.
     */
    private final T defaultValue;

    /**
     * Rejects a null name or a null default, but unlike create it neither checks supportedTypes
     * nor adds the key to the registry. A key built directly therefore won't appear in getAll and
     * may reuse a registered name.
     */
    public SettingKey(String key, T defaultValue) {
        // The name is checked first, so a call with both arguments null fails on the name.
        if (key == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        // Checking the default for null here is what lets cast call defaultValue.getClass()
        // without a null test.
        if (defaultValue == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Returns the keys that create has registered; keys made with the public constructor are not
     * included.
     */
    public static Collection<SettingKey<?>> getAll() {
        // registry.values() is a view backed by the map, and Collections.synchronizedCollection
        // wraps that view without copying it. Each call builds a new wrapper, and the wrapper
        // synchronizes on itself.
        return Collections.synchronizedCollection(registry.values());
    }

    /**
     * Returns the name used for registry lookup, for duplicate detection and for ordering in
     * compareTo.
     */
    public String getKey() {
        return key;
    }

    /**
     * Returns the non-null default given at construction, with the key's declared type T.
     */
    public T getDefaultValue() {
        return defaultValue;
    }

    /**
     * Orders keys by name only; the default value plays no part in the comparison.
     */
    @Override
    public int compareTo(Object otherObject) {
        // instanceof is false for null, so comparing with null returns 0 rather than throwing.
        if (otherObject instanceof SettingKey) {
            SettingKey<?> otherSettingKey = (SettingKey<?>) otherObject;
            // String.compareTo compares UTF-16 code units. For example, "B" sorts before "a"
            // because 66 is less than 97, and "ab" against "ac" yields -1.
            return this.key.compareTo(otherSettingKey.getKey());
        }
        // Any object that isn't a SettingKey is treated as equal in order, returning 0.
        return 0;
    }

    /**
     * The unchecked cast is sound because Class.cast has already confirmed the value is an
     * instance of the default's class, which is T's runtime class.
     */
    @SuppressWarnings("unchecked")
    public T cast(Object value) {
        // Uses the default's runtime class rather than T, which is erased at run time; for a key
        // created with true this is Boolean.class.
        Class<?> cls = defaultValue.getClass();
        // Class.cast throws ClassCastException on a mismatch, such as an Integer key given 5L, and
        // performs no conversion, so a Boolean key given the string "true" also throws. A null
        // value passes through and returns null.
        return (T) cls.cast(value);
    }

    // Creates and registers a key; rejects unsupported value types and duplicate names
    protected static <T> SettingKey<T> create(String key, T defaultValue) {
        if (defaultValue == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        // Because the lookup uses the exact runtime class, the boxed type of the literal decides
        // acceptance: 1 is Integer, 1L is Long, 1f is Float.
        Class<?> valueClass = defaultValue.getClass();
        // Any class not among the five in supportedTypes is rejected before a key object is
        // created.
        if (!supportedTypes.contains(valueClass)) {
            // The message ends with the class's toString form, for example "class
            // java.lang.Double", appended to a decoded prefix.
            throw new IllegalArgumentException(StringDecoder.decode("")
                    + defaultValue.getClass());
        }
        // The key is constructed before the duplicate check; if the name is taken, this new object
        // is simply dropped and the first registered key stays in the map.
        SettingKey<T> settingKey = new SettingKey<>(key, defaultValue);
        // Names must be unique: a repeated name throws, and when it happens during the field
        // initializers above, the class fails to initialize.
        if (registry.containsKey(key)) {
            throw new IllegalArgumentException(StringDecoder.decode("")
                    + key);
        }
        // The put is not synchronized; the key fields above call create during class
        // initialization, which the JVM runs on a single thread.
        registry.put(key, settingKey);
        // Returns the same instance that was stored, so each field and its registry entry refer to
        // one object.
        return settingKey;
    }
}
