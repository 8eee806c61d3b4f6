// Stand-in for the ad SDK's video player view (not served): a plain LinearLayout.
package com.mbridge.msdk.playercommon;

import android.content.Context;
import android.widget.LinearLayout;

public class PlayerView extends LinearLayout {
    public PlayerView(Context context) {
        super(context);
    }
}
