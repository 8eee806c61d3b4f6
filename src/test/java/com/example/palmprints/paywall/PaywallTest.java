/*
 * Exercises AppStateUtil's purchase flow and flags, the routing at the end of the analysis
 * animation, and both paywall screens. Billing is a double, PaidBilling, and paywall rules come
 * from a config served through Paywall.serve. Before each test, Paywall.setUp sets the product ids
 * plan0..plan4 and the fallback prices fallback0..fallback4 and restarts billing with them. After
 * each test, Paywall.tearDown restores the ids, resets billing and clears the config URL.
 * Activities are built with Robolectric, and started activities are popped from the application's
 * shadow. The main looper is idled or advanced in time to run posted work and delayed visibility
 * changes.
 */
package com.example.palmprints.paywall;

import com.example.palmprints.PaidBilling;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.main.guidePage.AnimateActivity;
import com.example.palmprints.main.sub.ForceSubsActivity;
import com.example.palmprints.main.sub.SubscribeActivity;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.palm.palmreader.fortuneteller.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.PlayBilling;
import state.AppStateUtil;
import vip.VipStatus;

/** Jobs 1, 3, 4 and 5: the subscription state, the paywall's entry, the plain and the force paywall. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaywallTest {
    /**
     * Its shadow records every activity started from any screen in a test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Paywall.setUp();
    }

    @After
    public void tearDown() {
        // Puts the real host arrays back and clears billing and the config URL, so that later test
        // classes see the app's own values.
        Paywall.tearDown();
    }

    // ---- job 1: AppStateUtil over billing

    @Test
    public void unpaidBillingRefusesThePurchaseAndEveryFlagReadsUnpaid() {
        // With the unpaid double, billing lists no products, both from the getter and through the
        // LiveData.
        assertTrue(AppStateUtil.getProducts().isEmpty());
        assertTrue(AppStateUtil.getProductsLiveData().getValue().isEmpty());
        // The list is returned without idling the looper, so these assertions hold only if
        // purchase calls back before it returns. List equality also fixes the order: loading
        // shown, then hidden, then the failure code.
        List<String> heard = purchase("plan0");
        assertEquals(List.of("show", "hide", "failed " + PlayBilling.SERVICE_UNAVAILABLE), heard);
        // Every flag, including VipStatus, must read unpaid after the refused purchase.
        assertFalse(AppStateUtil.isSubscribed() || AppStateUtil.isActive() || AppStateUtil.isAdFree()
                || AppStateUtil.isPremium() || AppStateUtil.isUnlocked() || AppStateUtil.isVip() || VipStatus.isVip());
    }

    @Test
    public void paidBillingCompletesThePurchaseAndEveryFlagReadsIt() {
        // From here on the double completes purchases instead of refusing them.
        PaidBilling.setPaid(true);
        assertEquals(List.of("show", "hide", "success plan0"), purchase("plan0"));
        assertTrue(AppStateUtil.isSubscribed() && AppStateUtil.isActive() && AppStateUtil.isAdFree()
                && AppStateUtil.isPremium() && AppStateUtil.isUnlocked() && AppStateUtil.isVip() && VipStatus.isVip());
    }

    /**
     * Hosts the purchase on a bare Activity and records each callback as one string, in arrival
     * order.
     */
    private List<String> purchase(String id) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        AppStateUtil.purchase(id, activity, new AppStateUtil.PayCallback() {
            @Override
            public void onPurchaseSuccess(String planId, String token, String currency, double price) {
                heard.add("success " + planId);
                // A successful purchase must carry a token.
                assertNotNull(token);
            }

            @Override
            public void onPurchaseFailed(String msg, String code) {
                heard.add("failed " + code);
            }

            @Override
            public void onShowLoading() {
                heard.add("show");
            }

            @Override
            public void onHideLoading() {
                heard.add("hide");
            }
        });
        return heard;
    }

    // ---- job 3: launchEntry and startSubscribe

    @Test
    public void theEndOfTheAnalysisLeadsToThePaywallOrToMain() throws Exception {
        // With nothing served and nothing owned, the end of the animation goes to the plain
        // paywall.
        Paywall.serve(null);
        assertStarts(SubscribeActivity.class, endAnimation());
        // Owning the second product counts as subscribed, so the animation's end skips the
        // paywall.
        PaidBilling.own("plan1");
        assertStarts(MainActivity.class, endAnimation());
        // plan1 is still owned here, yet a served config with isforce true sends the animation's
        // end to ForceSubsActivity.
        Paywall.serve("{\"isforce\":true}");
        assertStarts(ForceSubsActivity.class, endAnimation());
    }

    /**
     * Builds a new AnimateActivity and fires its video's completion listener directly with a null
     * player. It returns the intent this started, or null if nothing started.
     */
    private Intent endAnimation() {
        AnimateActivity animate = Robolectric.buildActivity(AnimateActivity.class).setup().get();
        VideoView video = animate.findViewById(R.id.animate_video);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertStarts(Class<?> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    // ---- job 4: SubscribeActivity

    @Test
    public void subscribeShowsFallbackPricesPlaysBothVideosSelectsPlansAndIsRefusedUnpaid() {
        // Opened through endAnimation, so with setUp's state (nothing owned, nothing served) this
        // is the plain paywall.
        SubscribeActivity activity = openSubscribe();
        // The unpaid double lists no products, so the monthly and yearly prices fall back to
        // backupHosts[0] and backupHosts[1].
        assertEquals("fallback0", this.<TextView>view(activity, R.id.month_price).getText().toString());
        assertEquals("fallback1", this.<TextView>view(activity, R.id.year_price).getText().toString());

        // The banner video with a completion listener is taken as the playing one. Its URI ends in
        // the raw resource id of the first clip.
        VideoView first = playingVideo(activity);
        assertTrue(shadowOf(first).getVideoURIString().endsWith(String.valueOf(R.raw.video1)));
        // Completing the first clip and advancing one second switches the banner to the second
        // clip.
        shadowOf(first).getOnCompletionListener().onCompletion(new android.media.MediaPlayer());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(playingVideo(activity)).getVideoURIString().endsWith(String.valueOf(R.raw.video2)));

        assertSelected(activity, R.id.choice_monthly, R.id.choice_yearly); // the layout opens as onMonthlyClicked leaves it
        // Each plan row's click swaps the two check images, so only one plan reads as selected.
        view(activity, R.id.yearly).performClick();
        assertSelected(activity, R.id.choice_yearly, R.id.choice_monthly);
        view(activity, R.id.monthly).performClick();
        assertSelected(activity, R.id.choice_monthly, R.id.choice_yearly);

        view(activity, R.id.continue_button).performClick();
        // Two seconds are advanced before the toast is read, and the refusal must neither start a
        // screen nor finish this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Billing is not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void subscribeShowsBillingsPricesAndAPaidPurchaseOfTheChosenPlanReachesMain() {
        // Prices are given to the double first, and billing is restarted because setUp already
        // started it without them. The products loaded now carry these prices.
        PaidBilling.setPrice("plan0", "$1.99");
        PaidBilling.setPrice("plan1", "$19.99");
        Paywall.startBilling();
        SubscribeActivity activity = openSubscribe();
        assertEquals("$1.99", this.<TextView>view(activity, R.id.month_price).getText().toString());
        assertEquals("$19.99", this.<TextView>view(activity, R.id.year_price).getText().toString());

        PaidBilling.setPaid(true);
        // Choosing yearly makes continue buy the second product, plan1.
        view(activity, R.id.yearly).performClick();
        view(activity, R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarts(MainActivity.class, shadowOf(app).getNextStartedActivity());
        // Only plan1 is owned among the two plans, which proves the chosen plan was the one
        // bought.
        assertEquals(Collections.singleton("plan1"), PlayBilling.queryOwned(List.of("plan0", "plan1")));
    }

    private SubscribeActivity openSubscribe() {
        Intent intent = endAnimation();
        // visible() also makes the window visible, on top of what setup() does.
        return Robolectric.buildActivity(SubscribeActivity.class, intent).setup().visible().get();
    }

    /**
     * Searches the head_video subtree depth-first and returns the first VideoView that has a
     * completion listener. It throws if none has one.
     */
    private static VideoView playingVideo(Activity activity) {
        List<VideoView> found = new ArrayList<>();
        collect(activity.findViewById(R.id.head_video), found);
        for (VideoView v : found) {
            if (shadowOf(v).getOnCompletionListener() != null) {
                return v;
            }
        }
        throw new AssertionError("no video in the banner");
    }

    private static void collect(View view, List<VideoView> found) {
        if (view instanceof VideoView) {
            found.add((VideoView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Drawables loaded from one resource share their ConstantState through the resource cache.
     * Comparing those states, not the Drawable objects, checks which image each of the two views
     * shows.
     */
    private void assertSelected(Activity activity, int selected, int unselected) {
        assertSame(activity.getDrawable(2131230989).getConstantState(),
                this.<ImageView>view(activity, selected).getDrawable().getConstantState());
        assertSame(activity.getDrawable(2131231285).getConstantState(),
                this.<ImageView>view(activity, unselected).getDrawable().getConstantState());
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }

    // ---- job 5: ForceSubsActivity

    @Test
    public void theForcePaywallsCloseButtonIsShownDelayedOrHiddenByTheMode() throws Exception {
        // In mode 1 the close button starts hidden and appears after time seconds, here three.
        Paywall.serve("{\"isforce\":true,\"mode\":1,\"time\":3}");
        ForceSubsActivity activity = openForce();
        assertEquals(View.GONE, view(activity, R.id.sub_close).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, view(activity, R.id.sub_close).getVisibility());

        // In mode 2 the close button never appears, even after thirty seconds.
        Paywall.serve("{\"isforce\":true,\"mode\":2}");
        activity = openForce();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, view(activity, R.id.sub_close).getVisibility());

        // In mode 0 the close button shows at once, and tapping it leads to MainActivity.
        Paywall.serve("{\"isforce\":true,\"mode\":0}");
        activity = openForce();
        assertEquals(View.VISIBLE, view(activity, R.id.sub_close).getVisibility());
        view(activity, R.id.sub_close).performClick();
        assertStarts(MainActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backLeavesTheForcePaywallOnlyWhenTheRulesAllow() throws Exception {
        // With isforce true, back neither finishes the screen nor starts another.
        Paywall.serve("{\"isforce\":true,\"mode\":0}");
        ForceSubsActivity activity = openForce();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With no config, back is allowed. startSubscribe with true still opens the force paywall
        // directly, and back then leaves it for MainActivity.
        Paywall.serve(null);
        PPBaseSubsActivity.startSubscribe(Robolectric.buildActivity(Activity.class).setup().get(), "", true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertStarts(ForceSubsActivity.class, intent);
        activity = Robolectric.buildActivity(ForceSubsActivity.class, intent).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertStarts(MainActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theForcePaywallOpensItsLinksAndItsCardBuysTheStrategysPlan() throws Exception {
        // stglevel 3 makes the card buy the fourth product id, plan3.
        Paywall.serve("{\"isforce\":true,\"stglevel\":3}");
        ForceSubsActivity activity = openForce();
        // Privacy and terms each start an intent carrying a data URI.
        view(activity, R.id.privacy).performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity().getData());
        view(activity, R.id.terms).performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity().getData());

        // No looper time is advanced, so the unpaid refusal's toast must appear within the click.
        view(activity, R.id.card_container).performClick();
        assertEquals("Billing is not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        PaidBilling.setPaid(true);
        view(activity, R.id.card_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarts(MainActivity.class, shadowOf(app).getNextStartedActivity());
        // Of plan2..plan4, only plan3 ends up owned, so the card bought the strategy's plan and no
        // other.
        assertEquals(Collections.singleton("plan3"), PlayBilling.queryOwned(List.of("plan2", "plan3", "plan4")));
    }

    /**
     * Fails unless the served config makes the animation's end open the force paywall, so tests
     * serve an isforce config before calling this.
     */
    private ForceSubsActivity openForce() {
        Intent intent = endAnimation();
        assertStarts(ForceSubsActivity.class, intent);
        return Robolectric.buildActivity(ForceSubsActivity.class, intent).setup().get();
    }
}
