package com.example.palmprints.util.view.dateTimeView.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The wheel of the minute, in steps of a given size (value = minute / step). */
public class WheelMinutePicker extends WheelPicker {
    private int step = 1;

    public WheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStepSizeMinutes(1);
    }

    public void setStepSizeMinutes(int step) {
        this.step = Math.max(1, Math.min(60, step));
        setLabels(numbers(0, (59 / this.step) + 1, this.step, true));
    }

    public int getStep() {
        return step;
    }
}
