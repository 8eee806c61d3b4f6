/*
 * Checks the analysing step that comes after onboarding. A stored name appears in the first
 * banner, and the end of the video or a video error leads to the subscription screen, with an
 * error starting it only once.
 */
package com.example.palmprints.main.guidePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.palmprints.main.sub.SubscribeActivity;
import com.palm.palmreader.fortuneteller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.IndexPicker;
import strings.StringDecoder;

/** The analysing step: the banners show what was stored; the video's end (or failure, once) leads to the paywall. */
@RunWith(RobolectricTestRunner.class)
public class AnimateActivityTest {
    /**
     * Activity starts are read from this application's shadow in both tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheNameAndLeadsToThePaywall() {
        IndexPicker.putString(StringDecoder.decode(""), "Ann");
        AnimateActivity activity = Robolectric.setupActivity(AnimateActivity.class);
        // The banner is a container, and the stored name sits in its first child view.
        TextView banner = (TextView) ((ViewGroup) activity.findViewById(R.id.text_banner1)).getChildAt(0);
        assertEquals("Ann", banner.getText().toString());

        VideoView video = activity.findViewById(R.id.animate_video);
        // The video does not play here, so completion is triggered through the registered
        // listener.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(SubscribeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoFailureLeadsToThePaywallOnce() {
        AnimateActivity activity = Robolectric.setupActivity(AnimateActivity.class);
        VideoView video = activity.findViewById(R.id.animate_video);
        // The error codes 1 and 0 are passed as the what and extra values; true means the activity
        // reports the error as handled, so the player takes no further action.
        assertEquals(true, shadowOf(video).getOnErrorListener().onError(null, 1, 0));
        assertEquals(SubscribeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // After the one subscription start has been removed, nothing else has been started, which
        // shows the error did not launch the paywall twice.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
