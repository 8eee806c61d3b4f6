/*
 * Fills the wheel with 201 plain year labels starting at FIRST, so value 0 shows 1900 and value
 * 200 shows 2100.
 */
package com.example.palmprints.util.view.dateTimeView.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The wheel of the year, 1900 to 2100. */
public class WheelYearPicker extends WheelPicker {
    public static final int FIRST = 1900;

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLabels(numbers(FIRST, 201, 1, false));
    }
}
