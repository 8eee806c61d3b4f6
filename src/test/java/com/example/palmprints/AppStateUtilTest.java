package com.example.palmprints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.example.palmprints.base.PalmPrintsApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import state.AppStateUtil;
import vip.VipStatus;

/** The paid check: unpaid, a purchase is refused with billing's code; owning a plan makes every paid flag true. */
@RunWith(RobolectricTestRunner.class)
public class AppStateUtilTest {

    @After
    public void tearDown() {
        PaidBilling.reset();
    }

    @Test
    public void unpaidPurchaseIsRefused() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        AppStateUtil.purchase(PalmPrintsApp.primaryHosts[0], activity, new AppStateUtil.PayCallback() {
            @Override
            public void onPurchaseSuccess(String planId, String token, String currency, double price) {
                calls.add("success");
            }

            @Override
            public void onPurchaseFailed(String msg, String code) {
                calls.add("failed " + code);
            }

            @Override
            public void onShowLoading() {
                calls.add("show");
            }

            @Override
            public void onHideLoading() {
                calls.add("hide");
            }
        });
        assertEquals(List.of("show", "hide", "failed 2"), calls);
        assertFalse(AppStateUtil.isSubscribed() || VipStatus.isVip() || AppStateUtil.isAdFree());
    }

    @Test
    public void owningAPlanIsPaidEverywhere() {
        PaidBilling.own(PalmPrintsApp.primaryHosts[1]);
        assertTrue(AppStateUtil.isSubscribed() && AppStateUtil.isActive() && AppStateUtil.isAdFree()
                && AppStateUtil.isPremium() && AppStateUtil.isUnlocked() && AppStateUtil.isVip() && VipStatus.isVip());
    }
}
