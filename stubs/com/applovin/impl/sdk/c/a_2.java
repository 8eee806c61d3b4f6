// Stand-in for the AppLovin SDK's mediation settings under their short names (the SDK is not served): keys with their defaults, read through the core.
package com.applovin.impl.sdk.c;

import com.applovin.impl.sdk.settings.SettingKey;

public class a_2<T> extends SettingKey<T> {
    public static final SettingKey<Boolean> X = create("X", false);
    public static final SettingKey<Boolean> Y = create("Y", false);
    public static final SettingKey<Boolean> aa = create("aa", false);
    public static final SettingKey<Boolean> ab = create("ab", false);
    public static final SettingKey<String> c = create("c", "");
    public static final SettingKey<String> d = create("d", "");
    public static final SettingKey<Integer> e = create("e", 0);
    public static final SettingKey<Integer> f = create("f", 0);
    public static final SettingKey<Integer> g = create("g", 0);
    public static final SettingKey<Boolean> h = create("h", false);
    public static final SettingKey<String> i = create("i", "{}");
    public static final SettingKey<Long> j = create("j", 0L);

    private a_2() {
        super(null, null);
    }
}
