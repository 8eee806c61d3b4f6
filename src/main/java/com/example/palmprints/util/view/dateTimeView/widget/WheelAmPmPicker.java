/*
 * Shows a wheel whose labels are the default locale's AM/PM strings, so the selected value indexes
 * that array.
 */
package com.example.palmprints.util.view.dateTimeView.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.text.DateFormatSymbols;

/** The AM/PM wheel (value 0 = AM, 1 = PM). */
public class WheelAmPmPicker extends WheelPicker {
    public WheelAmPmPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLabels(DateFormatSymbols.getInstance().getAmPmStrings());
    }
}
