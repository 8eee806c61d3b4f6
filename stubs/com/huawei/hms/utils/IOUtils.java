// Stand-in for the HMS utils' quiet close: the network framework's closeSecure.
package com.huawei.hms.utils;

import com.huawei.hms.framework.common.IoUtils;

import java.io.InputStream;

public final class IOUtils {
    private IOUtils() {
    }

    public static void closeQuietly(InputStream in) {
        IoUtils.closeSecure(in);
    }
}
