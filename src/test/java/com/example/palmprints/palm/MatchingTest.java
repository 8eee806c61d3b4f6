/*
 * Covers hand matching from the two hand pictures to the compatibility result. showBothHands puts
 * two generated hand pictures where ShowMatchingActivity reads them, waits up to 10 s for it to
 * start HandMatchingActivity, and returns that intent. The result screen opened with that intent
 * stores a new score between 77 and 98 and shows it. For a user without VIP it keeps every mask
 * shown and the explanation hidden. The second test shows that a VIP opening the result without a
 * new match sees it unmasked and keeps the stored score.
 */
package com.example.palmprints.palm;

import com.example.palmprints.PaidBilling;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.palmprints.base.PalmPrintsApp;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.palm.activity.HandMatchingActivity;
import com.example.palmprints.palm.activity.ShowMatchingActivity;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.palm.palmreader.fortuneteller.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import prefs.IndexPicker;
import strings.StringDecoder;

/** Hand matching: both hands shown, then the compatibility result, masked for users without VIP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchingTest {
    /**
     * All eight of these views must be shown for an unpaid user and gone for a VIP.
     */
    private static final int[] MASKS = {R.id.intimacy_mask, R.id.suitable_mask, R.id.marriage_age_mask, R.id.age_name_mask,
            R.id.future_children_mask, R.id.children_text_mask, R.id.full_explanation_mask, R.id.unlock};

    @After
    public void unpaid() {
        // Ownership granted in the VIP test would otherwise carry over.
        PaidBilling.reset();
    }

    private static Intent showBothHands() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as CameraActivity hands on the first and the second hand
        ShowMatchingActivity.firstImageSource = PalmPictures.result(PalmPictures.hand());
        ShowMatchingActivity.secondImageSource = PalmPictures.result(PalmPictures.hand());
        Activity show = Robolectric.buildActivity(ShowMatchingActivity.class).setup().get();
        // Waits up to 10000 ms for the started activity.
        Intent next = PalmPictures.awaitNextActivity(app, 10000);
        assertNotNull(((ImageView) show.findViewById(R.id.man_hand_img)).getDrawable());
        assertNotNull(((ImageView) show.findViewById(R.id.woMan_hand_img)).getDrawable());
        // The returned intent is the one ShowMatchingActivity started, so the result screen gets
        // the same extras.
        assertEquals(HandMatchingActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void newResultIsStoredAndMaskedUntilPaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the stored value to 0 first means the range check below proves that a new value
        // was written.
        IndexPicker.putInt(StringDecoder.decode(""), 0);
        Activity result = Robolectric.buildActivity(HandMatchingActivity.class, showBothHands()).setup().get();

        // the values share one hidden key, so the store keeps the last: the score, 77 to 98
        int score = IndexPicker.getIndex(StringDecoder.decode(""));
        assertTrue(score >= 77 && score <= 98);
        // The score is shown as plain decimal text in the marriage_age view.
        assertEquals(String.valueOf(score), ((TextView) result.findViewById(R.id.marriage_age)).getText().toString());
        for (int mask : MASKS) {
            assertEquals(View.VISIBLE, result.findViewById(mask).getVisibility());
        }
        // The explanation stays hidden while the masks are shown.
        assertEquals(View.GONE, result.findViewById(R.id.explanation_content).getVisibility());

        result.findViewById(R.id.unlock).performClick();
        Intent paywall = shadowOf(app).getNextStartedActivity();
        // Checked by subtype, so any subscription screen built on PPBaseSubsActivity passes.
        assertTrue(PPBaseSubsActivity.class.isAssignableFrom(Class.forName(paywall.getComponent().getClassName())));
        result.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipSeesTheResultUnmaskedAndStoredValuesStayWithoutANewMatch() {
        PaidBilling.own(PalmPrintsApp.primaryHosts[0]);
        // A preset value that a new match would overwrite.
        IndexPicker.putInt(StringDecoder.decode(""), 90);
        // Opened with no intent from the matching screen, so no new match is computed.
        Activity result = Robolectric.buildActivity(HandMatchingActivity.class).setup().get();
        // The preset 90 is still stored.
        assertEquals(90, IndexPicker.getIndex(StringDecoder.decode("")));
        for (int mask : MASKS) {
            assertEquals(View.GONE, result.findViewById(mask).getVisibility());
        }
        assertEquals(View.VISIBLE, result.findViewById(R.id.explanation_content).getVisibility());
        // The five-star view is also shown for a VIP.
        assertEquals(View.VISIBLE, result.findViewById(R.id.stars5).getVisibility());
    }
}
