/*
 * Exercises the profile page, MineActivity, opened fresh each time from values stored through
 * IndexPicker. Helpers click a control, idle the main looper and return the next started activity;
 * they also read a text view and the resource an ImageView's drawable came from. Tests cover the
 * stored name, birth date, sign and sign image, the placeholder state without a birth date, and
 * where each control leads.
 */
package com.example.palmprints.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.main.sub.SubscribeActivity;
import com.example.palmprints.mine.activity.HoroscopeActivity;
import com.example.palmprints.mine.activity.MineActivity;
import com.palm.palmreader.fortuneteller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import fortune.FortuneText;
import prefs.IndexPicker;
import strings.StringDecoder;

/** The profile page, with what earlier screens stored (keys hidden as the app hides them). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineActivityTest {
    private static final String KEY = StringDecoder.decode("");
    private static final String SEP = StringDecoder.decode("");

    private static MineActivity open() {
        return Robolectric.buildActivity(MineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup().get();
    }

    /**
     * Null means no activity was started, and the chained getComponent calls in the tests would
     * then throw.
     */
    private static Intent click(MineActivity mine, int id) {
        mine.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(MineActivity mine, int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private static int imageOf(MineActivity mine, int id) {
        return shadowOf(((ImageView) mine.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheStoredNameBirthDateSignAndSignImage() {
        IndexPicker.put(KEY, "Ann");                        // name guide
        String birth = 1990 + SEP + 5 + SEP + 12;           // as the profile edit stores it
        IndexPicker.put(KEY, birth);
        MineActivity mine = open();

        // Both the date and the name labels are expected as a decoded prefix followed by the
        // stored value.
        assertEquals(StringDecoder.decode("") + birth, text(mine, R.id.date_birth));
        assertEquals(StringDecoder.decode("") + IndexPicker.get(KEY, ""), text(mine, R.id.name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.horoscope_name).getVisibility());
        // The stored date is split by the same separator to get month and day, and
        // FortuneText.signFor gives the sign expected on screen.
        String[] parts = birth.split(SEP);
        assertEquals(FortuneText.signFor(Integer.parseInt(parts[1]), Integer.parseInt(parts[2])),
                text(mine, R.id.horoscope_name));
        int image = imageOf(mine, R.id.head_portrait);
        // The exact image is not pinned down; any member of FortuneText.signImages passes.
        assertTrue(Arrays.stream(FortuneText.signImages).anyMatch(i -> i == image));
    }

    @Test
    public void withoutABirthDateTheAvatarShowsAndNameAndDateOpenTheProfileEdit() {
        MineActivity mine = open();
        // Without a stored birth date, the avatar background shows and the date and sign labels
        // are hidden.
        assertEquals(R.drawable.avater_bg, imageOf(mine, R.id.head_portrait));
        assertEquals(View.GONE, mine.findViewById(R.id.date_birth).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.horoscope_name).getVisibility());
        // Both the name and the birth date open the profile edit, and the name click's intent also
        // carries an extra.
        Intent edit = click(mine, R.id.name);
        assertEquals(HoroscopeActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.hasExtra(StringDecoder.decode("")));
        assertEquals(HoroscopeActivity.class.getName(), click(mine, R.id.date_birth).getComponent().getClassName());
    }

    @Test
    public void controlsLeadToProfileEditHomePaywallLinksStoreAndMail() {
        MineActivity mine = open();
        Intent edit = click(mine, R.id.revise);
        assertEquals(HoroscopeActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.hasExtra(StringDecoder.decode("")));
        assertEquals(MainActivity.class.getName(), click(mine, R.id.homepage).getComponent().getClassName());
        assertEquals(SubscribeActivity.class.getName(), click(mine, R.id.join_us).getComponent().getClassName());

        Intent privacy = click(mine, R.id.privacy_policy);
        // The privacy and terms links are checked only by their intent action.
        assertEquals(StringDecoder.decode(""), privacy.getAction());
        Intent terms = click(mine, R.id.terms_of_use);
        assertEquals(StringDecoder.decode(""), terms.getAction());

        Intent rate = click(mine, R.id.rate_us);
        // The rate intent's data must end with the package name, and the intent must carry
        // FLAG_ACTIVITY_NEW_TASK, which is tested by masking the flag bits.
        assertTrue(rate.getDataString().endsWith(mine.getPackageName()));
        assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent mail = click(mine, R.id.contact_us);
        // The mail intent is checked by its data string and by carrying an extra.
        assertEquals(StringDecoder.decode(""), mail.getDataString());
        assertTrue(mail.hasExtra(StringDecoder.decode("")));
    }
}
