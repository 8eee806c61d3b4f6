/*
 * Holds the same kind of fixed integer version and decoded string constants, initialized once when
 * the class loads.
 */
package com.huawei.hms.feature.dynamic.descriptors.huawei_module_mlkit_handkeypoint;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import strings.StringDecoder;

@KeepOriginal
public class ModuleDescriptor {

    public static final int MODULE_VERSION = 30500301;

    /**
     * A method call initializes this field, so it is not a compile-time constant and callers read
     * it at runtime.
     */
    public static final String MODULE_ID = StringDecoder.decode("");
}
