/*
 * Birthday picker screen that also seeds stored fortune values. initEvent sets up a wheel picker
 * showing month, day of month and year from a fixed default. It stores the string
 * FortuneText.getZodiac returns for the picker's year. When a stored boolean, read with a default
 * of true, is set, it also stores two random texts and six random scores, then writes false. Next
 * stores the formatted date and its zodiac string and opens BirthGuideActivity; Skip writes a flag
 * and opens AnimateActivity.
 */
package com.example.palmprints.main.guidePage;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import app.analytics.Analytics;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityDateGuideBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import fortune.FortuneText;

import prefs.IndexPicker;

import picker.DateHelper;

import label.DateLabel;

import strings.StringDecoder;

/**
 * 生日页面
 */
public class DateGuideActivity extends BaseActivity<BaseViewModel, ActivityDateGuideBinding> {



    private ActivityDateGuideBinding binding;
    /**
     * Created in initEvent and reused by onSaveDateClick, so both format the date with the same
     * pattern.
     */
    private SimpleDateFormat dateFormat;

    @Override
    protected void initLayout() {
        binding = ActivityDateGuideBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        binding.nextButton.setOnClickListener(this::onSaveDateClick);
        binding.skipButton.setOnClickListener(this::onSkipClick);
        binding.backButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        ImmersionBar.with(this).statusBarView(binding.statusBar).init();
        Analytics.logSearch();

        // 创建日期格式化对象
        dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        // 创建日历对象并设置初始日期
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 2 selects the third month; seconds and milliseconds are
        // left at the current time's values.
        calendar.set(Calendar.DAY_OF_MONTH, 18);
        calendar.set(Calendar.MONTH, 2);
        calendar.set(Calendar.YEAR, 1990);
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        calendar.set(Calendar.MINUTE, 13);
        // 将日历对象转换为日期对象
        Date startDate = calendar.getTime();

        DateHelper dateHelper = new DateHelper();
        binding.picker.setDateHelper(dateHelper);

        binding.picker.setTodayText(new DateLabel("", new Date()));
        // The minute step affects only the time wheels, which are hidden below, so only month, day
        // and year wheels appear.
        binding.picker.setStepSizeMinutes(5);
        binding.picker.setTimeZone(TimeZone.getDefault());
        binding.picker.setDefaultDate(startDate);

        binding.picker.setCurved(false);
        binding.picker.setVisibleItemCount(3);
        binding.picker.setMustBeOnFuture(false);

        binding.picker.setDisplayHours(false);
        binding.picker.setDisplayMinutes(false);
        binding.picker.setDisplayDays(false);

        binding.picker.setDisplayMonths(true);
        binding.picker.setDisplayDaysOfMonth(true);
        binding.picker.setDisplayYears(true);
        binding.picker.setDisplayMonthNumbers(true);

        // Reads the picker right after configuration, so it normally holds the default date;
        // parseInt of the first split field assumes the pattern puts the year first and throws
        // NumberFormatException otherwise.
        String dateTxt = dateFormat.format(binding.picker.getDate());
        String[] date = dateTxt.split(StringDecoder.decode(""));
        int year = Integer.parseInt(date[0]);
        String zodiacName = FortuneText.getZodiac(year);
        IndexPicker.putString(StringDecoder.decode(""), zodiacName);

        boolean firstTime = IndexPicker.getBoolean(StringDecoder.decode(""), true);
        if (firstTime) {
            int min = 68;
            int max = 96;
            // Math.random() is in [0,1), so random*28 truncates to 0..27 and each score lies in
            // 68..95; e.g. 0.5 gives 14+68=82, and 96 itself never occurs.
            int score1 = (int) (Math.random() * (max - min)) + min;
            int score2 = (int) (Math.random() * (max - min)) + min;
            int score3 = (int) (Math.random() * (max - min)) + min;
            int score4 = (int) (Math.random() * (max - min)) + min;
            int score5 = (int) (Math.random() * (max - min)) + min;
            int score6 = (int) (Math.random() * (max - min)) + min;

            // badIndex truncates random*6 to 0..5 and adds 6, giving 6..11, while goodIndex gives
            // 0..5, so the picks never share an index and FortuneText.texts needs at least 12
            // entries.
            int badIndex = (int) (Math.random() * (11 - 6 + 1)) + 6;
            int goodIndex = (int) (Math.random() * 6);

            String bad = FortuneText.texts[badIndex];
            String good = FortuneText.texts[goodIndex];

            // The two texts and six scores are stored under separate decoded keys, and none of
            // them changes on later visits once the boolean below is false.
            IndexPicker.putString(StringDecoder.decode(""), good);
            IndexPicker.putString(StringDecoder.decode(""), bad);
            IndexPicker.putInt(StringDecoder.decode(""), score1);
            IndexPicker.putInt(StringDecoder.decode(""), score2);
            IndexPicker.putInt(StringDecoder.decode(""), score3);
            IndexPicker.putInt(StringDecoder.decode(""), score4);
            IndexPicker.putInt(StringDecoder.decode(""), score5);
            IndexPicker.putInt(StringDecoder.decode(""), score6);

            // Written only after all the values above have been stored.
            IndexPicker.putBoolean(StringDecoder.decode(""), false);
        }
    }

    private void onSaveDateClick(View view) {
        // Re-reads the picker at click time, so both the stored text and the year parsed from its
        // first field reflect the user's choice rather than the default used in initEvent.
        String dateTxt = dateFormat.format(binding.picker.getDate());
        IndexPicker.putString(StringDecoder.decode(""), dateTxt);
        IndexPicker.putString(StringDecoder.decode(""), FortuneText.getZodiac(Integer.parseInt(dateTxt.split(StringDecoder.decode(""))[0])));
        IndexPicker.putBoolean(StringDecoder.decode(""), true);
        // This activity is not finished here, so going back from BirthGuideActivity returns to the
        // picker.
        startActivity(new Intent(DateGuideActivity.this, BirthGuideActivity.class));
    }

    private void onSkipClick(View view) {
        // Skipping stores no date and opens AnimateActivity; this activity also stays on the back
        // stack.
        IndexPicker.putBoolean(StringDecoder.decode(""), false);
        startActivity(new Intent(DateGuideActivity.this, AnimateActivity.class));
    }

    private void onCloseClick(View view) {
        // Closes the screen; any values written in initEvent remain stored.
        finish();
    }
}
