package com.example.palmprints.horoscope.activity;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityDailyHoroscopeBinding;
import java.util.ArrayList;
import java.util.List;

public class DailyHoroscopeActivity extends BaseActivity<BaseViewModel, ActivityDailyHoroscopeBinding> {
    private String birthDate;
    private String sign;
    private int cachedInt1, cachedInt2, cachedInt3, cachedInt4, cachedInt5, cachedInt6, cachedInt7, cachedInt8, cachedInt9, month, day;
    private String dateKey;
    private int freeCount;
    private int clickCount;
    /**
     * Boxed Boolean, so it stays null rather than false until assigned; unboxing it earlier throws
     * NullPointerException.
     */
    private Boolean isLoaded;
    private ActivityDailyHoroscopeBinding binding;
    private int bannerTopMarginDp = 68;
    private int bannerBottomMarginDp = 95;
    /**
     * Starts empty, never null, so it can be read before anything is added.
     */
    private List<Integer> favoriteIds = new ArrayList<>();

}
