/*
 * Exercises the home screen, MainActivity, which is built fresh before each test with permissions
 * granted. A click helper idles the main looper and returns the next activity the application
 * started, and assertOpens compares that intent's target class. Tests check the two tabs' cards
 * and icons, the update dialog named by a stored strategy config, and the profile, paywall and
 * back navigation. They also check how the palm, hand-match, horoscope and banner cards choose
 * between their own screen, the camera and the date form, depending on a stored flag and a stored
 * picture.
 */
package com.example.palmprints.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.palmprints.horoscope.activity.AllHoroscopesActivity;
import com.example.palmprints.horoscope.activity.DailyHoroscopeActivity;
import com.example.palmprints.horoscope.activity.FillDateActivity;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.main.guidePage.CameraActivity;
import com.example.palmprints.main.guidePage.DialogueActivity;
import com.example.palmprints.main.sub.SubscribeActivity;
import com.example.palmprints.mine.activity.MineActivity;
import com.example.palmprints.palm.activity.HandMatchingActivity;
import com.palm.palmreader.fortuneteller.R;
import com.example.palmprints.util.strategy.StrategyManager;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import prefs.IndexPicker;
import strings.StringDecoder;

/**
 * The home screen. The app hides its pref keys, file names and permission names behind
 * StringDecoder, which decodes nothing: the tests name them the same way the app does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private static final String KEY = StringDecoder.decode("");
    private MainActivity home;

    @Before
    public void openHome() {
        // utilcodex keeps the Application it first met; each test has a new one
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // The storage and camera permissions are granted; the app's requester then goes straight on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode(""));
        // Setting up the activity runs its start logic, and the first test checks that this logic
        // left the onboarding flag true.
        home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    private Intent click(int id) {
        home.findViewById(id).performClick();
        return started();
    }

    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was started. The idle comes first so that clicks which post
        // their navigation have run.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** A picture where the app looks for it: externalFilesDir/K/K (the hidden names may be empty). */
    private void storePicture() throws Exception {
        // Deleting any earlier file and creating the parent directories first lets the write
        // succeed in both a fresh directory and a reused one.
        File picture = new File(home.getExternalFilesDir(null).getAbsoluteFile() + File.separator
                + StringDecoder.decode("") + File.separator + StringDecoder.decode(""));
        picture.delete();
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    private int imageOf(int id) {
        // Reads which drawable resource the ImageView's drawable was created from, so icons are
        // compared by resource id.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startMarksOnboardingDoneAndTheTabsSwitchCardsAndIcons() {
        assertTrue(IndexPicker.getBoolean(KEY, false));
        // the layout opens as selectLeftTab leaves it
        assertEquals(View.GONE, home.findViewById(R.id.daily_horoscope).getVisibility());
        assertEquals(R.drawable.favorite_select_icon, imageOf(R.id.palm_img));
        assertEquals(R.drawable.show_unselect_icon, imageOf(R.id.horoscope_img));

        // Tab clicks start no activity; click is used here only for its looper idle.
        click(R.id.horoscope_box);
        assertEquals(View.GONE, home.findViewById(R.id.my_palm).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.hand_matching).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.daily_horoscope).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.other_horoscopes).getVisibility());
        assertEquals(R.drawable.show_select_icon, imageOf(R.id.horoscope_img));
        assertEquals(R.drawable.favorite_unselect_icon, imageOf(R.id.palm_img));

        click(R.id.palm_box);
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_palm).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.daily_horoscope).getVisibility());
        assertEquals(R.drawable.favorite_select_icon, imageOf(R.id.palm_img));
        assertEquals(R.drawable.show_unselect_icon, imageOf(R.id.horoscope_img));
    }

    @Test
    public void startOffersTheUpdateThatTheStrategyConfigNames() {
        // A config with update code 999 is written into the strategy preferences before
        // StrategyManager starts, so that a newly built home screen finds an update to offer and
        // shows its dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("strategy" + StringDecoder.decode(""), 0).edit()
                .putString("config", "{\"updatecode\":999,\"updatecontent\":\"new version\"}").commit();
        StrategyManager.builder().setMode(0).setName(StringDecoder.decode("")).start(RuntimeEnvironment.getApplication());
        // A second home screen is built so that its start sees the config written above.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void mineVipAndBackLeadToTheProfileThePaywallAndTheLauncher() {
        assertOpens(MineActivity.class, click(R.id.mine));
        assertOpens(SubscribeActivity.class, click(R.id.sub_vip));
        // Back on the home screen starts an intent with the HOME category, which leads to the
        // launcher.
        home.onBackPressed();
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void dialogueCardOpensTheDialogueWithAStoredPalmPictureElseTheCamera() throws Exception {
        // With the flag set but no stored picture, the card opens the camera with an extra. After
        // a picture is stored, the same click opens the dialogue.
        IndexPicker.putBoolean(KEY, true);
        Intent camera = click(R.id.my_palm);
        assertOpens(CameraActivity.class, camera);
        assertTrue(camera.hasExtra(StringDecoder.decode("")));

        storePicture();
        IndexPicker.putBoolean(KEY, true);
        assertOpens(DialogueActivity.class, click(R.id.my_palm));
    }

    @Test
    public void handMatchCardOpensTheMatchWithBothHandPicturesElseTheCamera() throws Exception {
        // This follows the same pattern as the dialogue card: without the stored picture the
        // camera opens, and with it the hand-matching screen opens.
        IndexPicker.putBoolean(KEY, true);
        Intent camera = click(R.id.hand_matching);
        assertOpens(CameraActivity.class, camera);
        assertTrue(camera.hasExtra(StringDecoder.decode("")));

        storePicture();
        IndexPicker.putBoolean(KEY, true);
        assertOpens(HandMatchingActivity.class, click(R.id.hand_matching));
    }

    @Test
    public void horoscopeCardsOpenTheirScreensOnceTheBirthInfoIsFilledElseFillDate() {
        // With the flag false, both horoscope cards go to the date form, and only the daily card's
        // intent is checked for an extra. With the flag true, each card opens its own screen.
        IndexPicker.putBoolean(KEY, false);
        Intent fill = click(R.id.daily_horoscope);
        assertOpens(FillDateActivity.class, fill);
        assertTrue(fill.hasExtra(StringDecoder.decode("")));
        assertOpens(FillDateActivity.class, click(R.id.other_horoscopes));

        IndexPicker.putBoolean(KEY, true);
        assertOpens(DailyHoroscopeActivity.class, click(R.id.daily_horoscope));
        assertOpens(AllHoroscopesActivity.class, click(R.id.other_horoscopes));
    }

    @Test
    public void bannerImagesLeadToTheDialogueAndTheDailyPaths() throws Exception {
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        storePicture();
        // The banner's first image follows the dialogue card's rule and its second follows the
        // daily card's rule, as the two assertions show.
        IndexPicker.putBoolean(KEY, true);
        assertOpens(DialogueActivity.class, clickBannerImage(banner, 0));
        IndexPicker.putBoolean(KEY, false);
        assertOpens(FillDateActivity.class, clickBannerImage(banner, 1));
    }

    private Intent clickBannerImage(Banner<?, ?> banner, int image) {
        banner.setCurrentItem(image + 1, false); // the looping banner shows image 0 at page 1
        View root = home.getWindow().getDecorView();
        // Measuring and laying out the decor view at a fixed 1080x1920 gives the ViewPager2 pages
        // real positions, so the page at left 0 is the one being shown.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The ViewPager2's first child is its internal RecyclerView, which holds the page views.
        ViewGroup pages = (ViewGroup) banner.getViewPager2().getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            // Only the page whose left edge is 0 is clicked, because neighbouring pages laid out
            // at other offsets are also children.
            if (page.getLeft() == 0) {
                page.performClick();
            }
        }
        return started();
    }
}
