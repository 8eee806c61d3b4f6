// Stand-in for the ad SDK's star-rating row (not served): a plain LinearLayout.
package com.mbridge.msdk.dycreator.baseview;

import android.content.Context;
import android.widget.LinearLayout;

public class MBStarLevelLayoutView extends LinearLayout {
    public MBStarLevelLayoutView(Context context) {
        super(context);
    }
}
