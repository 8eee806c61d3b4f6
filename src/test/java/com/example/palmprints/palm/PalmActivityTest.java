/*
 * Drives PalmActivity under Robolectric in two billing states. Unpaid, a tapped section shows a
 * mask instead of its content, and the mask starts a paywall screen. Owning the first primary
 * product, each section's header toggles its content. Started activities are read back from the
 * application's shadow, and each getNextStartedActivity call pops the next one in start order.
 */
package com.example.palmprints.palm;

import com.example.palmprints.PaidBilling;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.example.palmprints.base.PalmPrintsApp;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.palm.activity.PalmActivity;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.palm.palmreader.fortuneteller.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The palm lines: each section opens and closes; its content shows only for VIP, otherwise a mask leads to the paywall. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PalmActivityTest {
    @After
    public void unpaid() {
        // Runs after every test, pass or fail, so ownership granted by PaidBilling.own in one test
        // cannot reach the next.
        PaidBilling.reset();
    }

    @Test
    public void withoutVipASectionOpensOnItsMaskWhichLeadsToThePaywall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity palm = Robolectric.buildActivity(PalmActivity.class).setup().get();
        // The life line's mask is visible before any tap, so that section starts open.
        assertEquals(View.VISIBLE, palm.findViewById(R.id.life_line_content_mask).getVisibility());

        // The first tap on a closed header opens it; unpaid, only the mask shows and the content
        // stays GONE.
        palm.findViewById(R.id.felling_line).performClick();
        assertEquals(View.VISIBLE, palm.findViewById(R.id.felling_line_content_mask).getVisibility());
        assertEquals(View.GONE, palm.findViewById(R.id.felling_line_content).getVisibility());
        palm.findViewById(R.id.felling_line_content_mask).performClick();
        // Only the started class's type is checked, through Class.forName, so any
        // PPBaseSubsActivity subclass passes as the paywall.
        String paywall = shadowOf(app).getNextStartedActivity().getComponent().getClassName();
        assertTrue(PPBaseSubsActivity.class.isAssignableFrom(Class.forName(paywall)));

        // A second tap on the same header closes the section again.
        palm.findViewById(R.id.felling_line).performClick();
        assertEquals(View.GONE, palm.findViewById(R.id.felling_line_content_mask).getVisibility());

        palm.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(palm.isFinishing());
    }

    @Test
    public void vipOpensAndClosesEachSectionsContent() {
        PaidBilling.own(PalmPrintsApp.primaryHosts[0]);
        Activity palm = Robolectric.buildActivity(PalmActivity.class).setup().get();
        assertEquals(View.VISIBLE, palm.findViewById(R.id.life_line_content).getVisibility());
        // Each pair is a header id and its content id; the life line is left out because it starts
        // open, so its first tap closes it.
        int[][] sections = {{R.id.wisdom_line, R.id.wisdom_line_content}, {R.id.felling_line, R.id.felling_line_content},
                {R.id.career_line, R.id.career_line_content}, {R.id.marriage_line, R.id.marriage_line_content}};
        for (int[] section : sections) {
            palm.findViewById(section[0]).performClick();
            assertEquals(View.VISIBLE, palm.findViewById(section[1]).getVisibility());
            palm.findViewById(section[0]).performClick();
            assertEquals(View.GONE, palm.findViewById(section[1]).getVisibility());
        }
        // The life line starts open, so this single tap closes it.
        palm.findViewById(R.id.life_line).performClick();
        assertEquals(View.GONE, palm.findViewById(R.id.life_line_content).getVisibility());
    }
}
