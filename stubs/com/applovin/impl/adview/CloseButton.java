// Stand-in for the AppLovin SDK's close button (the SDK is not served): a plain button with a word, light or dark by its style.
package com.applovin.impl.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

public class CloseButton extends m_2 {
    /** Style 0 is light on dark, any other dark on light. */
    public CloseButton(int style, Context context) {
        super(context);
        setText("Close");
        setGravity(Gravity.CENTER);
        setPadding(24, 12, 24, 12);
        setTextColor(style == 0 ? Color.WHITE : Color.BLACK);
        setBackgroundColor(style == 0 ? Color.DKGRAY : Color.LTGRAY);
        setClickable(true);
    }
}
