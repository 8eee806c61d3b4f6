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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import strings.StringDecoder;

import model.HoroscopeResponse;

import api.HoroscopeApiProvider;

public class DailyHoroscopeActivity extends BaseActivity<BaseViewModel, ActivityDailyHoroscopeBinding> {


    private ActivityDailyHoroscopeBinding binding;


    private String dateKey;
    private Boolean isLoaded;
    private int freeCount;
    private int clickCount;

    private int month, day, cachedInt2, cachedInt3, cachedInt4, cachedInt5;
    private int cachedInt6, cachedInt8, cachedInt7, cachedInt9;

    private String sign, birthDate;

    private int bannerTopMarginDp = 68;
    private int bannerBottomMarginDp = 95;
    private List<Integer> numberList = new ArrayList<>();

    private void selectFirstDay(View view) {
        binding.today.setBackgroundResource(R.drawable.choose_horoscope_day_box);
        binding.yesterday.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.tomorrow.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.today.setTextColor(getResources().getColor(R.color.white));
        binding.yesterday.setTextColor(getResources().getColor(R.color.mine_content_color));
        binding.tomorrow.setTextColor(getResources().getColor(R.color.mine_content_color));
        showLoading();
        if (month != 0 && day != 0) {
            sign = FortuneText.findSign(month, day);
            for (int i = 0; i < FortuneText.SIGN_KEYS.length; i++) {
                if (sign.equals(FortuneText.SIGN_KEYS[i])) {
                    binding.name.setText(sign);
                    binding.dateBirth.setText(FortuneText.SIGN_TITLES[i]);
                    binding.headPortrait.setImageResource(FortuneText.SIGN_IMAGES[i]);
                    HoroscopeApiProvider.getService().fetchHoroscope(sign, StringDecoder.decode(""))
                            .enqueue(new Callback<HoroscopeResponse>() {
                                @Override
                                public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response) {
                                    if (response.isSuccessful()) {
                                        dismissLoading();
                                        // Premium users see every section; others get the masks over the paid parts
                                        if (AppStateUtil.isPremium()) {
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
                                        binding.horoscopeContent.setText(response.body().getHoroscopeContent());

                                        refreshHoroscopeViews();
                                    }
                                }

                                @Override
                                public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                                    dismissLoading();
                                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + t.getMessage());
                                    Toast.makeText(
                                            DailyHoroscopeActivity.this,
                                            StringDecoder.decode(""),
                                            Toast.LENGTH_SHORT
                                    ).show();
                                }

                            });
                }
            }
        }
    }

    private void selectSecondDay(View view) {
        binding.today.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.yesterday.setBackgroundResource(R.drawable.choose_horoscope_day_box);
        binding.tomorrow.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.today.setTextColor(getResources().getColor(R.color.mine_content_color));
        binding.yesterday.setTextColor(getResources().getColor(R.color.white));
        binding.tomorrow.setTextColor(getResources().getColor(R.color.mine_content_color));
        showLoading();
        if (month != 0 && day != 0) {
            sign = FortuneText.findSign(month, day);
            for (int i = 0; i < FortuneText.SIGN_KEYS.length; i++) {
                if (sign.equals(FortuneText.SIGN_KEYS[i])) {
                    binding.name.setText(sign);
                    binding.dateBirth.setText(FortuneText.SIGN_TITLES[i]);
                    binding.headPortrait.setImageResource(FortuneText.SIGN_IMAGES[i]);
                    HoroscopeApiProvider.getService().fetchHoroscope(sign, StringDecoder.decode(""))
                            .enqueue(new Callback<HoroscopeResponse>() {
                                @Override
                                public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response) {
                                    if (response.isSuccessful()) {
                                        dismissLoading();
                                        // Premium users see every section; others get the masks over all sections
                                        if (AppStateUtil.isPremium()) {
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
                                        } else {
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
                                        binding.horoscopeContent.setText(response.body().getHoroscopeContent());
                                        populateHoroscopeViews();
                                    }
                                }

                                @Override
                                public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                                    dismissLoading();
                                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + t.getMessage());
                                    Toast.makeText(
                                            DailyHoroscopeActivity.this,
                                            StringDecoder.decode(""),
                                            Toast.LENGTH_SHORT
                                    ).show();
                                }
                            });
                }
            }
        }
    }
}
