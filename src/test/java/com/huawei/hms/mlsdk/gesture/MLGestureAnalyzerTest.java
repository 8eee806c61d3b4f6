/*
 * Runs the gesture analyzer on HandPicture's drawn pictures in native graphics mode, waiting for
 * each asynchronous result by idling the main looper. A picture of an open hand is expected to
 * give exactly one gesture of category 4, and a blank picture to give none.
 */
package com.huawei.hms.mlsdk.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.mlsdk.HandPicture;
import com.huawei.hms.mlsdk.common.MLFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** In native graphics, like the app's camera and palm screens (one sandbox loads the native library). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MLGestureAnalyzerTest {
    private static List<MLGesture> analyse(android.graphics.Bitmap picture) throws InterruptedException {
        // Uses the default analyzer setting; HandPicture.await fails the test if no result arrives
        // within about 500 rounds of 10 ms.
        MLGestureAnalyzer analyzer = MLGestureAnalyzerFactory.getInstance()
                .getGestureAnalyzer(new MLGestureAnalyzerSetting.Factory().create());
        return HandPicture.await(analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(picture).create()));
    }

    @Test
    public void pictureWithAnOpenHandGivesTheOpenPalm() throws Exception {
        List<MLGesture> gestures = analyse(HandPicture.hand());
        assertEquals(1, gestures.size());
        assertEquals(4, gestures.get(0).getCategory());
    }

    @Test
    public void blankPictureGivesNoGesture() throws Exception {
        // await needs a non-null result, so the analyzer must deliver an empty list rather than
        // nothing.
        assertTrue(analyse(HandPicture.blank()).isEmpty());
    }
}
