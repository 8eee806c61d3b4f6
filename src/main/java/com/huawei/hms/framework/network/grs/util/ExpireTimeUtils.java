/*
 * Decides whether an absolute expiry time in wall-clock milliseconds has passed, optionally
 * treating it as expiring earlier by a given offset.
 */
package com.huawei.hms.framework.network.grs.util;

import com.huawei.hms.framework.common.Logger;

import strings.StringDecoder;

public class ExpireTimeUtils {

    private static final String TAG = StringDecoder.decode("");

    /**
     * A null time counts as expired, and a time equal to now is still valid: expireTime 1000 at
     * current time 1000 gives 0 and returns false.
     */
    public static boolean isExpired(Long expireTime) {
        if (expireTime == null) {
            Logger.v(TAG, StringDecoder.decode(""));
            return true;
        }
        try {
            long currentTime = System.currentTimeMillis();
            long offSetValue = expireTime - currentTime;
            if (offSetValue >= 0) {
                Logger.i(TAG, StringDecoder.decode(""));
                return false;
            } else {
                Logger.i(TAG, StringDecoder.decode(""));
            }
        } catch (NumberFormatException e) {
            Logger.v(TAG, StringDecoder.decode(""));
        }
        return true;
    }

    public static boolean isExpiredWithOffset(Long expireTime, long offset) {
        if (expireTime == null) {
            Logger.v(TAG, StringDecoder.decode(""));
            return true;
        }
        try {
            long currentTime = System.currentTimeMillis();

            // A positive offset pulls expiry earlier: expireTime 5000, now 4000 and offset 2000
            // give -1000, so the time already counts as expired.
            long validityDuration = expireTime - (currentTime + offset);
            if (validityDuration >= 0) {
                Logger.v(TAG, StringDecoder.decode(""));
                return false;
            }
        } catch (NumberFormatException e) {
            Logger.v(TAG, StringDecoder.decode(""));
        }
        return true;
    }
}
