// Stand-in for the ad SDK's native load state (not served): whether a load runs, and the last error.
package com.mbridge.msdk.mbnative.callback;

public class NativeAdLoadCallback {
    private boolean loading;
    private String lastError;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void onAdLoadError(String message) {
        lastError = message;
    }

    public String getLastError() {
        return lastError;
    }

    public void reset() {
        loading = false;
    }
}
