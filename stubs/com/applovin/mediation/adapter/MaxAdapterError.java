// Stand-in for the MAX adapter error (the AppLovin SDK is not served).
package com.applovin.mediation.adapter;

import com.applovin.impl.mediation.MaxErrorImpl;

public class MaxAdapterError extends MaxErrorImpl {
    /**
     * This stub defines only NO_FILL; the SDK's class also has INTERNAL_ERROR, TIMEOUT and others.
     */
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(MaxErrorImpl.NO_FILL, "No Fill");

    private final int mediatedNetworkErrorCode;
    private final String mediatedNetworkErrorMessage;

    public MaxAdapterError(int code, String message) {
        this(code, message, 0, "");
    }

    public MaxAdapterError(int code, String message, int mediatedNetworkErrorCode, String mediatedNetworkErrorMessage) {
        super(code, message);
        this.mediatedNetworkErrorCode = mediatedNetworkErrorCode;
        this.mediatedNetworkErrorMessage = mediatedNetworkErrorMessage;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public int getMediatedNetworkErrorCode() {
        return mediatedNetworkErrorCode;
    }

    public String getMediatedNetworkErrorMessage() {
        return mediatedNetworkErrorMessage;
    }
}
