/*
 * Lets the user pick a date from a wheel picker that shows only month, day of month and year.
 * Confirming formats the picked date, saves it and a true flag through IndexPicker, then chooses
 * the next screen from the "source" Intent extra. Cancel only closes the screen. initEvent sets
 * source and dateFormat, and onConfirmClick needs both.
 */
package com.example.palmprints.horoscope.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityFillDateBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import picker.DateHelper;
import label.DateLabel;
import strings.StringDecoder;
import prefs.IndexPicker;

public class FillDateActivity extends BaseActivity<BaseViewModel, ActivityFillDateBinding> {
    /**
     * Read from the launching Intent in initEvent and compared in onConfirmClick to choose the
     * next screen.
     */
    private String source;
    private SimpleDateFormat dateFormat;

    private ActivityFillDateBinding binding;

    private void onConfirmClick(View v){
        // The stored value is the picker's date as text in dateFormat's pattern, written before
        // the flag.
        IndexPicker.putString(StringDecoder.decode(""), dateFormat.format(binding.picker.getDate()));
        IndexPicker.putBoolean(StringDecoder.decode(""), true);

        // If source matches neither value, the date is still saved but no activity starts and this
        // screen stays open.
        if (source.equals(StringDecoder.decode(""))) {
            Intent intent = new Intent(FillDateActivity.this, DailyHoroscopeActivity.class);
            startActivity(intent);
        }else if (source.equals(StringDecoder.decode(""))){
            Intent intent = new Intent(FillDateActivity.this, AllHoroscopesActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Closes the screen without saving anything.
     */
    private void onCancelClick(View v){

        finish();
    }

    @Override
    protected void initView() {
        binding.nextButton.setOnClickListener(v -> onConfirmClick(v));
        binding.fillDateBack.setOnClickListener(v -> onCancelClick(v));

    }

    @Override
    protected void initEvent() {
        ImmersionBar.with(this).statusBarView(binding.statusBar).init();

        Intent intent = getIntent();
        source = intent.getStringExtra(StringDecoder.decode(""));
        // The pattern uses the device's default locale, so the stored text can vary with locale.
        dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());

        // Starts from the current moment; only the fields set below change. Seconds and
        // milliseconds keep their current values.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar. DAY_OF_MONTH, 4);
        // Calendar months are zero-based, so 1 is February; together with the lines around it, the
        // default becomes 4 February 2018, 11:13.
        calendar.set(Calendar. MONTH, 1);
        calendar.set(Calendar. YEAR, 2018);

        calendar.set(Calendar. HOUR_OF_DAY, 11);
        calendar.set(Calendar. MINUTE, 13);

        Date defaultDate = calendar.getTime();

        DateHelper dateHelper = new DateHelper();

        binding.picker.setDateHelper(dateHelper);
        // The "today" label has empty text and carries the current date.
        binding.picker.setTodayText(new DateLabel("", new Date()));
        binding.picker.setStepSizeMinutes(5);
        binding.picker.setTimeZone(TimeZone.getDefault());

        binding.picker.setDefaultDate(defaultDate);
        binding.picker.setCurved(false);
        binding.picker.setVisibleItemCount(3);

        //Pick only date, no time
        binding.picker.setDisplayHours(false);
        binding.picker.setDisplayMinutes(false);
        // With hours, minutes and days hidden, only the month, day-of-month and year wheels remain
        // visible.
        binding.picker.setDisplayDays(false);
        binding.picker.setDisplayMonths(true);
        binding.picker.setDisplayDaysOfMonth(true);
        binding.picker.setDisplayYears(true);
        binding.picker.setDisplayMonthNumbers(true);
    }

    @Override
    protected void initLayout() {
        // Has to run before initView and initEvent, which reach views through binding.
        binding = ActivityFillDateBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {

    }
}
