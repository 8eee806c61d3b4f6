// Stand-in for the ad SDK's downloaded resource row (not served): a bean.
package com.mbridge.msdk.foundation.entity;

public class LocalResource {
    private final String url;
    private final String path;
    private final int state;

    public LocalResource(String url, String path, int state) {
        this.url = url;
        this.path = path;
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public int getState() {
        return state;
    }
}
