// Stand-in for the AppLovin SDK's MAX error value (the SDK is not served).
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxError;

/**
 * Holds an error code and message, and the message is empty when only a code is given.
 */
public class MaxErrorImpl implements MaxError {
    public static final int NO_FILL = 204;
    public static final int NOT_READY = -24;

    private final int code;
    private final String message;
    private String adLoadFailureInfo;
    private MaxAdWaterfallInfoImpl waterfall;

    public MaxErrorImpl(int code) {
        this(code, "");
    }

    public MaxErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setAdLoadFailureInfo(String adLoadFailureInfo) {
        this.adLoadFailureInfo = adLoadFailureInfo;
    }

    public void setWaterfall(MaxAdWaterfallInfoImpl waterfall) {
        this.waterfall = waterfall;
    }

    public MaxAdWaterfallInfoImpl getWaterfall() {
        return waterfall;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=" + message + "}";
    }
}
