/*
 * Dialog around a SingleDateAndTimePicker that shows only hour and minute columns in AM/PM form,
 * starting at 21:50 on the current day. The next button formats the picker's date with a pattern
 * built in onCreate, passes the text to the listener held in reviseDialog, and dismisses the
 * dialog. HoroscopeActivity uses this text to fill in and store the birth time.
 */
package com.example.palmprints.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.example.palmprints.util.view.dateTimeView.SingleDateAndTimePicker;
import com.palm.palmreader.fortuneteller.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import picker.DateHelper;
import strings.StringDecoder;

public class TimeDialog extends Dialog implements View.OnClickListener {

    /**
     * Keeps its name as it stands; when it is null, a confirm just closes the dialog without
     * formatting anything.
     */
    private OnTimeSelectedListener reviseDialog;
    private Button nextButton;
    private SimpleDateFormat dateFormat;
    private SingleDateAndTimePicker timePicker;


    public interface OnTimeSelectedListener {
        void onTimeSelected(TimeDialog dialog, String timeString);
    }

    public TimeDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.reviseDialog = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next) {
            if (reviseDialog != null) {
                // dateFormat is created in onCreate, the same method that wires this button, so it
                // is set by the time a click can arrive.
                String timeString = dateFormat.format(timePicker.getDate());
                reviseDialog.onTimeSelected(this, timeString);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_dialog);

        nextButton = findViewById(R.id.next);
        timePicker = findViewById(R.id.picker);

        // Set the width to full screen width
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // Uses the full display width, unlike the 80% used by ReviseDateDialog.
        lp.width = size.x;
        getWindow().setAttributes(lp);

        nextButton.setOnClickListener(this);
        dateFormat= new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are overridden, so the date part stays today and the seconds and
        // milliseconds keep the current time's values.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 50);
        Date todayTime = calendar.getTime();

        DateHelper dateHelper = new DateHelper();
        timePicker.setDateHelper(dateHelper);
        timePicker.setDefaultDate(todayTime);
        timePicker.setCurved(false);
        timePicker.setVisibleItemCount(3);
        timePicker.setDisplayHours(true);
        timePicker.setDisplayMinutes(true);
        timePicker.setIsAmPm(true);

        // Hides every date column so the picker offers time only.
        timePicker.setDisplayDays(false);
        timePicker.setDisplayMonths(false);
        timePicker.setDisplayDaysOfMonth(false);
        timePicker.setDisplayYears(false);
        timePicker.setDisplayMonthNumbers(false);
    }

}
