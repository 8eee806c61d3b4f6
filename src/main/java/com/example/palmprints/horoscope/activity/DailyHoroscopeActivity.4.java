package com.example.palmprints.horoscope.activity;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityDailyHoroscopeBinding;
import com.palm.palmreader.fortuneteller.R;

import fortune.FortuneText;
import store.IndexPicker;
import strings.StringDecoder;

public class DailyHoroscopeActivity extends BaseActivity<BaseViewModel, ActivityDailyHoroscopeBinding> {
    private ActivityDailyHoroscopeBinding binding;
    private String sign, dateKey;
    private int month, day;

    // Fills the three progress views and the six lucky/unlucky texts from stored indices.
    private void populateHoroscopeViews() {
        if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            if (dateKey.equals(FortuneText.dateKey(month, day))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            }
        } else {
            binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
            binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
            binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
            binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
            binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
            binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
            binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
            binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
            binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
        }
    }

}
