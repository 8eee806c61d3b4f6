/*
 * Drives the file logger under Robolectric with a simulated clock. The test fills the log
 * directory with thirty aged files, logs a small message and then a large one, and uses the
 * disappearance of the oldest remaining file as the sign that a batch was written. pass moves the
 * shadow clock forward and then idles each background looper, so work the logger posts runs only
 * when the test lets time go by.
 */
package app.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;

import strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {
    /** Lets the logger's thread run what falls due in the next [millis]. */
    static void pass(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        // The main looper is skipped, so only background loopers run the messages that have fallen
        // due.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
    }

    static void addFile(File dir, int i) throws Exception {
        File file = new File(dir, "old" + i);
        file.createNewFile();
        // Ages rise with i: old0 is stamped 1,000,000 ms and old29 is stamped 30,000,000 ms, so
        // lower numbers are older and old0 goes first.
        file.setLastModified(1_000_000L * (i + 1));
    }

    @Test
    public void flushesBatchesOver32KbOrEvery10SecondsAndDropsTheOldestOfThirtyFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getExternalCacheDir() + File.separator + StringDecoder.decode(""));
        dir.mkdirs();
        for (int i = 0; i < 30; i++) {
            addFile(dir, i);
        }
        FileLogger logger = FileLogger.initInstance(context, "id", Log.DEBUG);
        pass(0); // its first timer tick
        logger.log(Log.INFO, "t", "small", null);
        // 600 ms is well short of the 10 s timer, and the small message stays under the size
        // threshold, so no flush happens and old0 stays.
        pass(600);
        assertTrue(new File(dir, "old0").exists());

        // 33 × 1024 = 33,792 characters, which is over the 32 KB threshold, so the next 600 ms is
        // enough for a flush and old0 is removed.
        logger.log(Log.INFO, "t", "x".repeat(33 * 1024), null);
        pass(600);
        assertFalse(new File(dir, "old0").exists());

        // Below the size threshold the batch waits for the 10 s timer.
        addFile(dir, 30);
        logger.log(Log.INFO, "t", "small", null);
        pass(600);
        assertTrue(new File(dir, "old1").exists());
        // After 10,600 ms in all, the timer flushes the small batch and old1, now the oldest, is
        // removed.
        pass(10_000);
        assertFalse(new File(dir, "old1").exists());
    }
}
