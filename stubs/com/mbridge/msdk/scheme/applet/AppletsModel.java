// Stand-in for the ad SDK's mini-program model (not served): whether the user clicked it.
package com.mbridge.msdk.scheme.applet;

public class AppletsModel {
    private boolean userClick;

    public boolean isUserClick() {
        return userClick;
    }

    public void setUserClick(boolean userClick) {
        this.userClick = userClick;
    }
}
