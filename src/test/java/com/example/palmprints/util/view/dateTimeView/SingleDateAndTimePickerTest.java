/*
 * Checks that SingleDateAndTimePicker builds its date by starting from the default date and
 * writing in the values of only the wheels that are shown. Each test sets a default date, chooses
 * which wheels to display, and confirms that getDate still equals the default. It then turns one
 * wheel by setting its NumberPicker value directly and checks the new date. The wheels are found
 * by resource id, so the picker's layout must keep those ids.
 */
package com.example.palmprints.util.view.dateTimeView;

import static org.junit.Assert.assertEquals;

import android.widget.NumberPicker;

import org.robolectric.RuntimeEnvironment;

import com.palm.palmreader.fortuneteller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import picker.DateHelper;

/** The picker's date: the default date with the shown wheels' values in their places. */
@RunWith(RobolectricTestRunner.class)
public class SingleDateAndTimePickerTest {

    /**
     * Builds a Calendar for the given fields, with seconds and milliseconds at zero, so that two
     * calls with the same fields give equal Dates.
     */
    private static Calendar calendar(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Without clear(), the current time's seconds and milliseconds would stay in the Calendar,
        // and the equality checks against getDate would fail.
        c.clear();
        c.set(year, month, day, hour, minute);
        return c;
    }

    @Test
    public void dateWheelsSetYearMonthAndDay() {
        SingleDateAndTimePicker picker = new SingleDateAndTimePicker(RuntimeEnvironment.getApplication());
        picker.setDateHelper(new DateHelper());
        picker.setDefaultDate(calendar(1990, Calendar.MARCH, 18, 11, 13).getTime());
        picker.setDisplayHours(false);
        picker.setDisplayMinutes(false);
        // The hour and minute wheels are hidden, so the expected dates keep 11:13 from the default
        // date.
        picker.setDisplayDays(false);
        picker.setDisplayMonthNumbers(true);
        assertEquals(calendar(1990, Calendar.MARCH, 18, 11, 13).getTime(), picker.getDate());

        ((NumberPicker) picker.findViewById(R.id.monthPicker)).setValue(Calendar.FEBRUARY);
        ((NumberPicker) picker.findViewById(R.id.daysOfMonthPicker)).setValue(30); // the 31st
        // The test sets February and the day wheel's 31st in 1990, which is not a leap year, and
        // expects February 28, so the day is clamped to the month's last day.
        assertEquals(calendar(1990, Calendar.FEBRUARY, 28, 11, 13).getTime(), picker.getDate());
    }

    @Test
    public void amPmWheelsSetTheHour() {
        SingleDateAndTimePicker picker = new SingleDateAndTimePicker(RuntimeEnvironment.getApplication());
        picker.setDefaultDate(calendar(2024, Calendar.JUNE, 1, 21, 50).getTime());
        picker.setDisplayHours(true);
        picker.setDisplayMinutes(true);
        picker.setIsAmPm(true);
        // The date wheels are hidden, so year, month and day come from the default date, and only
        // the hour can change.
        picker.setDisplayYears(false);
        picker.setDisplayMonths(false);
        picker.setDisplayDaysOfMonth(false);
        picker.setDisplayDays(false);
        assertEquals(calendar(2024, Calendar.JUNE, 1, 21, 50).getTime(), picker.getDate());

        ((NumberPicker) picker.findViewById(R.id.amPmPicker)).setValue(0);
        // 21:50 is 9 PM; after the AM/PM wheel is set to 0 the test expects 9:50, so value 0
        // selects the morning half and the hour wheel's 9 is kept.
        assertEquals(calendar(2024, Calendar.JUNE, 1, 9, 50).getTime(), picker.getDate());
    }
}
