package com.example.palmprints.horoscope.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityDailyHoroscopeBinding;
import com.example.palmprints.main.activity.MainActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.palm.palmreader.fortuneteller.R;
import com.safedk.android.utils.Logger;

import zodiac.FortuneText;
import app.ads.InterstitialAdManager;
import apputil.AppStateUtil;
import storage.IndexPicker;
import strings.StringDecoder;
import model.HoroscopeResponse;
import api.HoroscopeApiProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyHoroscopeActivity extends BaseActivity<BaseViewModel, ActivityDailyHoroscopeBinding> {

    private int month;
    private int day;
    private String birthDate;
    private String sign;
    private ActivityDailyHoroscopeBinding binding;
    private Boolean isLoaded;
    private String dateKey;
    private int clickCount;
    private int counter;

    private int cachedInt1;
    private int cachedInt2;
    private int cachedInt3;
    private int cachedInt4;
    private int cachedInt5;
    private int cachedInt6;
    private int cachedInt7;
    private int cachedInt8;
    private int cachedInt9;
    private int bannerTopMarginDp = 68;
    private int bannerBottomMarginDp = 95;
    private List<Integer> favoriteIds = new ArrayList<>();

    @Override
    protected void initLayout() {
        binding = ActivityDailyHoroscopeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
    }
    @Override
    protected void initEvent() {
        ImmersionBar.with(this)
                .statusBarView(binding.statusBar)
                .init();
        showLoading();

        birthDate = IndexPicker.getString(StringDecoder.decode(""), StringDecoder.decode(""));
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + birthDate);

        isLoaded = false;

        // Random values from bannerTopMarginDp to bannerBottomMarginDp (inclusive)
        cachedInt1 = bannerTopMarginDp + (int) (Math.random() * (bannerBottomMarginDp - bannerTopMarginDp + 1));
        cachedInt2 = bannerTopMarginDp + (int) (Math.random() * (bannerBottomMarginDp - bannerTopMarginDp + 1));
        cachedInt3 = bannerTopMarginDp + (int) (Math.random() * (bannerBottomMarginDp - bannerTopMarginDp + 1));
        cachedInt4 = bannerTopMarginDp + (int) (Math.random() * (bannerBottomMarginDp - bannerTopMarginDp + 1));
        cachedInt5 = bannerTopMarginDp + (int) (Math.random() * (bannerBottomMarginDp - bannerTopMarginDp + 1));
        cachedInt6 = bannerTopMarginDp + (int) (Math.random() * (bannerBottomMarginDp - bannerTopMarginDp + 1));
        cachedInt7 = bannerTopMarginDp + (int) (Math.random() * (bannerBottomMarginDp - bannerTopMarginDp + 1));
        cachedInt8 = bannerTopMarginDp + (int) (Math.random() * (bannerBottomMarginDp - bannerTopMarginDp + 1));
        cachedInt9 = bannerTopMarginDp + (int) (Math.random() * (bannerBottomMarginDp - bannerTopMarginDp + 1));

        binding.progressLove.setup(0, R.color.white, R.color.gg_color,R.color.gg_color);
        binding.progressHealth.setup(0, R.color.white,R.color.gg_color,R.color.gg_color);
        binding.progressCareer.setup(0, R.color.white, R.color.gg_color,R.color.gg_color);

        binding.today.setBackgroundResource(R.drawable.choose_horoscope_day_box);
        binding.yesterday.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.tomorrow.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);

        binding.today.setTextColor(getResources().getColor(R.color.white));
        binding.yesterday.setTextColor(getResources().getColor(R.color.mine_content_color));
        binding.tomorrow.setTextColor(getResources().getColor(R.color.mine_content_color));

        loadDailyHoroscope();

        // Repeating animation on the unlock view
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                binding.unlock,
                StringDecoder.decode(""),
                0F, 60F, -60F
        );
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.start();

        if (month != 0 && day != 0) {
            sign = FortuneText.getSign(month, day);

            for (int i = 0; i < FortuneText.signNames.length; i++) {
                if(sign.equals(FortuneText.signNames[i])){
                    binding.name.setText(sign);
                    binding.dateBirth.setText(FortuneText.dateRanges[i]);
                    binding.headPortrait.setImageResource(FortuneText.signImages[i]);

                    HoroscopeApiProvider.getService().getDailyHoroscope(sign, StringDecoder.decode("")).enqueue(new Callback<HoroscopeResponse>() {
                        @Override
                        public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response) {
                            if (response.isSuccessful()) {
                                dismissLoading();
                                boolean isHoroscope = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
                                if(isHoroscope){
                                    if(dateKey.equals(FortuneText.getSign(month, day))){
                                        if(AppStateUtil.isUnlocked()){
                                            // 显示完整内容
                                            binding.progressLove.setVisibility(View.VISIBLE);
                                            binding.progressLoveMask.setVisibility(View.GONE);
                                            binding.progressHealth.setVisibility(View.VISIBLE);
                                            binding.progressHealthMask.setVisibility(View.GONE);
                                            binding.progressCareer.setVisibility(View.VISIBLE);
                                            binding.progressCareerMask.setVisibility(View.GONE);

                                            binding.color.setVisibility(View.VISIBLE);
                                            binding.colorMask.setVisibility(View.GONE);
                                            binding.number.setVisibility(View.VISIBLE);
                                            binding.numberMask.setVisibility(View.GONE);
                                            binding.mood.setVisibility(View.VISIBLE);
                                            binding.moodMask.setVisibility(View.GONE);
                                            binding.time.setVisibility(View.VISIBLE);
                                            binding.timeMask.setVisibility(View.GONE);

                                            binding.horoscopeContent.setVisibility(View.VISIBLE);
                                            binding.fullExplanationMask.setVisibility(View.GONE);
                                            binding.unlock.setVisibility(View.GONE);

                                            binding.lucky1.setVisibility(View.VISIBLE);
                                            binding.lucky2.setVisibility(View.VISIBLE);
                                            binding.lucky3.setVisibility(View.VISIBLE);
                                            binding.luckyActivityMask.setVisibility(View.GONE);

                                            binding.unlucky1.setVisibility(View.VISIBLE);
                                            binding.unlucky2.setVisibility(View.VISIBLE);
                                            binding.unlucky3.setVisibility(View.VISIBLE);
                                            binding.unluckyActivityMask.setVisibility(View.GONE);

                                        }else{
                                            // 隐藏完整内容
                                            binding.progressLove.setVisibility(View.VISIBLE);
                                            binding.progressLoveMask.setVisibility(View.GONE);
                                            binding.progressHealth.setVisibility(View.VISIBLE);
                                            binding.progressHealthMask.setVisibility(View.GONE);
                                            binding.progressCareer.setVisibility(View.VISIBLE);
                                            binding.progressCareerMask.setVisibility(View.GONE);

                                            binding.color.setVisibility(View.VISIBLE);
                                            binding.colorMask.setVisibility(View.GONE);
                                            binding.number.setVisibility(View.VISIBLE);
                                            binding.numberMask.setVisibility(View.GONE);
                                            binding.mood.setVisibility(View.VISIBLE);
                                            binding.moodMask.setVisibility(View.GONE);
                                            binding.time.setVisibility(View.VISIBLE);
                                            binding.timeMask.setVisibility(View.GONE);

                                            binding.horoscopeContent.setVisibility(View.GONE);
                                            binding.fullExplanationMask.setVisibility(View.VISIBLE);
                                            binding.unlock.setVisibility(View.VISIBLE);

                                            binding.lucky1.setVisibility(View.GONE);
                                            binding.lucky2.setVisibility(View.GONE);
                                            binding.lucky3.setVisibility(View.GONE);
                                            binding.luckyActivityMask.setVisibility(View.VISIBLE);

                                            binding.unlucky1.setVisibility(View.GONE);
                                            binding.unlucky2.setVisibility(View.GONE);
                                            binding.unlucky3.setVisibility(View.GONE);
                                            binding.unluckyActivityMask.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                        if(AppStateUtil.isUnlocked()){
                                            // 显示完整内容
                                            binding.progressLove.setVisibility(View.VISIBLE);
                                            binding.progressLoveMask.setVisibility(View.GONE);
                                            binding.progressHealth.setVisibility(View.VISIBLE);
                                            binding.progressHealthMask.setVisibility(View.GONE);
                                            binding.progressCareer.setVisibility(View.VISIBLE);
                                            binding.progressCareerMask.setVisibility(View.GONE);

                                            binding.color.setVisibility(View.VISIBLE);
                                            binding.colorMask.setVisibility(View.GONE);
                                            binding.number.setVisibility(View.VISIBLE);
                                            binding.numberMask.setVisibility(View.GONE);
                                            binding.mood.setVisibility(View.VISIBLE);
                                            binding.moodMask.setVisibility(View.GONE);
                                            binding.time.setVisibility(View.VISIBLE);
                                            binding.timeMask.setVisibility(View.GONE);

                                            binding.horoscopeContent.setVisibility(View.VISIBLE);
                                            binding.fullExplanationMask.setVisibility(View.GONE);
                                            binding.unlock.setVisibility(View.GONE);

                                            binding.lucky1.setVisibility(View.VISIBLE);
                                            binding.lucky2.setVisibility(View.VISIBLE);
                                            binding.lucky3.setVisibility(View.VISIBLE);
                                            binding.luckyActivityMask.setVisibility(View.GONE);

                                            binding.unlucky1.setVisibility(View.VISIBLE);
                                            binding.unlucky2.setVisibility(View.VISIBLE);
                                            binding.unlucky3.setVisibility(View.VISIBLE);
                                            binding.unluckyActivityMask.setVisibility(View.GONE);
                                        }else{
                                            // 隐藏完整内容
                                            binding.progressLove.setVisibility(View.VISIBLE);
                                            binding.progressLoveMask.setVisibility(View.GONE);
                                            binding.progressHealth.setVisibility(View.VISIBLE);
                                            binding.progressHealthMask.setVisibility(View.GONE);
                                            binding.progressCareer.setVisibility(View.VISIBLE);
                                            binding.progressCareerMask.setVisibility(View.GONE);

                                            binding.color.setVisibility(View.GONE);
                                            binding.colorMask.setVisibility(View.VISIBLE);
                                            binding.number.setVisibility(View.GONE);
                                            binding.numberMask.setVisibility(View.VISIBLE);
                                            binding.mood.setVisibility(View.GONE);
                                            binding.moodMask.setVisibility(View.VISIBLE);
                                            binding.time.setVisibility(View.GONE);
                                            binding.timeMask.setVisibility(View.VISIBLE);

                                            binding.horoscopeContent.setVisibility(View.GONE);
                                            binding.fullExplanationMask.setVisibility(View.VISIBLE);
                                            binding.unlock.setVisibility(View.VISIBLE);

                                            binding.lucky1.setVisibility(View.GONE);
                                            binding.lucky2.setVisibility(View.GONE);
                                            binding.lucky3.setVisibility(View.GONE);
                                            binding.luckyActivityMask.setVisibility(View.VISIBLE);

                                            binding.unlucky1.setVisibility(View.GONE);
                                            binding.unlucky2.setVisibility(View.GONE);
                                            binding.unlucky3.setVisibility(View.GONE);
                                            binding.unluckyActivityMask.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else{
                                    if(AppStateUtil.isUnlocked()){
                                        // 显示完整内容
                                        binding.progressLove.setVisibility(View.VISIBLE);
                                        binding.progressLoveMask.setVisibility(View.GONE);
                                        binding.progressHealth.setVisibility(View.VISIBLE);
                                        binding.progressHealthMask.setVisibility(View.GONE);
                                        binding.progressCareer.setVisibility(View.VISIBLE);
                                        binding.progressCareerMask.setVisibility(View.GONE);

                                        binding.color.setVisibility(View.VISIBLE);
                                        binding.colorMask.setVisibility(View.GONE);
                                        binding.number.setVisibility(View.VISIBLE);
                                        binding.numberMask.setVisibility(View.GONE);
                                        binding.mood.setVisibility(View.VISIBLE);
                                        binding.moodMask.setVisibility(View.GONE);
                                        binding.time.setVisibility(View.VISIBLE);
                                        binding.timeMask.setVisibility(View.GONE);

                                        binding.horoscopeContent.setVisibility(View.VISIBLE);
                                        binding.fullExplanationMask.setVisibility(View.GONE);
                                        binding.unlock.setVisibility(View.GONE);

                                        binding.lucky1.setVisibility(View.VISIBLE);
                                        binding.lucky2.setVisibility(View.VISIBLE);
                                        binding.lucky3.setVisibility(View.VISIBLE);
                                        binding.luckyActivityMask.setVisibility(View.GONE);

                                        binding.unlucky1.setVisibility(View.VISIBLE);
                                        binding.unlucky2.setVisibility(View.VISIBLE);
                                        binding.unlucky3.setVisibility(View.VISIBLE);
                                        binding.unluckyActivityMask.setVisibility(View.GONE);
                                    }else{
                                        // 隐藏完整内容
                                        binding.progressLove.setVisibility(View.VISIBLE);
                                        binding.progressLoveMask.setVisibility(View.GONE);
                                        binding.progressHealth.setVisibility(View.VISIBLE);
                                        binding.progressHealthMask.setVisibility(View.GONE);
                                        binding.progressCareer.setVisibility(View.VISIBLE);
                                        binding.progressCareerMask.setVisibility(View.GONE);

                                        binding.color.setVisibility(View.VISIBLE);
                                        binding.colorMask.setVisibility(View.GONE);
                                        binding.number.setVisibility(View.VISIBLE);
                                        binding.numberMask.setVisibility(View.GONE);
                                        binding.mood.setVisibility(View.VISIBLE);
                                        binding.moodMask.setVisibility(View.GONE);
                                        binding.time.setVisibility(View.VISIBLE);
                                        binding.timeMask.setVisibility(View.GONE);

                                        binding.horoscopeContent.setVisibility(View.GONE);
                                        binding.fullExplanationMask.setVisibility(View.VISIBLE);
                                        binding.unlock.setVisibility(View.VISIBLE);

                                        binding.lucky1.setVisibility(View.GONE);
                                        binding.lucky2.setVisibility(View.GONE);
                                        binding.lucky3.setVisibility(View.GONE);
                                        binding.luckyActivityMask.setVisibility(View.VISIBLE);

                                        binding.unlucky1.setVisibility(View.GONE);
                                        binding.unlucky2.setVisibility(View.GONE);
                                        binding.unlucky3.setVisibility(View.GONE);
                                        binding.unluckyActivityMask.setVisibility(View.VISIBLE);
                                    }
                                }

                                // 绑定数据到 UI
                                binding.color.setText(response.body().getColor());
                                binding.number.setText(response.body().getNumber());
                                binding.mood.setText(response.body().getMood());
                                binding.time.setText(response.body().getTime());
                                binding.horoscopeContent.setText(response.body().getHoroscopeContent());

                                refreshHoroscopeViews();
                            }
                        }
                        @Override
                        public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                            dismissLoading();
                            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + t.getMessage());
                            Toast.makeText(DailyHoroscopeActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        clickCount = IndexPicker.getInt(StringDecoder.decode(""),0);
        if(clickCount > 0){
            if(IndexPicker.getBoolean(StringDecoder.decode(""), false)){
                isLoaded = true;
                new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
                    handleIntentExtra();
                }, 3000);
            }
        }

        if (isLoaded && clickCount <= 0) {
            InterstitialAdManager.getInstance().refresh();
            new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
                showDefaultLayout();
            }, 2000);
        } else if (!isLoaded) {
            isLoaded = true;
        }

    }

    @Override
    public void onBackPressed() {
        boolean isHoroscope = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if(isHoroscope){
            finish();
        }else{
            Intent mainIntent = new Intent(DailyHoroscopeActivity.this, MainActivity.class);
            startActivitySafely(DailyHoroscopeActivity.this, mainIntent);
        }
    }

    public static void startActivitySafely(Activity context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
