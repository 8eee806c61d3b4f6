// Stand-in for the AppLovin SDK's server settings under their short names (the SDK is not served): keys with their defaults, read through the core.
package com.applovin.impl.sdk.c;

import com.applovin.impl.sdk.settings.SettingKey;

public class b_2<T> extends SettingKey<T> {
    public static final SettingKey<Boolean> aM = create("aM", false);
    public static final SettingKey<String> aN = create("aN", "");
    public static final SettingKey<String> ad = create("ad", "");
    public static final SettingKey<String> af = create("af", "");
    public static final SettingKey<Long> ag = create("ag", 0L);
    public static final SettingKey<String> ax = create("ax", "");
    public static final SettingKey<String> ay = create("ay", "");
    public static final SettingKey<Integer> bH = create("bH", 0);
    public static final SettingKey<String> bb = create("bb", "");
    public static final SettingKey<String> be = create("be", "");
    public static final SettingKey<String> bf = create("bf", "");
    public static final SettingKey<String> bg = create("bg", "");
    public static final SettingKey<String> bh = create("bh", "");
    public static final b_2<String> co = new b_2<>("co", "");
    public static final b_2<String> cp = new b_2<>("cp", "");
    public static final b_2<String> cq = new b_2<>("cq", "");
    public static final SettingKey<Integer> dA = create("dA", 1440);
    public static final SettingKey<Boolean> dR = create("dR", false);
    public static final SettingKey<String> dT = create("dT", "");
    public static final SettingKey<Boolean> dZ = create("dZ", false);
    public static final SettingKey<Integer> dh = create("dh", 0);
    public static final SettingKey<Integer> di = create("di", 30000);
    public static final SettingKey<Boolean> dj = create("dj", false);
    public static final SettingKey<Boolean> dk = create("dk", false);
    public static final SettingKey<Integer> dl = create("dl", 30000);
    public static final SettingKey<Boolean> du = create("du", false);
    public static final SettingKey<Boolean> eA = create("eA", false);
    public static final SettingKey<Boolean> eo = create("eo", false);
    public static final SettingKey<Boolean> fE = create("fE", false);
    public static final SettingKey<Boolean> fN = create("fN", false);
    public static final SettingKey<Boolean> fQ = create("fQ", false);
    public static final SettingKey<Integer> fW = create("fW", 0);
    public static final SettingKey<Boolean> fa = create("fa", true);
    public static final SettingKey<Boolean> fh = create("fh", false);
    public static final SettingKey<Boolean> fi = create("fi", false);

    private b_2(String key, T defaultValue) {
        super(key, defaultValue);
    }
}
