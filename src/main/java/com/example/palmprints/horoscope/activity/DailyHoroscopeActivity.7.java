package com.example.palmprints.horoscope.activity;
import android.util.Log;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityDailyHoroscopeBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import strings.StringDecoder;
import fortune.FortuneText;
import store.IndexPicker;

public class DailyHoroscopeActivity extends BaseActivity<BaseViewModel, ActivityDailyHoroscopeBinding> {
    private int month;
    private int day;
    private String birthDate;
    private String birthSign;
    private int firstScore;
    private int secondScore;
    private int thirdScore;
    private int fourthScore;
    private int fifthScore;
    private int sixthScore;
    private int seventhScore;
    private int eighthScore;
    private int ninthScore;
    private List<Integer> randomIndexes = new ArrayList<>();

    // Stores the current scores, a set of random text indexes and today's date,
    // unless they were already stored for the sign in question.
    private void saveDailyValues() {
        if (this.birthDate != null) {
            if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                String[] split = this.birthDate.split(StringDecoder.decode(""));
                this.birthSign = FortuneText.signFor(Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                String[] split2 = getIntent().getStringExtra(StringDecoder.decode("")).split(StringDecoder.decode(""))[1]
                        .split(StringDecoder.decode(""));
                this.month = Integer.parseInt(split2[0]);
                this.day = Integer.parseInt(split2[1]);
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + this.month + StringDecoder.decode("") + this.day);
                if (this.birthSign.equals(FortuneText.signFor(this.month, this.day))) {
                    if (IndexPicker.getInt(StringDecoder.decode(""), 0) == 0 && !isOwnSignSaved()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                        IndexPicker.putString(StringDecoder.decode(""), format);
                        return;
                    }
                    return;
                }
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isFirstSignSaved()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        this.randomIndexes.clear();
                        int length = FortuneText.texts.length;
                        for (int i = 0; i < 20; i++) {
                            int random = (int) (Math.random() * length);
                            if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                                this.randomIndexes.add(Integer.valueOf(random));
                            }
                        }
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format2 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                        IndexPicker.putString(StringDecoder.decode(""), format2);
                        return;
                    }
                    return;
                }
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isSecondSignSaved()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        this.randomIndexes.clear();
                        int length2 = FortuneText.texts.length;
                        for (int i2 = 0; i2 < 20; i2++) {
                            int random2 = (int) (Math.random() * length2);
                            if (!this.randomIndexes.contains(Integer.valueOf(random2))) {
                                this.randomIndexes.add(Integer.valueOf(random2));
                            }
                        }
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format3 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                        IndexPicker.putString(StringDecoder.decode(""), format3);
                        return;
                    }
                    return;
                }
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isThirdSignSaved()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        this.randomIndexes.clear();
                        int length3 = FortuneText.texts.length;
                        for (int i3 = 0; i3 < 20; i3++) {
                            int random3 = (int) (Math.random() * length3);
                            if (!this.randomIndexes.contains(Integer.valueOf(random3))) {
                                this.randomIndexes.add(Integer.valueOf(random3));
                            }
                        }
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format4 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                        IndexPicker.putString(StringDecoder.decode(""), format4);
                        return;
                    }
                    return;
                }
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isFourthSignSaved()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        this.randomIndexes.clear();
                        int length4 = FortuneText.texts.length;
                        for (int i4 = 0; i4 < 20; i4++) {
                            int random4 = (int) (Math.random() * length4);
                            if (!this.randomIndexes.contains(Integer.valueOf(random4))) {
                                this.randomIndexes.add(Integer.valueOf(random4));
                            }
                        }
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format5 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                        IndexPicker.putString(StringDecoder.decode(""), format5);
                        return;
                    }
                    return;
                }
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isFifthSignSaved()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        this.randomIndexes.clear();
                        int length5 = FortuneText.texts.length;
                        for (int i5 = 0; i5 < 20; i5++) {
                            int random5 = (int) (Math.random() * length5);
                            if (!this.randomIndexes.contains(Integer.valueOf(random5))) {
                                this.randomIndexes.add(Integer.valueOf(random5));
                            }
                        }
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format6 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                        IndexPicker.putString(StringDecoder.decode(""), format6);
                        return;
                    }
                    return;
                }
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isSixthSignSaved()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        this.randomIndexes.clear();
                        int length6 = FortuneText.texts.length;
                        for (int i6 = 0; i6 < 20; i6++) {
                            int random6 = (int) (Math.random() * length6);
                            if (!this.randomIndexes.contains(Integer.valueOf(random6))) {
                                this.randomIndexes.add(Integer.valueOf(random6));
                            }
                        }
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format7 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                        IndexPicker.putString(StringDecoder.decode(""), format7);
                        return;
                    }
                    return;
                }
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isSeventhSignSaved()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        this.randomIndexes.clear();
                        int length7 = FortuneText.texts.length;
                        for (int i7 = 0; i7 < 20; i7++) {
                            int random7 = (int) (Math.random() * length7);
                            if (!this.randomIndexes.contains(Integer.valueOf(random7))) {
                                this.randomIndexes.add(Integer.valueOf(random7));
                            }
                        }
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format8 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                        IndexPicker.putString(StringDecoder.decode(""), format8);
                        return;
                    }
                    return;
                }
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isEighthSignSaved()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        this.randomIndexes.clear();
                        int length8 = FortuneText.texts.length;
                        for (int i8 = 0; i8 < 20; i8++) {
                            int random8 = (int) (Math.random() * length8);
                            if (!this.randomIndexes.contains(Integer.valueOf(random8))) {
                                this.randomIndexes.add(Integer.valueOf(random8));
                            }
                        }
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format9 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                        IndexPicker.putString(StringDecoder.decode(""), format9);
                        return;
                    }
                    return;
                }
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isNinthSignSaved()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        this.randomIndexes.clear();
                        int length9 = FortuneText.texts.length;
                        for (int i9 = 0; i9 < 20; i9++) {
                            int random9 = (int) (Math.random() * length9);
                            if (!this.randomIndexes.contains(Integer.valueOf(random9))) {
                                this.randomIndexes.add(Integer.valueOf(random9));
                            }
                        }
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format10 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                        IndexPicker.putString(StringDecoder.decode(""), format10);
                        return;
                    }
                    return;
                }
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isTenthSignSaved()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        this.randomIndexes.clear();
                        int length10 = FortuneText.texts.length;
                        for (int i10 = 0; i10 < 20; i10++) {
                            int random10 = (int) (Math.random() * length10);
                            if (!this.randomIndexes.contains(Integer.valueOf(random10))) {
                                this.randomIndexes.add(Integer.valueOf(random10));
                            }
                        }
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format11 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                        IndexPicker.putString(StringDecoder.decode(""), format11);
                        return;
                    }
                    return;
                }
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isEleventhSignSaved()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        this.randomIndexes.clear();
                        int length11 = FortuneText.texts.length;
                        for (int i11 = 0; i11 < 20; i11++) {
                            int random11 = (int) (Math.random() * length11);
                            if (!this.randomIndexes.contains(Integer.valueOf(random11))) {
                                this.randomIndexes.add(Integer.valueOf(random11));
                            }
                        }
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format12 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                        IndexPicker.putString(StringDecoder.decode(""), format12);
                    }
                } else if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode("")) && !isTwelfthSignSaved()) {
                    IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                    this.randomIndexes.clear();
                    int length12 = FortuneText.texts.length;
                    for (int i12 = 0; i12 < 20; i12++) {
                        int random12 = (int) (Math.random() * length12);
                        if (!this.randomIndexes.contains(Integer.valueOf(random12))) {
                            this.randomIndexes.add(Integer.valueOf(random12));
                        }
                    }
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                    String format13 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                    IndexPicker.putString(StringDecoder.decode(""), format13);
                }
            } else {
                String[] split3 = this.birthDate.split(StringDecoder.decode(""));
                this.month = Integer.parseInt(split3[1]);
                this.day = Integer.parseInt(split3[2]);
                if (!isOwnSignSaved()) {
                    IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                    this.randomIndexes.clear();
                    int length13 = FortuneText.texts.length;
                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + length13);
                    for (int i13 = 0; i13 < 20; i13++) {
                        int random13 = (int) (Math.random() * length13);
                        if (!this.randomIndexes.contains(Integer.valueOf(random13))) {
                            this.randomIndexes.add(Integer.valueOf(random13));
                        }
                    }
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                    String format14 = new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(new Date().getTime()));
                    IndexPicker.putString(StringDecoder.decode(""), format14);
                }
            }
        }
    }
}
