// Stand-in for the ad SDK's banner load report callback (not served): the report text of one load, told of its failure.
package com.mbridge.msdk.mbbanner.common.listener;

public class BannerLoadCallback {
    private String data;

    public BannerLoadCallback(String data) {
        this.data = data == null ? "" : data;
    }

    public void onFailed(String message) {
        if (message != null && !message.isEmpty()) {
            data = data + " " + message;
        }
    }

    public String getData() {
        return data;
    }
}
