/*
 * Runs the reader's chat from DialogueActivity to its end by advancing the main looper's clock in
 * half-second steps until the back icon appears. It then counts the chat's messages: an exact
 * count for an unpaid user, and at least five more once a primary product is owned. It also checks
 * where next and back lead. Ownership is reset after each test.
 */
package com.example.palmprints.palm;

import com.example.palmprints.PaidBilling;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.palmprints.base.PalmPrintsApp;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.main.guidePage.DialogueActivity;
import com.example.palmprints.palm.activity.PalmActivity;
import com.palm.palmreader.fortuneteller.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;


/**
 * The reader's chat: the score card and the four replies come one by one; the main reading follows only for
 * a paying user; at the end the back icon (home) and the next button (the palm lines) appear.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogueActivityTest {
    /**
     * The exact message count expected for a user who has not paid.
     */
    private static final int INTRO_AND_REPLIES = 6;

    @After
    public void unpaid() {
        // Keeps ownership from one test out of the next.
        PaidBilling.reset();
    }

    private DialogueActivity chatToTheEnd() {
        DialogueActivity activity = Robolectric.buildActivity(DialogueActivity.class).setup().get();
        View back = activity.findViewById(R.id.dialogue_back);
        // Hidden at start, so becoming visible marks the end of the chat.
        assertEquals(View.GONE, back.getVisibility());
        // At most 160 steps of 500 ms, or 80 s of simulated time, stopping as soon as the back
        // icon shows; the check after the loop fails if it never does.
        for (int i = 0; i < 160 && back.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(View.VISIBLE, back.getVisibility());
        return activity;
    }

    private static int messages(DialogueActivity activity) {
        // Counts the adapter's items, including any not laid out on screen.
        return ((RecyclerView) activity.findViewById(R.id.dialogue_recycler)).getAdapter().getItemCount();
    }

    @Test
    public void unpaidUserGetsTheRepliesButNotTheMainReading() {
        Application app = RuntimeEnvironment.getApplication();
        DialogueActivity activity = chatToTheEnd();
        assertEquals(INTRO_AND_REPLIES, messages(activity));

        RecyclerView list = activity.findViewById(R.id.dialogue_recycler);
        // The first item shows its score card layout.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.right_layout2).getVisibility()); // the score card

        activity.findViewById(R.id.next).performClick();
        assertEquals(PalmActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.dialogue_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingUserGetsTheMainReadingAfterTheReplies() {
        PaidBilling.own(PalmPrintsApp.primaryHosts[0]);
        // Paying adds at least five messages after the replies; the exact number is not fixed
        // here.
        assertTrue(messages(chatToTheEnd()) >= INTRO_AND_REPLIES + 5);
    }
}
