package com.example.palmprints.horoscope.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityDailyHoroscopeBinding;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.util.strategy.StrategyManager;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.safedk.android.utils.Logger;

import state.AppStateUtil;
import app.ads.InterstitialAdManager;
import prefs.IndexPicker;
import feature.FeatureLauncher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import strings.StringDecoder;

public class DailyHoroscopeActivity extends BaseActivity<BaseViewModel, ActivityDailyHoroscopeBinding> {
    private String birthDate;
    private String sign;
    private ActivityDailyHoroscopeBinding binding;
    private int day, month, clickCount;
    private int year;

    private int bannerTopMarginDp = 68;
    private int bannerBottomMarginDp = 95;
    private List<Integer> favoriteIds = new ArrayList<>();

    @Override
    protected void initView() {
        binding.unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppStateUtil.isActive() && !StrategyManager.shouldBlock() &&
                        !IndexPicker.getBoolean(StringDecoder.decode(""), false)
                        && IndexPicker.getBoolean(StringDecoder.decode(""), false)) {
                    IndexPicker.putBoolean(StringDecoder.decode(""), false);
                    clickCount = IndexPicker.getInt(StringDecoder.decode(""), 0);
                    if (clickCount < 5) {
                        // 更新点击次数
                        clickCount++;
                        IndexPicker.putInt(StringDecoder.decode(""), clickCount);
                        FeatureLauncher.launch(DailyHoroscopeActivity.this, "");
                    }
                } else {
                    PPBaseSubsActivity.start(DailyHoroscopeActivity.this, StringDecoder.decode(""), false);
                }
            }
        });

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdManager.getInstance().showAd();
                if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                    finish();
                } else {
                    Intent intent = new Intent(DailyHoroscopeActivity.this, MainActivity.class);
                    safeStartActivity(DailyHoroscopeActivity.this, intent);
                }
            }

            // Logs the call and skips a null intent before starting the activity
            public static void safeStartActivity(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }
        });

        binding.today.setOnClickListener(this::selectFirstDay);

        binding.yesterday.setOnClickListener(this::selectSecondDay);

        binding.tomorrow.setOnClickListener(this::onDaySelected);
    }

    public boolean isDayMarked1() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    public boolean isDayMarked2() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    public boolean isDayMarked3() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    public boolean isDayMarked4() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    public boolean isDayMarked5() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    public boolean isDayMarked6() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    public boolean isDayMarked7() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    public boolean isDayMarked8() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    public boolean isDayMarked9() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    public boolean isDayMarked10() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    public boolean isDayMarked11() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    public boolean isDayMarked12() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    public boolean isDayMarked13() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }
}
