/*
 * Checks the birth time step of onboarding. With no user input, next still stores a time string
 * and starts the camera step.
 */
package com.example.palmprints.main.guidePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.palm.palmreader.fortuneteller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.IndexPicker;
import strings.StringDecoder;

/** The birth-time step: next stores the picked time and goes to the camera step. */
@RunWith(RobolectricTestRunner.class)
public class BirthGuideActivityTest {

    @Test
    public void nextStoresTheTimeAndGoesToCameraHands() {
        BirthGuideActivity activity = Robolectric.setupActivity(BirthGuideActivity.class);
        // No time is picked, so whatever the picker shows at start is what gets stored.
        activity.findViewById(R.id.next).performClick();
        // A null default makes this pass only if a string was written.
        assertNotNull(IndexPicker.getString(StringDecoder.decode(""), null));
        assertEquals(CameraHandsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
