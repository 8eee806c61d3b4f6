// Stand-in for the AppLovin SDK's close button under its short name (the SDK is not served): the view type CloseButton is.
package com.applovin.impl.adview;

import android.content.Context;
import android.widget.TextView;

public class m_2 extends TextView {
    public m_2(Context context) {
        super(context);
    }
}
