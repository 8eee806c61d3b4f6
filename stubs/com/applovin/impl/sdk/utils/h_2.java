// Stand-in for the AppLovin SDK's activity check under its short name (the SDK is not served).
package com.applovin.impl.sdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class h_2 {
    /** Whether the app declares an activity of that class name. */
    public static boolean a(String activityClassName, Context context) {
        Intent intent = new Intent().setComponent(new ComponentName(context, activityClassName));
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
