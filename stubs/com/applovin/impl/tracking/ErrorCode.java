// Stand-in for the AppLovin SDK's VAST error codes (the SDK is not served); the numbers are the public VAST error codes.
package com.applovin.impl.tracking;

public enum ErrorCode {
    UNSPECIFIED(-1),
    PARSE_FAILED(100),
    INVALID_RESPONSE(101),
    TIMEOUT(301),
    RETRY_LIMIT_EXCEEDED(302),
    NO_MEDIA(303),
    RESOURCE_INVALID(401),
    RESOURCE_TYPE_UNSUPPORTED(403),
    GENERAL_FAILURE(900);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
