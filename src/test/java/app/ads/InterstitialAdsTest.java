/*
 * Robolectric tests of the two interstitial managers and the SDK helper. A test ad double's fill
 * count decides how many loads succeed. Before and after each test, both singletons are cleared
 * through reflection, fill is set to zero and billing is reset, so no state carries over between
 * tests. Progress is counted from log lines under the interstitial tag, and time moves on the main
 * looper in whole load durations.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.TestAds;
import com.example.palmprints.PaidBilling;
import com.example.palmprints.base.PalmPrintsApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    private AppCompatActivity activity;

    @Before
    @After
    public void clearManagers() throws Exception {
        // Reflection reaches each manager's private static instance field and sets it to null.
        for (Class<?> type : new Class<?>[]{InterstitialAdManager.class, RetryInterstitialManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        TestAds.fill(0);
        PaidBilling.reset();
    }

    @Before
    public void setUp() {
        ShadowLog.clear();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static long logged(String start) {
        // Counts the messages under that tag whose text starts with the given prefix.
        return ShadowLog.getLogsForTag("MaxInterstitialAd").stream().filter(l -> l.msg.startsWith(start)).count();
    }

    private static void advance(long loads) {
        // Moves the main looper on by that many load durations plus one millisecond, which carries
        // the clock past the end of the last load.
        shadowOf(Looper.getMainLooper()).idleFor(TestAds.LOAD_MILLIS * loads + 1, TimeUnit.MILLISECONDS);
    }

    @Test
    public void startInitialisesTheSdkAndTheRetryManagerTriesSixTimesWithoutFill() {
        AppLovinHelper.init(activity);
        advance(10);
        assertTrue(AppLovinHelper.isInitialized());
        // With no fill, the retry manager reports no fill six times and stops, although ten load
        // durations pass.
        assertEquals(6, logged("No fill"));
    }

    @Test
    public void interstitialManagerReloadsAfterNoFillAndShowsWhenReadyThenReloads() {
        AppLovinHelper.init(activity);
        advance(10);
        ShadowLog.clear();
        InterstitialAdManager.getInstance().load(activity);
        advance(3);
        // Three load durations with no fill give three no-fill reports.
        assertEquals(3, logged("No fill"));

        // With one fill, the show request is followed by one loaded ad in the next load duration.
        // The load after that finds no fill again, which brings the count from three to four.
        TestAds.fill(1);
        InterstitialAdManager.getInstance().showAd();
        advance(1);
        assertEquals(1, logged("Ad loaded"));
        advance(1);
        assertEquals(4, logged("No fill"));
    }

    @Test
    public void retryManagerShowsTheLoadedAdAndLoadsAnewWhenAskedAfterItIsHidden() {
        TestAds.fill(1);
        AppLovinHelper.init(activity);
        advance(2);
        // The single fill is used by the first load, and only that one load starts.
        assertEquals(1, logged("Ad loaded"));
        assertEquals(1, logged("Loading"));

        RetryInterstitialManager.getInstance().showAd(activity);
        advance(1);
        RetryInterstitialManager.getInstance().showAd(activity);
        // Asking to show again after the ad was shown and hidden starts a second load.
        assertEquals(2, logged("Loading"));
    }

    @Test
    public void retryManagerTriesSixTimesForEachLoadAndLoadsAnewWhenAskedAfterSixFailures() {
        AppLovinHelper.init(activity);
        advance(3);
        TestAds.fill(1);
        advance(1);
        RetryInterstitialManager.getInstance().showAd(activity);
        advance(1);
        ShadowLog.clear();
        RetryInterstitialManager.getInstance().showAd(activity);
        advance(10);
        // The new load after the shown ad runs through its six attempts while no fill is left.
        assertEquals(6, logged("No fill"));

        TestAds.fill(1);
        RetryInterstitialManager.getInstance().showAd(activity);
        advance(2);
        // After six failures a new show request with fill available starts a load that succeeds.
        assertEquals(1, logged("Ad loaded"));
    }

    @Test
    public void retryManagerLoadsAnewWhenAskedAfterAPendingShowFailedToDisplay() {
        TestAds.fill(2);
        AppLovinHelper.init(activity);
        shadowOf(Looper.getMainLooper()).idle();
        RetryInterstitialManager.getInstance().load(activity);
        RetryInterstitialManager.getInstance().showAd(activity);
        advance(1);
        RetryInterstitialManager.getInstance().showAd(activity);
        // Three loads are expected: one from init, the explicit load, and one started by the
        // second show request.
        assertEquals(3, logged("Loading"));
    }

    @Test
    public void adFreeUsersLoadAndShowNothing() {
        // Owning the entry at primaryHosts[0] makes the user ad-free, so no load starts even with
        // two fills available.
        PaidBilling.own(PalmPrintsApp.primaryHosts[0]);
        TestAds.fill(2);
        AppLovinHelper.init(activity);
        InterstitialAdManager.getInstance().load(activity);
        InterstitialAdManager.getInstance().showAd();
        RetryInterstitialManager.getInstance().showAd(activity);
        advance(10);
        assertEquals(0, logged("Loading"));
    }
}
