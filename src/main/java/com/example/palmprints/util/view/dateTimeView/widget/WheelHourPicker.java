package com.example.palmprints.util.view.dateTimeView.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The wheel of the hour: 0 to 23, or 12, 1 to 11 with AM/PM (value = hour % 12). */
public class WheelHourPicker extends WheelPicker {
    public WheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsAmPm(false);
    }

    public void setIsAmPm(boolean amPm) {
        if (amPm) {
            String[] labels = numbers(0, 12, 1, true);
            labels[0] = "12";
            setLabels(labels);
        } else {
            setLabels(numbers(0, 24, 1, true));
        }
    }
}
