/*
 * Loads classes from a dex path child-first. Names with either of two decoded prefixes go straight
 * to the normal parent-first lookup, and every other name is searched in this loader's own dex
 * before the parent.
 */
package com.huawei.hms.feature.dynamic.e;

import android.util.Log;

import dalvik.system.DexClassLoader;

import strings.StringDecoder;

public final class ChildFirstDexClassLoader extends DexClassLoader {

    public static final String TAG = ChildFirstDexClassLoader.class.getSimpleName();

    public ChildFirstDexClassLoader(String dexPath, String optimizedDirectory, String libraryPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, libraryPath, parent);
    }

    // Classes outside the two excluded prefixes are looked up in this loader before the parent.
    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith(StringDecoder.decode("")) || name.startsWith(StringDecoder.decode(""))) {
            return super.loadClass(name, resolve);
        } else {
            try {
                return findClass(name);
            } catch (ClassNotFoundException e) {
                // A local miss is logged with the class name and then falls back to parent-first
                // loading, so classes that exist only in the parent still resolve.
                Log.w(TAG, StringDecoder.decode("") + name);
                return super.loadClass(name, resolve);
            }
        }
    }
}
