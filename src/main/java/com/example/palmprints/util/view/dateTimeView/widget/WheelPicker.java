package com.example.palmprints.util.view.dateTimeView.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** One wheel of the date and time picker: a range of values, each shown by its label. */
public class WheelPicker extends NumberPicker {
    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values 0..labels.length-1, shown as the labels; the current value is kept within range. */
    protected void setLabels(String[] labels) {
        int value = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(Math.max(0, Math.min(labels.length - 1, value)));
    }

    protected static String[] numbers(int from, int count, int step, boolean twoDigits) {
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            int n = from + i * step;
            labels[i] = twoDigits ? String.format(java.util.Locale.getDefault(), "%02d", n) : String.valueOf(n);
        }
        return labels;
    }
}
