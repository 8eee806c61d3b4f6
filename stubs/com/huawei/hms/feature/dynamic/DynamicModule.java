// Stand-in for the HMS dynamic-module loader's module information: a module packaged with the app (its
// ModuleDescriptor) is local; a remote one is asked of the module provider of a host app (content URI
// content://REMOTE_AUTHORITY/<module name>, first column: version), which fails when no app provides it.
package com.huawei.hms.feature.dynamic;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

public final class DynamicModule {
    /** The key under which the version policies read a module's version (a hidden string). */
    private static final String MODULE_VERSION = StringDecoder.decode("");

    /** The authority of a host app's module provider. */
    public static final String REMOTE_AUTHORITY = "com.huawei.hms.feature.dynamic.modules";

    /** The modules packaged with the app: module id to version. */
    private static final Map<String, Integer> LOCAL_MODULES = new HashMap<>();

    static {
        LOCAL_MODULES.put(com.huawei.hms.feature.dynamic.descriptors.huawei_module_mlkit_gesture.ModuleDescriptor.MODULE_ID,
                com.huawei.hms.feature.dynamic.descriptors.huawei_module_mlkit_gesture.ModuleDescriptor.MODULE_VERSION);
        LOCAL_MODULES.put(com.huawei.hms.feature.dynamic.descriptors.huawei_module_mlkit_handkeypoint.ModuleDescriptor.MODULE_ID,
                com.huawei.hms.feature.dynamic.descriptors.huawei_module_mlkit_handkeypoint.ModuleDescriptor.MODULE_VERSION);
    }

    private DynamicModule() {
    }

    public interface VersionPolicy {
        Bundle getModuleInfo(Context context, String name) throws LoadingException;
    }

    public static class LoadingException extends Exception {
        private Bundle bundle;

        public LoadingException(String message) {
            super(message);
        }

        public LoadingException(String message, Bundle bundle) {
            super(message);
            this.bundle = bundle;
        }

        public Bundle getBundle() {
            return bundle;
        }
    }

    /** The remote module's version, as the host app's module provider gives it. */
    public static Bundle getRemoteModuleInfo(Context context, String name) throws LoadingException {
        Uri uri = new Uri.Builder().scheme("content").authority(REMOTE_AUTHORITY).appendPath(name).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null) {
                throw new LoadingException("no remote module provider");
            }
            Bundle info = new Bundle();
            if (!cursor.moveToFirst()) {
                throw new LoadingException("no remote module " + name, info);
            }
            info.putInt(MODULE_VERSION, cursor.getInt(0));
            return info;
        }
    }

    /** The packaged module's version, or an empty bundle when the app holds no such module. */
    public static Bundle getLocalModuleInfo(Context context, String name) {
        Bundle info = new Bundle();
        Integer version = LOCAL_MODULES.get(name);
        if (version != null) {
            info.putInt(MODULE_VERSION, version);
        }
        return info;
    }

    public static int getModuleVersion(Bundle info) {
        return info.getInt(MODULE_VERSION);
    }
}
