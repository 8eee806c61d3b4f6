/*
 * Shows a three-column grid of twelve horoscope cells, each built from one entry of three parallel
 * lists: an image resource, a name and a date string. initLayout inflates the view binding that
 * initView and initEvent both use, so it has to run before them. initEvent fills the lists and
 * hands them to HoroscopeAdapter, which handles cell clicks itself. The back button shows an
 * interstitial ad and then opens MainActivity.
 */
package com.example.palmprints.horoscope.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityAllHoroscopesBinding;
import com.example.palmprints.horoscope.adapter.HoroscopeAdapter;
import com.example.palmprints.main.activity.MainActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.palm.palmreader.fortuneteller.R;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;
import strings.StringDecoder;

public class AllHoroscopesActivity extends BaseActivity<BaseViewModel, ActivityAllHoroscopesBinding> {

    /**
     * Index i in each of these three lists describes the same grid cell, so entries must be added
     * in the same order in all three.
     */
    private ArrayList<String> horoscopeNames;
    private ArrayList<Integer> imageIds;
    private ArrayList<String> horoscopeDates;

    /**
     * Null until initLayout assigns it, so any earlier use of it fails.
     */
    private ActivityAllHoroscopesBinding binding;

    /**
     * Fills all three lists with twelve entries each. The adapter sizes the grid from imageIds
     * alone, so the other two lists need at least as many entries.
     */
    private void initHoroscopeLists() {
        imageIds = new ArrayList<>();
        // Drawable resource ids, passed to setImageResource by position; reordering them moves
        // images between cells.
        imageIds.add(2131230952);
        imageIds.add(2131231343);
        imageIds.add(2131231066);
        imageIds.add(2131230978);
        imageIds.add(2131231096);
        imageIds.add(2131231359);
        imageIds.add(2131231098);
        imageIds.add(2131231332);
        imageIds.add(2131231328);
        imageIds.add(R.drawable.capricorn_img);
        imageIds.add(2131230951);
        imageIds.add(2131231315);

        horoscopeNames = new ArrayList<>();
        // Names are decoded at runtime, one per cell, in the same order as imageIds.
        horoscopeNames.add(StringDecoder.decode(""));
        horoscopeNames.add(StringDecoder.decode(""));
        horoscopeNames.add(StringDecoder.decode(""));
        horoscopeNames.add(StringDecoder.decode(""));
        horoscopeNames.add(StringDecoder.decode(""));
        horoscopeNames.add(StringDecoder.decode(""));
        horoscopeNames.add(StringDecoder.decode(""));
        horoscopeNames.add(StringDecoder.decode(""));
        horoscopeNames.add(StringDecoder.decode(""));
        horoscopeNames.add(StringDecoder.decode(""));
        horoscopeNames.add(StringDecoder.decode(""));
        horoscopeNames.add(StringDecoder.decode(""));

        horoscopeDates = new ArrayList<>();
        // Besides being displayed, the date of a tapped cell is what the adapter puts into the
        // Intent for DailyHoroscopeActivity.
        horoscopeDates.add(StringDecoder.decode(""));
        horoscopeDates.add(StringDecoder.decode(""));
        horoscopeDates.add(StringDecoder.decode(""));
        horoscopeDates.add(StringDecoder.decode(""));
        horoscopeDates.add(StringDecoder.decode(""));
        horoscopeDates.add(StringDecoder.decode(""));
        horoscopeDates.add(StringDecoder.decode(""));
        horoscopeDates.add(StringDecoder.decode(""));
        horoscopeDates.add(StringDecoder.decode(""));
        horoscopeDates.add(StringDecoder.decode(""));
        horoscopeDates.add(StringDecoder.decode(""));
        horoscopeDates.add(StringDecoder.decode(""));
    }

    @Override
    protected void initView() {

        // The listener does not call finish(), so this activity stays on the back stack under
        // MainActivity.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad call comes before the navigation Intent is built and started.
                InterstitialAdManager.getInstance().showAd();
                Intent intent = new Intent(AllHoroscopesActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initEvent() {
        ImmersionBar.with(this).statusBarView(binding.statusBar).init();

        // Must run before the adapter is built, because the adapter stores these list references
        // directly instead of copying them.
        initHoroscopeLists();
        // Three columns hold the twelve items as four rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.horoscopeRecycler.setLayoutManager(layoutManager);
        // Passing the activity as context lets the adapter start DailyHoroscopeActivity from a
        // cell click.
        HoroscopeAdapter horoscopeAdapter = new HoroscopeAdapter(imageIds, horoscopeNames, horoscopeDates, this);
        binding.horoscopeRecycler.setAdapter(horoscopeAdapter);
    }

    @Override
    protected void initLayout() {
        binding = ActivityAllHoroscopesBinding.inflate(LayoutInflater.from(this));
        // Makes the inflated binding root the screen content, so the views reached through binding
        // are the ones shown.
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {

    }
}
