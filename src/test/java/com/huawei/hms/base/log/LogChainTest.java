/*
 * Checks that BaseLogger drops lines below the level given to init, formats each kept line through
 * its own handler, and hands the line on to the next handler in the chain. Collecting is placed at
 * the end of that chain and records every print call as one string, so the test can inspect the
 * raw message and the formatted text together.
 */
package com.huawei.hms.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogChainTest {
    static class Collecting implements LogHandler {
        final List<String> lines = new ArrayList<>();

        @Override
        public void init(Context context, String module) {
        }

        @Override
        public void setNext(LogHandler handler) {
        }

        @Override
        public void print(String text, int level, String tag, String message) {
            // The level, tag and message come before " | " and the formatted text after it, so one
            // assertion can check both.
            lines.add(level + " " + tag + " " + message + " | " + text);
        }
    }

    @Test
    public void linesAtOrAboveTheLevelGoThroughThePrinterToTheNextHandler() {
        BaseLogger logger = new BaseLogger();
        Collecting next = new Collecting();
        // The next handler must be linked before anything is logged, or the kept lines never reach
        // the collector.
        logger.getHandler().setNext(next);
        logger.init(null, Log.INFO, "app");

        logger.log(Log.DEBUG, "grs", "dropped");
        logger.log(Log.WARN, "grs", "kept");
        logger.logWithThrowable(Log.ERROR, "grs", "failed", new IllegalStateException("boom"));

        // DEBUG is below the INFO threshold and is dropped, while WARN and ERROR pass, which gives
        // two lines.
        assertEquals(2, next.lines.size());
        assertTrue(next.lines.get(0).startsWith(Log.WARN + " grs kept | ["));
        // The module name passed to init, "app", is expected inside the formatted text.
        assertTrue(next.lines.get(0).contains("/app "));
        // The throwable's class and message are expected in the formatted text of the error line.
        assertTrue(next.lines.get(1).contains("IllegalStateException: boom"));
        // The same two kept lines are also expected in Android's log under the tag "grs".
        assertEquals(2, ShadowLog.getLogsForTag("grs").size());
    }
}
