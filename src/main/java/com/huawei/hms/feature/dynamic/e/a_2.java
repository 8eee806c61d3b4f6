package com.huawei.hms.feature.dynamic.e;

import android.util.Log;

import dalvik.system.PathClassLoader;

import strings.StringDecoder;

public final class a_2 extends PathClassLoader {

    public static final String a = a_2.class.getSimpleName();

    public a_2(String dexPath, ClassLoader parent) {
        super(dexPath, parent);
    }

    // Classes outside the two excluded prefixes are looked up in this loader before the parent.
    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith(StringDecoder.decode(""))
                && !name.startsWith(StringDecoder.decode(""))) {
            try {
                return findClass(name);
            } catch (ClassNotFoundException e) {
                Log.w(a, StringDecoder.decode("") + name);
            }
        }
        return super.loadClass(name, resolve);
    }
}
