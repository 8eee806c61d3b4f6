// Stand-in for the AppLovin SDK's app data collection (the SDK is not served): keeps which store installed the app.
package com.applovin.impl.sdk;

import android.content.Context;

public class AppHub {
    private volatile String installerPackage;

    public void collectAppHubData() {
        Context context = SdkCore.getApplicationContext();
        try {
            installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            installerPackage = null;
        }
    }

    public String getInstallerPackage() {
        return installerPackage;
    }
}
