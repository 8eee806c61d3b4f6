// Stand-in for the ad SDK's template horizontal scroll view (not served): a plain HorizontalScrollView.
package com.mbridge.msdk.dycreator.baseview;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class MBHorizontalScrollView extends HorizontalScrollView {
    public MBHorizontalScrollView(Context context) {
        super(context);
    }
}
