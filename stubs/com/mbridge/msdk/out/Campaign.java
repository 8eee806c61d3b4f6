// Stand-in for the ad SDK's public campaign type (not served): the part every campaign has.
package com.mbridge.msdk.out;

public class Campaign {
    private String id;
    private String appName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
