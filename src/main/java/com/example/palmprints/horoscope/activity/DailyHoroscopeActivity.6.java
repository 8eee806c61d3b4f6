package com.example.palmprints.horoscope.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityDailyHoroscopeBinding;
import com.palm.palmreader.fortuneteller.R;

import zodiac.FortuneText;
import util.AppStateUtil;
import java.util.ArrayList;
import java.util.List;

import storage.IndexPicker;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import strings.StringDecoder;

import model.HoroscopeResponse;

import network.HoroscopeApiProvider;

public class DailyHoroscopeActivity extends BaseActivity<BaseViewModel, ActivityDailyHoroscopeBinding> {
    private ActivityDailyHoroscopeBinding binding;
    private String sign;
    private int month;
    private int day;
    private String birthDate;
    private int bannerBottomMarginDp = 95;
    private int bannerTopMarginDp = 68;
    private List<Integer> favoriteIds = new ArrayList<>();
    private String dateKey;
    private int freeCount;
    private int clickCount;
    private Boolean isLoaded;
    private int cachedInt2, cachedInt3, cachedInt4, cachedInt5, cachedInt6, cachedInt7, cachedInt8, cachedInt9;

    private void onTomorrowClick(View view) {
        binding.today.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.yesterday.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.tomorrow.setBackgroundResource(R.drawable.choose_horoscope_day_box);
        binding.today.setTextColor(getResources().getColor(R.color.mine_content_color));
        binding.yesterday.setTextColor(getResources().getColor(R.color.mine_content_color));
        binding.tomorrow.setTextColor(getResources().getColor(R.color.white));
        showLoading();

        if (month == 0 || day == 0) {
            return;
        }
        sign = FortuneText.getSign(month, day);
        for (int i = 0; i < FortuneText.SIGNS.length; i++) {
            String signItem = FortuneText.SIGNS[i];
            if (sign.equals(signItem)) {
                binding.name.setText(sign);
                binding.dateBirth.setText(FortuneText.DATE_RANGES[i]);
                binding.headPortrait.setImageResource(FortuneText.ICONS[i]);
                HoroscopeApiProvider.getService()
                        .getDailyHoroscope(sign, StringDecoder.decode(""))
                        .enqueue(new Callback<HoroscopeResponse>() {
                            @Override
                            public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                                dismissLoading();
                                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + t.getMessage());
                                Toast.makeText(DailyHoroscopeActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response) {
                                if (response.isSuccessful()) {
                                    dismissLoading();
                                    if (AppStateUtil.isVip()) {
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
                                    }else {
                                        binding.progressLove.setVisibility(View.GONE);
                                        binding.progressLoveMask.setVisibility(View.VISIBLE);
                                        binding.progressHealth.setVisibility(View.GONE);
                                        binding.progressHealthMask.setVisibility(View.VISIBLE);
                                        binding.progressCareer.setVisibility(View.GONE);
                                        binding.progressCareerMask.setVisibility(View.VISIBLE);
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
                                    binding.color.setText(response.body().getColor());
                                    binding.number.setText(response.body().getNumber());
                                    binding.mood.setText(response.body().getMood());
                                    binding.time.setText(response.body().getTime());
                                    binding.horoscopeContent.setText(response.body().getContent());
                                    populateViews();
                                }
                            }
                        });
            }
        }
    }

    // 显示全部内容，并保存剩余次数
    private void intentExtra() {
        boolean b = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if (b) {
            if (dateKey.equals(FortuneText.getSign(month, day))) {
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
                IndexPicker.setBoolean(StringDecoder.decode(""), false);
                freeCount--;
                IndexPicker.setInt(StringDecoder.decode(""), freeCount);
            } else {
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
                IndexPicker.setBoolean(StringDecoder.decode(""), false);
                freeCount--;
                IndexPicker.setInt(StringDecoder.decode(""), freeCount);
            }
        } else {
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
            IndexPicker.setBoolean(StringDecoder.decode(""), false);
            freeCount--;
            IndexPicker.setInt(StringDecoder.decode(""), freeCount);
        }
    }

    private void showDefaultLayout() {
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
    }

}
