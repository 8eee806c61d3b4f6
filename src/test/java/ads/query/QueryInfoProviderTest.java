/*
 * Robolectric tests of query-info signal generation and of the guard in the SDK initializer. A
 * shared callback stores the request name, the signal or the failure message in fields, and each
 * test then checks those fields. JUnit builds a new test instance for each method, so every test
 * starts with all three fields null.
 */
package ads.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.init.SdkInitializer;
import sdk.AdsSdkState;
import signals.SignalRequestCallback;
import signals.SignalResultHolder;

@RunWith(RobolectricTestRunner.class)
public class QueryInfoProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String requestName;
    private String signal;
    private String failure;

    private final SignalRequestCallback callback = new SignalRequestCallback() {
        @Override
        public void onSignalReady(String name, String query) {
            requestName = name;
            signal = query;
        }

        @Override
        public void onSignalFailure(String message) {
            failure = message;
        }
    };

    @Test
    public void queryInfoAnswersThroughTheCallbackAndIsKept() {
        SignalResultHolder<QueryInfo> sink = new SignalResultHolder<>();

        new QueryInfoProvider(sink).generateQueryInfo(app, "rewarded-1", false, new a_2(), callback);
        // The callback fields are checked only after the queued main-looper tasks have run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("rewarded-1", requestName);
        // The signal handed to the callback must equal the query of the result kept in the sink
        // under the same request name.
        assertEquals(sink.get("rewarded-1").getQuery(), signal);
        assertNull(failure);
    }

    @Test
    public void defaultQueryInfoReportsAFailure() {
        // The looper is not idled here, so the failure is expected to be reported by the time the
        // call returns.
        new QueryInfoProvider(new SignalResultHolder<>()).generateDefaultQueryInfo(app, true, new a_2(), callback);

        assertNotNull(failure);
        assertNull(signal);
    }

    @Test
    public void sdkAnswersOnlyOnceInitialized() {
        // The shared static flag is reset because an earlier test may have initialized the SDK.
        // Both calls must throw until initialize runs.
        AdsSdkState.initialized = false;
        assertThrows(RuntimeException.class, SdkInitializer::isActive);
        assertThrows(RuntimeException.class, () -> SdkInitializer.getSignalToken(app));

        SdkInitializer.initialize(app);
        assertEquals(true, SdkInitializer.isActive());
    }
}
