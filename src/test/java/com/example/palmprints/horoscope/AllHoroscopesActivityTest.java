/*
 * Checks the horoscope sign grid in a simulated Android runtime. It opens the grid screen, lays
 * the list out at a phone size, counts the cells and spans, taps one sign, and then checks that
 * back leads to the home screen.
 */
package com.example.palmprints.horoscope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.palmprints.horoscope.activity.AllHoroscopesActivity;
import com.example.palmprints.horoscope.activity.DailyHoroscopeActivity;
import com.example.palmprints.main.activity.MainActivity;
import com.palm.palmreader.fortuneteller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllHoroscopesActivityTest {
    @Test
    public void gridOfTheTwelveSignsOpensTheTappedSignAndBackGoesHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllHoroscopesActivity.class);
        AllHoroscopesActivity activity = Robolectric.buildActivity(AllHoroscopesActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.horoscope_recycler);
        // Measuring and laying out the list creates its item views; without this,
        // findViewHolderForAdapterPosition below would find no holder to click.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Position 4 is the fifth sign, which with three spans is the middle cell of the second
        // row.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the back tap
        // sees only the start that the back tap causes.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyHoroscopeActivity.class.getName(), started.getComponent().getClassName());

        activity.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
