package com.example.palmprints.util.view.dateTimeView.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.text.DateFormatSymbols;
import java.util.Arrays;

/** The wheel of the month (value 0 = January), shown as a number or as the month's short name. */
public class WheelMonthPicker extends WheelPicker {
    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisplayMonthNumbers(false);
    }

    public void setDisplayMonthNumbers(boolean numbers) {
        setLabels(numbers ? numbers(1, 12, 1, true)
                : Arrays.copyOf(DateFormatSymbols.getInstance().getShortMonths(), 12));
    }
}
