/*
 * Applies the same child-first rule as the dex-path loader, but on a path loader built with no
 * optimized directory or native library path.
 */
package com.huawei.hms.feature.dynamic.e;

import android.util.Log;

import dalvik.system.PathClassLoader;

import strings.StringDecoder;

public final class ChildFirstPathClassLoader extends PathClassLoader {

    public static final String TAG = ChildFirstPathClassLoader.class.getSimpleName();

    public ChildFirstPathClassLoader(String dexPath, ClassLoader parent) {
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
                // After the miss is logged, control falls through to the parent-first lookup
                // below, which also handles both excluded prefixes.
                Log.w(TAG, StringDecoder.decode("") + name);
            }
        }
        return super.loadClass(name, resolve);
    }
}
