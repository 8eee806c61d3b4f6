/*
 * Tests how the base ad adapter shows ads that it holds by zone id. An anonymous subclass with
 * empty loaders lets a test put a ready ad straight into adsById; here that ad is a method
 * reference that records the activity. Errors given to the constructor's handler are collected in
 * a list. Each test then checks whether showAd showed the ad or reported exactly one failure.
 */
package com.unity3d.scar.adapter.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseScarAdapterTest {
    private final List<ScarAdapterError> errors = new ArrayList<>();
    /**
     * Each ScarAdapterError reported goes to errors::add. The loaders do nothing because the tests
     * fill adsById themselves.
     */
    private final BaseScarAdapter adapter = new BaseScarAdapter(errors::add) {
        @Override
        public void loadAd(Context context, p7.c_2 request, h_2 loadListener) {
        }

        @Override
        public void loadRewardedAd(Context context, p7.c_2 request, g_2 rewardListener) {
        }
    };

    @Test
    public void showAdShowsTheLoadedAdOnTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<Activity> shownOn = new ArrayList<>();
        adapter.adsById.put("zone-1", shownOn::add);

        adapter.showAd(activity, "game-1", "zone-1");

        assertEquals(1, shownOn.size());
        // Compares identity with ==, so the very same activity object must reach the ad.
        assertTrue(shownOn.get(0) == activity);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void showAdWithoutALoadedAdReportsAnAdapterFailure() {
        adapter.showAd(Robolectric.buildActivity(Activity.class).get(), "game-1", "zone-2");

        assertEquals(1, errors.size());
        // With nothing stored under zone-2, the single error must carry the code c_2.r.
        assertEquals(c_2.r, errors.get(0).getCode());
    }
}
