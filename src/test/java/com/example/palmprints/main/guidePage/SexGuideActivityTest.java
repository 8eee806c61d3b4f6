/*
 * Checks the gender step. Tapping an image swaps its drawable and the others' drawables, and next
 * goes to the date step. The drawables are compared by the resource ids they were created from.
 */
package com.example.palmprints.main.guidePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.palm.palmreader.fortuneteller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gender step: the tapped image shows selected, the others not; next goes to the date step. */
@RunWith(RobolectricTestRunner.class)
public class SexGuideActivityTest {

    /**
     * Returns the resource id the image's current drawable was loaded from, which Robolectric
     * records.
     */
    private static int shown(SexGuideActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void selectionShowsAndNextGoesToDateGuide() {
        SexGuideActivity activity = Robolectric.setupActivity(SexGuideActivity.class);
        activity.findViewById(R.id.male_img).performClick();
        // These values must match the generated resource ids, so changing the drawable resources
        // can change them.
        assertEquals(2131231061, shown(activity, R.id.male_img));
        assertEquals(2131231056, shown(activity, R.id.female_img));

        activity.findViewById(R.id.non_binary_img).performClick();
        assertEquals(2131231062, shown(activity, R.id.non_binary_img));
        // Selecting another option changes the male image's drawable to a different resource than
        // it had before.
        assertEquals(2131231107, shown(activity, R.id.male_img));

        activity.findViewById(R.id.next).performClick();
        assertEquals(DateGuideActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
