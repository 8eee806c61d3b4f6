/*
 * Shows a date on wheels and reads one back: showDate spreads the default date over every wheel
 * through the date helper's calendar, and getDate starts from the default date and overwrites the
 * fields of each visible wheel, day offset first, then year, month, day of month, hour and minute.
 * Each setter that changes the helper, zone, step, month format or AM/PM mode redraws from the
 * default date, so wheel choices made before it are reset.
 */
package com.example.palmprints.util.view.dateTimeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.palmprints.util.view.dateTimeView.widget.WheelAmPmPicker;
import com.example.palmprints.util.view.dateTimeView.widget.WheelDayOfMonthPicker;
import com.example.palmprints.util.view.dateTimeView.widget.WheelDayPicker;
import com.example.palmprints.util.view.dateTimeView.widget.WheelHourPicker;
import com.example.palmprints.util.view.dateTimeView.widget.WheelMinutePicker;
import com.example.palmprints.util.view.dateTimeView.widget.WheelMonthPicker;
import com.example.palmprints.util.view.dateTimeView.widget.WheelYearPicker;
import com.palm.palmreader.fortuneteller.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import label.DateLabel;
import picker.DateHelper;

/**
 * A date and time picker made of wheels (year, month, day of month, day, hour, minute, AM/PM), each
 * shown or hidden. {@link #getDate()} is the default date with the shown wheels' values put in.
 */
public class SingleDateAndTimePicker extends LinearLayout {
    private final WheelYearPicker yearPicker;
    private final WheelMonthPicker monthPicker;
    private final WheelDayOfMonthPicker daysOfMonthPicker;
    private final WheelDayPicker daysPicker;
    private final WheelHourPicker hoursPicker;
    private final WheelMinutePicker minutesPicker;
    private final WheelAmPmPicker amPmPicker;
    private DateHelper dateHelper = new DateHelper();
    private Date defaultDate = new Date();
    private boolean amPm;
    private boolean mustBeOnFuture;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.single_day_and_time_picker, this, true);
        yearPicker = findViewById(R.id.yearPicker);
        monthPicker = findViewById(R.id.monthPicker);
        daysOfMonthPicker = findViewById(R.id.daysOfMonthPicker);
        daysPicker = findViewById(R.id.daysPicker);
        hoursPicker = findViewById(R.id.hoursPicker);
        minutesPicker = findViewById(R.id.minutesPicker);
        amPmPicker = findViewById(R.id.amPmPicker);
        // Starts in 24-hour mode with the wheels showing the construction time.
        setIsAmPm(false);
        showDate(defaultDate);
    }

    public void setDateHelper(DateHelper dateHelper) {
        this.dateHelper = dateHelper;
        showDate(defaultDate);
    }

    public void setTimeZone(TimeZone timeZone) {
        dateHelper.setTimeZone(timeZone);
        showDate(defaultDate);
    }

    public void setDefaultDate(Date date) {
        defaultDate = date;
        showDate(date);
    }

    public void setTodayText(DateLabel today) {
        daysPicker.setTodayText(today);
    }

    public void setStepSizeMinutes(int minutes) {
        minutesPicker.setStepSizeMinutes(minutes);
        showDate(defaultDate);
    }

    public void setIsAmPm(boolean isAmPm) {
        amPm = isAmPm;
        hoursPicker.setIsAmPm(isAmPm);
        // The AM/PM wheel shows only in AM/PM mode with a visible hour wheel; setDisplayHours
        // keeps the same rule.
        amPmPicker.setVisibility(isAmPm && hoursPicker.getVisibility() == VISIBLE ? VISIBLE : GONE);
        showDate(defaultDate);
    }

    public void setMustBeOnFuture(boolean mustBeOnFuture) {
        // Read only by getDate; the wheels don't change.
        this.mustBeOnFuture = mustBeOnFuture;
    }

    /** The wheels are drawn flat (no curve). */
    public void setCurved(boolean curved) {
    }

    /** The wheels show three items: the chosen one and one each side. */
    public void setVisibleItemCount(int count) {
    }

    public void setDisplayYears(boolean display) {
        show(yearPicker, display);
    }

    public void setDisplayMonths(boolean display) {
        show(monthPicker, display);
    }

    public void setDisplayMonthNumbers(boolean numbers) {
        monthPicker.setDisplayMonthNumbers(numbers);
        showDate(defaultDate);
    }

    public void setDisplayDaysOfMonth(boolean display) {
        show(daysOfMonthPicker, display);
    }

    public void setDisplayDays(boolean display) {
        show(daysPicker, display);
    }

    public void setDisplayHours(boolean display) {
        show(hoursPicker, display);
        amPmPicker.setVisibility(display && amPm ? VISIBLE : GONE);
    }

    public void setDisplayMinutes(boolean display) {
        show(minutesPicker, display);
    }

    private static void show(View wheel, boolean display) {
        wheel.setVisibility(display ? VISIBLE : GONE);
    }

    private void showDate(Date date) {
        Calendar c = dateHelper.getCalendarOfDate(date);
        // Year and day-of-month wheels hold offsets from their FIRST values; the month wheel holds
        // the 0-based Calendar month.
        yearPicker.setValue(c.get(Calendar.YEAR) - WheelYearPicker.FIRST);
        monthPicker.setValue(c.get(Calendar.MONTH));
        daysOfMonthPicker.setValue(c.get(Calendar.DAY_OF_MONTH) - WheelDayOfMonthPicker.FIRST);
        // Offset 0 on the day wheel reads back in getDate as today.
        daysPicker.setValue(0);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // In AM/PM mode the hour wheel holds hour % 12 and the AM/PM wheel hour / 12, e.g. 15:00
        // shows 3 and 1, 00:00 shows 0 and 0.
        hoursPicker.setValue(amPm ? hour % 12 : hour);
        amPmPicker.setValue(hour / 12);
        // Minutes become a step index, rounding down: e.g. 37 with a 5-minute step gives 7, read
        // back as 35.
        minutesPicker.setValue(c.get(Calendar.MINUTE) / minutesPicker.getStep());
    }

    /** The default date, with the value of each shown wheel in its place. */
    public Date getDate() {
        Calendar c = dateHelper.getCalendarOfDate(defaultDate);
        // A visible day wheel sets the date to today plus its offset, replacing the default's
        // year, month and day.
        if (daysPicker.getVisibility() == VISIBLE) {
            Calendar day = dateHelper.getCalendarOfDate(new Date());
            day.add(Calendar.DAY_OF_MONTH, daysPicker.getValue());
            c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        }
        if (yearPicker.getVisibility() == VISIBLE) {
            // The day is set to 1 before changing year or month, so a day like 31 can't roll into
            // the next month; the real day is put back below.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, yearPicker.getValue() + WheelYearPicker.FIRST);
        }
        if (monthPicker.getVisibility() == VISIBLE) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, monthPicker.getValue());
        }
        if (daysOfMonthPicker.getVisibility() == VISIBLE || yearPicker.getVisibility() == VISIBLE
                || monthPicker.getVisibility() == VISIBLE) {
            int day = daysOfMonthPicker.getVisibility() == VISIBLE
                    ? daysOfMonthPicker.getValue() + WheelDayOfMonthPicker.FIRST
                    : dateHelper.getCalendarOfDate(defaultDate).get(Calendar.DAY_OF_MONTH);
            // Clamps the day to the chosen month's length, e.g. 31 in April becomes 30.
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (hoursPicker.getVisibility() == VISIBLE) {
            // In AM/PM mode the hour is the wheel hour plus 12 times the AM/PM value, e.g. 3 with
            // 1 gives 15.
            c.set(Calendar.HOUR_OF_DAY, amPm ? hoursPicker.getValue() + 12 * amPmPicker.getValue() : hoursPicker.getValue());
        }
        if (minutesPicker.getVisibility() == VISIBLE) {
            // The minute is the step index times the step, so it is a multiple of the step.
            c.set(Calendar.MINUTE, minutesPicker.getValue() * minutesPicker.getStep());
        }
        Date date = c.getTime();
        Date now = new Date();
        // With mustBeOnFuture, a past result is replaced by the current time, which is not rounded
        // to the wheels.
        return mustBeOnFuture && date.before(now) ? now : date;
    }
}
