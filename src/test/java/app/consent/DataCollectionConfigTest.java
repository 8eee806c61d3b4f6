/*
 * Tests the order in which DataCollectionConfig reads its enabled flag. A per-app preferences file
 * in device-protected storage wins over the manifest meta-data, and the manifest wins over the
 * default of enabled.
 */
package app.consent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionConfigTest {
    final Context context = RuntimeEnvironment.getApplication();

    void setManifestFlag(boolean enabled) {
        Bundle metaData = new Bundle();
        metaData.putBoolean(DataCollectionConfig.ENABLED_KEY, enabled);
        // Puts the flag into the application's meta-data through the shadow package manager, as a
        // manifest entry would.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    void setPref(String app, boolean enabled) {
        // The preferences file name is the decoded prefix followed by the app name, so each app
        // name has its own file. commit writes the value before the next config is built.
        ContextCompat.createDeviceProtectedStorageContext(context)
                .getSharedPreferences(StringDecoder.decode("") + app, 0)
                .edit().putBoolean(DataCollectionConfig.ENABLED_KEY, enabled).commit();
    }

    @Test
    public void readsTheFlagFromPrefsBeforeTheManifest() {
        assertTrue(new DataCollectionConfig(context, "a", null).isEnabled());
        setManifestFlag(false);
        assertFalse(new DataCollectionConfig(context, "a", null).isEnabled());
        setPref("a", true);
        assertTrue(new DataCollectionConfig(context, "a", null).isEnabled());
        // App b has no preferences file, so it falls back to the manifest's false.
        assertFalse(new DataCollectionConfig(context, "b", null).isEnabled());
    }
}
