/*
 * Declares three typed setting keys, two holding strings and one holding a long, each named by a
 * decoded string.
 */
package com.applovin.impl.mediation.request;

import com.applovin.impl.sdk.settings.SettingKey2;

import strings.StringDecoder;

public class ParameterKey<T> extends SettingKey2<T> {
    public static final ParameterKey<String> stringKey = new ParameterKey<>(StringDecoder.decode(""), String.class);
    public static final ParameterKey<Long> longKey = new ParameterKey<>(StringDecoder.decode(""), Long.class);
    public static final ParameterKey<String> secondaryStringKey = new ParameterKey<>(StringDecoder.decode(""), String.class);

    /**
     * valueType is a raw Class, so the compiler does not check that it matches T.
     */
    public ParameterKey(String name, Class valueType) {
        super(name, valueType);
    }
}
