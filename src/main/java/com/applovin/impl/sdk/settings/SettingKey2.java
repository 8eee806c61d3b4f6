/*
 * Defines typed setting keys, each pairing a stored name produced by StringDecoder.decode with the
 * Class of the value kept under it. The constants are shared handles that SettingsStore passes
 * around: getKey names the SharedPreferences entry, and getValueType chooses which typed getter
 * readValue calls and which class its result is cast to. The type parameter makes put and get
 * calls on a key agree on the value type at compile time. No equals or hashCode is defined, so two
 * keys are equal only if they are the same object, even when their names match.
 */
package com.applovin.impl.sdk.settings;

import java.util.HashSet;

import strings.StringDecoder;

public class SettingKey2<T>
{
    public static final SettingKey2<String> stringSettingD = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    public static final SettingKey2<Boolean> booleanSettingE = new SettingKey2<>( StringDecoder.decode( "" ), Boolean.class );
    public static final SettingKey2<String> stringSettingF = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    /**
     * With a Long key, readValue also accepts an Integer default and widens it with longValue
     * before calling getLong.
     */
    public static final SettingKey2<Long> longSettingG = new SettingKey2<>( StringDecoder.decode( "" ), Long.class );
    public static final SettingKey2<String> stringSettingH = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    public static final SettingKey2<String> stringSettingI = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    public static final SettingKey2<String> stringSettingJ = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    public static final SettingKey2<String> stringSettingK = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    public static final SettingKey2<String> stringSettingL = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    public static final SettingKey2<String> stringSettingM = new SettingKey2<>( StringDecoder.decode( "" ), String.class );

    public static final SettingKey2<Boolean> booleanSettingN = new SettingKey2<>( StringDecoder.decode( "" ), Boolean.class );
    public static final SettingKey2<Boolean> booleanSettingO = new SettingKey2<>( StringDecoder.decode( "" ), Boolean.class );
    public static final SettingKey2<Boolean> booleanSettingP = new SettingKey2<>( StringDecoder.decode( "" ), Boolean.class );
    public static final SettingKey2<String> stringSettingQ = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    /**
     * Object.class matches none of readValue's type branches, so a read through SettingsStore with
     * this key returns the caller's default and never the stored entry. writeValue still stores
     * whatever supported runtime type is passed.
     */
    public static final SettingKey2<?> objectSettingR = new SettingKey2<>( StringDecoder.decode( "" ), Object.class );
    public static final SettingKey2<Boolean> booleanSettingS = new SettingKey2<>( StringDecoder.decode( "" ), Boolean.class );
    public static final SettingKey2<Boolean> booleanSettingT = new SettingKey2<>( StringDecoder.decode( "" ), Boolean.class );
    public static final SettingKey2<Boolean> booleanSettingU = new SettingKey2<>( StringDecoder.decode( "" ), Boolean.class );
    public static final SettingKey2<Boolean> booleanSettingV = new SettingKey2<>( StringDecoder.decode( "" ), Boolean.class );
    public static final SettingKey2<Boolean> booleanSettingW = new SettingKey2<>( StringDecoder.decode( "" ), Boolean.class );
    public static final SettingKey2<Boolean> booleanSettingX = new SettingKey2<>( StringDecoder.decode( "" ), Boolean.class );

    public static final SettingKey2<String> stringSettingY = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    /**
     * The raw HashSet type passes readValue's Set.class.isAssignableFrom check, so reads go
     * through getStringSet. Writes go through putStringSet, which means every element must be a
     * String.
     */
    public static final SettingKey2<HashSet> setSettingZ = new SettingKey2<>( StringDecoder.decode( "" ), HashSet.class );

    public static final SettingKey2<String> stringSettingA = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    public static final SettingKey2<String> stringSettingB = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    /**
     * Like setSettingZ, this key is read through getStringSet and written with putStringSet, so it
     * can only hold a set of strings.
     */
    public static final SettingKey2<HashSet> setSettingC = new SettingKey2<>( StringDecoder.decode( "" ), HashSet.class );

    /**
     * With an Integer key, readValue accepts a Long default and narrows it with intValue, so the
     * value can be truncated: 4294967297L becomes 1.
     */
    public static final SettingKey2<Integer> integerSettingD = new SettingKey2<>( StringDecoder.decode( "" ), Integer.class );

    public static final SettingKey2<Boolean> booleanSettingE2 = new SettingKey2<>( StringDecoder.decode( "" ), Boolean.class );

    public static final SettingKey2<String> stringSettingF2 = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    public static final SettingKey2<String> stringSettingG2 = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    public static final SettingKey2<String> stringSettingH2 = new SettingKey2<>( StringDecoder.decode( "" ), String.class );
    public static final SettingKey2<String> stringSettingI2 = new SettingKey2<>( StringDecoder.decode( "" ), String.class );

    public static final SettingKey2<String> stringSettingJ2 = new SettingKey2<>( StringDecoder.decode( "" ), String.class );

    public static final SettingKey2<Boolean> booleanSettingK = new SettingKey2<>( StringDecoder.decode( "" ), Boolean.class );

    public static final SettingKey2<String> stringSettingL2 = new SettingKey2<>( StringDecoder.decode( "" ), String.class );

    public static final SettingKey2<String> stringSettingM2 = new SettingKey2<>( StringDecoder.decode( "" ), String.class );

    public static final SettingKey2<String> stringSettingN = new SettingKey2<>( StringDecoder.decode( "" ), String.class );

    public static final SettingKey2<Long> longSettingO = new SettingKey2<>( StringDecoder.decode( "" ), Long.class );

    /**
     * This name is used unchanged as the SharedPreferences entry name for every read, write and
     * remove done with this key.
     */
    private final String key;
    /**
     * Decides which typed branch readValue takes. It has to match the runtime type of the values
     * written, or the read throws and the default is returned.
     */
    private final Class<T> valueType;

    /**
     * Neither argument is checked for null, and both are stored exactly as given.
     */
    public SettingKey2(final String key, final Class<T> valueType)
    {
        this.key = key;
        this.valueType = valueType;
    }

    public String getKey()
    {
        return key;
    }

    public Class<T> getValueType()
    {
        return valueType;
    }

    @Override
    public String toString()
    {
        // Gives a readable description made of decoded literals, the quoted key and the value
        // type, for use in logs. Storage never uses it; it goes through getKey.
        return StringDecoder.decode( "" ) + key + '\'' + StringDecoder.decode( "" ) + valueType + '}';
    }
}
