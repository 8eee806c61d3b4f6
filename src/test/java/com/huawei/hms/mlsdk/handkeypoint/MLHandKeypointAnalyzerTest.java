/*
 * Checks the keypoints found on HandPicture's drawn hand. The test expects one hand and 21 points:
 * the wrist at index 0, then four joints per finger with the thumb first. Every point must lie
 * inside the hand's box, with the wrist on the bottom row. Each finger's joints must lie within
 * that finger's columns, rise towards the tip, and end at the finger's top edge.
 */
package com.huawei.hms.mlsdk.handkeypoint;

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
public class MLHandKeypointAnalyzerTest {
    @Test
    public void handGivesWristThenFourJointsPerFingerInsideItsBox() throws Exception {
        MLHandKeypointAnalyzer analyzer = MLHandKeypointAnalyzerFactory.getInstance().getHandKeypointAnalyzer(
                new MLHandKeypointAnalyzerSetting.Factory().setSceneType(0).setMaxHandResults(2).create());
        List<MLHandKeypoints> hands = HandPicture.await(analyzer.asyncAnalyseFrame(MLFrame.fromBitmap(HandPicture.hand())));

        assertEquals(1, hands.size());
        MLHandKeypoints hand = hands.get(0);
        int[] box = HandPicture.BOX;
        for (int type = 0; type <= 20; type++) {
            MLHandKeypoint point = hand.getHandKeypoint(type);
            assertTrue("type " + type, point.getPointX() >= box[0] && point.getPointX() < box[2]
                    && point.getPointY() >= box[1] && point.getPointY() < box[3]);
        }
        // The box's bottom edge is exclusive, so the wrist is expected on row 259, the last row of
        // the box.
        assertEquals(box[3] - 1, hand.getHandKeypoint(0).getPointY(), 0f);
        for (int finger = 0; finger < 5; finger++) {
            int[] drawn = HandPicture.FINGERS[finger];
            for (int joint = 1; joint <= 4; joint++) {
                // Index 1 + finger * 4 + joint - 1: for example, finger 2 and joint 3 give 1 + 8 +
                // 2 = 11.
                MLHandKeypoint point = hand.getHandKeypoint(1 + finger * 4 + joint - 1);
                assertTrue(point.getPointX() >= drawn[0] && point.getPointX() < drawn[2]);
                if (joint > 1) {
                    // finger * 4 + joint - 1 is the previous joint's index; image y grows
                    // downward, so a smaller y means the joint sits nearer the tip.
                    assertTrue(point.getPointY() < hand.getHandKeypoint(finger * 4 + joint - 1).getPointY());
                }
            }
            // The tip, index finger * 4 + 4, is expected exactly on the finger's top row, for
            // example row 170 for the thumb.
            assertEquals(drawn[1], hand.getHandKeypoint(finger * 4 + 4).getPointY(), 0f);
        }
    }
}
