/*
 * Exercises the profile edit screen, HoroscopeActivity, opened with the intent that MineActivity
 * starts when its revise control is clicked. Helpers open the screen, set and read its text
 * fields, and save by clicking next, idling the main looper and taking the next started activity.
 * Tests cover loading a stored name, picking a birthday and saving, the revise dialog on a
 * same-day edit, the time dialog, empty-field toasts and the gender drop-down.
 */
package com.example.palmprints.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.palmprints.horoscope.activity.DailyHoroscopeActivity;
import com.example.palmprints.mine.activity.HoroscopeActivity;
import com.example.palmprints.mine.activity.MineActivity;
import com.example.palmprints.mine.activity.ReviseDateDialog;
import com.example.palmprints.mine.activity.TimeDialog;
import com.example.palmprints.util.view.dateTimeView.SingleDateAndTimePicker;
import com.palm.palmreader.fortuneteller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import prefs.IndexPicker;
import strings.StringDecoder;

/** The profile edit, opened as the profile page opens it (keys hidden as the app hides them). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HoroscopeActivityTest {
    private static final String KEY = StringDecoder.decode("");

    /**
     * Builds a real MineActivity and clicks revise so that the edit screen receives exactly the
     * extras the profile page sets. The started intent is read from the profile activity's shadow.
     */
    private static Intent profilePagesIntent() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup().get();
        mine.findViewById(R.id.revise).performClick();
        return shadowOf(mine).getNextStartedActivity();
    }

    private static HoroscopeActivity open(Intent intent) {
        return Robolectric.buildActivity(HoroscopeActivity.class, intent).setup().get();
    }

    private static HoroscopeActivity openFromProfilePage() {
        return open(profilePagesIntent());
    }

    private static void set(HoroscopeActivity edit, int id, String text) {
        ((TextView) edit.findViewById(id)).setText(text);
    }

    private static String text(HoroscopeActivity edit, int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the save starts no screen, which is how the tests detect a refused save or
     * a dialog shown in place of navigation. Idling the looper first lets posted work run.
     */
    private static Intent save(HoroscopeActivity edit) {
        edit.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void savingStoresTheProfileAndGoesWhereTheTypeSays() {
        Intent intent = profilePagesIntent();
        IndexPicker.put(KEY, "Ann"); // a profile saved on an earlier day fills the fields
        // The screen is opened after the put because the fields are filled from the store when the
        // activity is set up.
        HoroscopeActivity edit = open(intent);
        assertEquals("Ann", text(edit, R.id.name));

        set(edit, R.id.name, "Bob");
        edit.findViewById(R.id.birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May, which is why the expected text uses
        // 5.
        picker.updateDate(1990, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text joins year, month and day with the separator decoded the same way the
        // app decodes it.
        String birth = 1990 + StringDecoder.decode("") + 5 + StringDecoder.decode("") + 12;
        assertEquals(birth, text(edit, R.id.birthday));

        // The profile page's "type" (hidden, empty here) is the first one the save names.
        assertEquals(DailyHoroscopeActivity.class.getName(), save(edit).getComponent().getClassName());
        assertEquals("Bob", IndexPicker.get(KEY, ""));
    }

    @Test
    public void editingAgainOnTheDayOfTheLastEditShowsTheReviseDialog() {
        Intent intent = profilePagesIntent();
        // Storing today's date, formatted with the app's pattern, makes the screen treat this as a
        // second edit on the same day.
        IndexPicker.put(KEY, new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()).format(new Date()));
        HoroscopeActivity edit = open(intent);
        // The save button already shows the no-save background when the screen opens on that day.
        assertEquals(R.drawable.no_save_bg, shadowOf(edit.findViewById(R.id.next).getBackground()).getCreatedFromResId());
        set(edit, R.id.name, "Bob");
        set(edit, R.id.birthday, "1990-5-12");
        set(edit, R.id.time, "9:50 PM");
        set(edit, R.id.spinner_value, "female");

        // Even with all four fields filled, no activity starts; the revise dialog appears instead,
        // and its button closes it.
        assertNull(save(edit));
        ReviseDateDialog dialog = (ReviseDateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timeDialogHandsThePickedTimeToTheScreen() {
        HoroscopeActivity edit = openFromProfilePage();
        set(edit, R.id.time, "no time picked");
        edit.findViewById(R.id.time_img).performClick();
        TimeDialog dialog = (TimeDialog) ShadowDialog.getLatestDialog();
        SingleDateAndTimePicker picker = dialog.findViewById(R.id.picker);
        Calendar picked = Calendar.getInstance();
        picked.setTime(picker.getDate());
        // The dialog's picker starts at 21:50 even though the time field holds text that is not a
        // time.
        assertEquals(21, picked.get(Calendar.HOUR_OF_DAY));
        assertEquals(50, picked.get(Calendar.MINUTE));

        ((NumberPicker) picker.findViewById(R.id.amPmPicker)).setValue(0);
        String time = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()).format(picker.getDate());
        dialog.findViewById(R.id.next).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(time, text(edit, R.id.time));
        // The picked time is both shown on the screen and stored.
        assertEquals(time, IndexPicker.get(KEY, ""));
    }

    @Test
    public void eachEmptyFieldIsRefusedWithAToast() {
        HoroscopeActivity edit = openFromProfilePage();
        assertNull(save(edit)); // all empty
        int[] fields = {R.id.name, R.id.birthday, R.id.time, R.id.spinner_value};
        for (int empty : fields) {
            for (int field : fields) {
                set(edit, field, field == empty ? "" : "x");
            }
            assertNull(save(edit));
        }
        // The five toasts are one for the all-empty save and one for each of the four passes in
        // which a single field is left empty. No dialog appears at any point.
        assertEquals(5, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void genderDropDownShowsTheChoicesAndAChoiceClosesIt() {
        HoroscopeActivity edit = openFromProfilePage();
        // The choices start hidden. Clicking the spinner reveals them, and picking one hides them
        // again and writes its label into spinner_value.
        assertEquals(View.GONE, edit.findViewById(R.id.female).getVisibility());
        edit.findViewById(R.id.spinner).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.non_binary).getVisibility());
        edit.findViewById(R.id.male).performClick();
        assertEquals(View.GONE, edit.findViewById(R.id.female).getVisibility());
        assertEquals(StringDecoder.decode(""), text(edit, R.id.spinner_value));
    }
}
