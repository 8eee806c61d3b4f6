/*
 * Checks that the power state follows the UI mode. After a broadcast, a device that is not a
 * television reports UNKNOWN. Once the mode type becomes television, the same monitor reports
 * CHARGING with no further broadcast.
 */
package app.device3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import app.device.StateMonitor;
import app.device.UiModeHelper;
import model.PowerState;

/** The family's power-state monitor (built from app/device, the copy that holds it). */
@RunWith(RobolectricTestRunner.class)
public class StateMonitorTest {

    @Test
    public void televisionTakesItsPowerStateFromTheBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        UiModeManager uiModes = (UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE);
        // UiModeHelper asks for the service under the name that the identity decoder hands back as it is.
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("BhgaCQES", uiModes);
        // The helper is initialized after the service is registered, so it finds the UI mode
        // manager.
        UiModeHelper.init(app);
        StateMonitor.registerStateReceiver(app);

        app.sendBroadcast(new Intent("").putExtra("", 0));
        // The broadcast reaches the receiver through the main looper, which is idled before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PowerState.UNKNOWN, StateMonitor.getState());

        shadowOf(uiModes).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        // No broadcast is sent after the mode change, so getState follows the current mode type by
        // itself.
        assertEquals(PowerState.CHARGING, StateMonitor.getState());
    }
}
