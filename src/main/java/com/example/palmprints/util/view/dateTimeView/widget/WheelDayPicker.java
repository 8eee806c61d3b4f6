package com.example.palmprints.util.view.dateTimeView.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import java.util.Calendar;

import label.DateLabel;

/** The wheel of the day: today (shown with its label) and the days after it (value = days from today). */
public class WheelDayPicker extends WheelPicker {
    private static final int DAYS = 365;

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTodayText(null);
    }

    public void setTodayText(DateLabel today) {
        String[] labels = new String[DAYS];
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            labels[i] = DateFormat.format("EEE d MMM", day).toString();
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (today != null && today.getLabel() != null && !today.getLabel().isEmpty()) {
            labels[0] = today.getLabel();
        }
        setLabels(labels);
    }
}
