// Stand-in for the AppLovin SDK's video view (the SDK is not served): the framework's VideoView.
package com.applovin.impl.adview;

import android.content.Context;
import android.widget.VideoView;

public class AppLovinVideoView extends VideoView {
    public AppLovinVideoView(Context context) {
        super(context);
    }
}
