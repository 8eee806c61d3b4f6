/*
 * Checks the step that asks for the camera permission. With the permission granted beforehand,
 * next opens the camera; without it, next goes to the home screen, and so does skip.
 */
package com.example.palmprints.main.guidePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.example.palmprints.main.activity.MainActivity;
import com.palm.palmreader.fortuneteller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

/** The camera step: next asks for the camera; granted goes to the camera, denied or skip to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraHandsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Removes and returns the next recorded start, so consecutive calls each see a new start.
     */
    private String nextStarted() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void grantedGoesToTheCamera() {
        // Granting the permission before setup means the screen's permission check passes when
        // next is tapped.
        shadowOf(app).grantPermissions(StringDecoder.decode(""));
        CameraHandsActivity activity = Robolectric.setupActivity(CameraHandsActivity.class);
        activity.findViewById(R.id.next).performClick();
        assertEquals(CameraActivity.class.getName(), nextStarted());
    }

    @Test
    public void deniedOrSkippedGoesHome() {
        CameraHandsActivity activity = Robolectric.setupActivity(CameraHandsActivity.class);
        // No permission was granted, so the request is not answered with a grant and next leads to
        // the home screen.
        activity.findViewById(R.id.next).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());

        // Skip leads to the same home screen regardless of the permission.
        activity.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
    }
}
