package com.example.palmprints.horoscope.activity;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityDailyHoroscopeBinding;
import com.palm.palmreader.fortuneteller.R;

import fortune.FortuneText;
import picker.IndexPicker;
import strings.StringDecoder;

public class DailyHoroscopeActivity extends BaseActivity<BaseViewModel, ActivityDailyHoroscopeBinding> {

    private ActivityDailyHoroscopeBinding binding;
    private String sign;
    private int month, day;
    private String dateKey;

    // Fills the love, health and career bars and the six lucky/unlucky texts.
    private void populateViews() {
        boolean isDailyHoroscope = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if (isDailyHoroscope) {
            if (dateKey.equals(FortuneText.formatDate(month, day))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            }
        } else {
            binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
            binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
            binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
            binding.lucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 0)]);
            binding.lucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 1)]);
            binding.lucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 2)]);
            binding.unlucky1.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 3)]);
            binding.unlucky2.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 4)]);
            binding.unlucky3.setText(FortuneText.items[IndexPicker.pick(StringDecoder.decode(""), 5)]);
        }
    }

}
