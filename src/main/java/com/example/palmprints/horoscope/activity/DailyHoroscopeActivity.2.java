package com.example.palmprints.horoscope.activity;

import android.util.Log;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityDailyHoroscopeBinding;
import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;
import fortune.FortuneText;
import picker.IndexPicker;

public class DailyHoroscopeActivity extends BaseActivity<BaseViewModel, ActivityDailyHoroscopeBinding> {
    private String sign;
    private int month;
    private int day;
    private String dateKey;
    private ActivityDailyHoroscopeBinding binding;

    // Fills the three progress views and the six lucky/unlucky texts from the stored indexes.
    private void refreshHoroscopeViews() {
        if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            if (dateKey.equals(FortuneText.signIndex(month, day))) {
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + IndexPicker.pick(StringDecoder.decode(""), 0));
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + IndexPicker.pick(StringDecoder.decode(""), 0));
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + IndexPicker.pick(StringDecoder.decode(""), 0));

                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            }
        } else {
            binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
            binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
            binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
            binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
            binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
            binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
            binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
            binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
            binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
        }
    }
}
