package com.example.palmprints.util.view.dateTimeView.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The wheel of the day of the month, 1 to 31. */
public class WheelDayOfMonthPicker extends WheelPicker {
    public static final int FIRST = 1;

    public WheelDayOfMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLabels(numbers(FIRST, 31, 1, false));
    }
}
