/*
 * Walks a fixed list of numeric resource ids through the app's Resources under Robolectric. For
 * each id it checks that the type name is drawable and that a drawable actually loads. Every
 * assertion uses the id as its message, so a failure names the id at fault.
 */
package res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app code sets images by numeric drawable ids; res/values/public.xml must keep each one a drawable. */
@RunWith(RobolectricTestRunner.class)
public class HardCodedDrawableIdsTest {
    // AllHoroscopesActivity, DialogueActivity, SexGuideActivity, SubscribeActivity
    private static final int[] IDS = {
        2131230952, 2131231343, 2131231066, 2131230978, 2131231096, 2131231359, 2131231098,
        2131231332, 2131231328, 2131230951, 2131231315,
        2131231038, 2131231267, 2131230986, 2131230984, 2131231363, 2131231072, 2131231049,
        2131231060, 2131231107, 2131231290, 2131231056, 2131231061, 2131231062,
        2131230989, 2131231285,
    };

    @Test
    public void eachHardCodedIdIsADrawableThatLoads() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (int id : IDS) {
            // getResourceTypeName throws Resources.NotFoundException for an id that does not
            // exist, so a missing id fails here before the type is compared.
            assertEquals(String.valueOf(id), "drawable", res.getResourceTypeName(id));
            // Passing a null theme loads the drawable without resolving theme attributes.
            assertNotNull(String.valueOf(id), res.getDrawable(id, null));
        }
    }
}
