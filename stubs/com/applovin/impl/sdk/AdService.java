// Stand-in for the AppLovin SDK's ad service (the SDK is not served): opens the page a video click leads to.
package com.applovin.impl.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;

import com.applovin.impl.sdk.ad.AppLovinAdImpl;

public class AdService {
    private final SdkCore sdk;

    public AdService(SdkCore sdk) {
        this.sdk = sdk;
    }

    /** Opens the click's destination in a viewer app. */
    public void trackAndLaunchVideoClick(AppLovinAdImpl ad, Uri uri, PointF clickPoint, Object presenter, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Throwable th) {
            Logger2.error("AdService", "No app opens " + uri, th);
        }
    }
}
