// Stand-in for the HMS dynamic-module loader's module information: a module packaged with the app (its
// ModuleDescriptor) is local; a remote one would come from the HMS Core app, which this device doesn't have.
package com.huawei.hms.feature.dynamic;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

public final class DynamicModule {
    /** The key under which the version policies read a module's version (a hidden string). */
    private static final String MODULE_VERSION = StringDecoder.decode("");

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

    /** The remote module would be served by the HMS Core app; there is none here. */
    public static Bundle getRemoteModuleInfo(Context context, String name) throws LoadingException {
        throw new LoadingException("no remote module provider for " + name);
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
