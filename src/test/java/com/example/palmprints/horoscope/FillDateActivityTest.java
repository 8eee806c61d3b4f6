/*
 * Checks the birth date entry screen when started with a source extra. Next stores a boolean flag
 * and opens the daily horoscope, and the back control finishes the screen.
 */
package com.example.palmprints.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.palmprints.horoscope.activity.DailyHoroscopeActivity;
import com.example.palmprints.horoscope.activity.FillDateActivity;
import com.palm.palmreader.fortuneteller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.IndexPicker;
import strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class FillDateActivityTest {
    @Test
    public void nextStoresTheFilledFlagAndOpensTheSourcesScreenBackCloses() {
        // As MainActivity starts it: the source extra names the screen to go on to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillDateActivity.class);
        // Both the extra's name and value are decoded at run time.
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        FillDateActivity activity = Robolectric.buildActivity(FillDateActivity.class, intent).setup().get();

        activity.findViewById(R.id.next).performClick();
        // False is the default, so the check passes only if next actually wrote true.
        assertTrue(IndexPicker.getBoolean(StringDecoder.decode(""), false));
        assertEquals(DailyHoroscopeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.fill_date_back).performClick();
        // Back finishes this screen rather than starting another one.
        assertTrue(activity.isFinishing());
    }
}
