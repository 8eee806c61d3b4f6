// Stand-in for the AppLovin SDK's VAST error codes under their short names (the SDK is not served): a, none given; m, the video failed to play.
package com.applovin.impl.c;

import com.applovin.impl.tracking.ErrorCode;

public final class f_2 {
    public static final f_2 a = new f_2(ErrorCode.UNSPECIFIED);
    public static final f_2 m = new f_2(ErrorCode.GENERAL_FAILURE);

    private final ErrorCode errorCode;

    private f_2(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
