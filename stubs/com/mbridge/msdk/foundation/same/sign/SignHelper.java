// Stand-in for the ad SDK's request signer (not served): MD5 of the data and the key.
package com.mbridge.msdk.foundation.same.sign;

import com.mbridge.msdk.foundation.tools.SameMD5;

public final class SignHelper {
    private SignHelper() {
    }

    public static String sign(String data, String key) {
        return SameMD5.getMD5((data == null ? "" : data) + (key == null ? "" : key));
    }
}
