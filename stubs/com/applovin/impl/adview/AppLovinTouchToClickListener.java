// Stand-in for the AppLovin SDK's touch-to-click recogniser (the SDK is not served).
package com.applovin.impl.adview;

public class AppLovinTouchToClickListener {
    public enum ClickRecognitionState {
        DISABLED, ACTION_DOWN, ACTION_POINTER_UP, ACTION_UP
    }
}
