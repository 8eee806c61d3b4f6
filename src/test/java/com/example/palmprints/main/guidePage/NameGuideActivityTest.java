/*
 * Checks the name step of onboarding. With an empty name, next starts nothing; a typed name is
 * stored and next goes to the gender step, while skip jumps straight to the date step.
 */
package com.example.palmprints.main.guidePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.IndexPicker;
import strings.StringDecoder;

/** The name step of onboarding: next stores a typed name and goes on, an empty name stays; skip goes on. */
@RunWith(RobolectricTestRunner.class)
public class NameGuideActivityTest {

    /**
     * Returns null when no activity has been started since the last call.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void nextStoresTheNameAndGoesToSexGuide() {
        NameGuideActivity activity = Robolectric.setupActivity(NameGuideActivity.class);
        // The field is still empty at this point.
        activity.findViewById(com.palm.palmreader.fortuneteller.R.id.next).performClick();
        // An empty name keeps the user on this step.
        assertNull(nextStarted());

        ((android.widget.EditText) activity.findViewById(com.palm.palmreader.fortuneteller.R.id.name_guide_edit)).setText("Ann");
        activity.findViewById(com.palm.palmreader.fortuneteller.R.id.next).performClick();
        // The stored value is the exact text typed, with no trimming or changes seen here.
        assertEquals("Ann", IndexPicker.getString(StringDecoder.decode(""), null));
        assertEquals(SexGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void skipGoesToDateGuide() {
        NameGuideActivity activity = Robolectric.setupActivity(NameGuideActivity.class);
        activity.findViewById(com.palm.palmreader.fortuneteller.R.id.skip).performClick();
        // Skip bypasses the gender step, not just the name.
        assertEquals(DateGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
