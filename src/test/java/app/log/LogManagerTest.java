/*
 * Checks that LogManager fills in a message's format arguments and passes the resulting line only
 * to registered loggers whose isLoggable accepts the level.
 */
package app.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {
    /**
     * Static and shared by every Collecting instance, so the test clears it before registering.
     */
    static final List<String> lines = new ArrayList<>();

    public static class Collecting implements Logger2 {
        @Override
        public void log(int level, String tag, String msg, Throwable tr) {
            lines.add(level + " " + tag + " " + msg);
        }

        @Override
        public boolean isLoggable(int level, String tag) {
            return level >= Log.INFO;
        }
    }

    @Test
    public void formatsAndDispatchesToLoggersThatTakeTheLevel() {
        lines.clear();
        LogManager.register(new Collecting());
        LogManager.register(new Collecting());
        LogManager.debug("t", "hidden %d", 1);
        LogManager.info("t", "shown %d of %s", 2, "x");
        LogManager.warn("t", "bad %d", "not a number");
        // DEBUG is below INFO, so the debug line reaches no logger. Each message is expected only
        // once, although two Collecting loggers are registered. When the arguments do not fit the
        // format, the raw format string "bad %d" is passed on.
        assertEquals(List.of(Log.INFO + " t shown 2 of x", Log.WARN + " t bad %d"), lines);
    }
}
