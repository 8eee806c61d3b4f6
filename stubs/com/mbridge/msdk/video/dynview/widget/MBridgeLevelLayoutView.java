// Stand-in: the ad SDK's star-rating row under another name; it is MBStarLevelLayoutView.
package com.mbridge.msdk.video.dynview.widget;

import android.content.Context;

import com.mbridge.msdk.dycreator.baseview.MBStarLevelLayoutView;

public class MBridgeLevelLayoutView extends MBStarLevelLayoutView {
    public MBridgeLevelLayoutView(Context context) {
        super(context);
    }
}
