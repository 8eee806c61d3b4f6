/*
 * Asks for a birth time with a wheel picker that shows only hours, minutes and AM/PM, starting at
 * 21:50. Next saves the picked time, formatted by dateFormat, under a decoded IndexPicker key and
 * opens CameraHandsActivity; Skip opens the same screen without saving; Back finishes this screen.
 * initEvent creates dateFormat and configures the picker, and onConfirmClick depends on both.
 */
package com.example.palmprints.main.guidePage;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityBirthGuideBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.safedk.android.utils.Logger;

import app.analytics.Analytics;
import picker.DateHelper;
import prefs.IndexPicker;
import strings.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BirthGuideActivity extends BaseActivity<BaseViewModel, ActivityBirthGuideBinding> {
    private ActivityBirthGuideBinding binding;
    /**
     * Created in initEvent; the decoded pattern decides the exact text that is stored.
     */
    private SimpleDateFormat dateFormat;

    @Override
    protected void initView() {
        binding.nextButton.setOnClickListener(this::onConfirmClick);

        binding.skipButton.setOnClickListener(this::onSkipClick);

        binding.birthGuideBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {
        ImmersionBar.with(this)
                .statusBarView(binding.statusBar)
                .init();

        Analytics.logShare();

        dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());

        // Only the hour and minute are overwritten, so the default keeps today's date and the
        // current seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 50);
        Date time = calendar.getTime();

        DateHelper dateHelper = new DateHelper();
        binding.picker.setDateHelper(dateHelper);
        binding.picker.setDefaultDate(time);
        binding.picker.setCurved(false);  // 设置是否弯曲效果
        binding.picker.setVisibleItemCount(3);

        binding.picker.setDisplayHours(true);
        binding.picker.setDisplayMinutes(true);

        // With AM/PM shown, 21:50 appears as 9:50 PM.
        binding.picker.setIsAmPm(true);

        // Hiding the date columns leaves the picker's date part at its default, so only the time
        // of day is meaningful.
        binding.picker.setDisplayDays(false);
        binding.picker.setDisplayMonths(false);
        binding.picker.setDisplayDaysOfMonth(false);
        binding.picker.setDisplayYears(false);
        binding.picker.setDisplayMonthNumbers(false);
    }

    private void onConfirmClick(View v) {
        // The whole Date from the picker is formatted, so the stored text contains only the fields
        // that the pattern includes.
        IndexPicker.putString(StringDecoder.decode(""), dateFormat.format(binding.picker.getDate()));
        startActivityLogged(this, new Intent(this, CameraHandsActivity.class));
    }

    private void onSkipClick(View v) {
        startActivityLogged(this, new Intent(this, CameraHandsActivity.class));
    }

    @Override
    protected void initLayout() {
        binding = ActivityBirthGuideBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void startActivityLogged(Activity activity, Intent intent) {
        // The fixed message is logged before the null check, so even a call with a null intent is
        // logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {

    }
}
