package com.example.palmprints.palm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.example.palmprints.main.guidePage.DialogueActivity;
import com.example.palmprints.palm.activity.ShowPalmprintActivity;
import com.palm.palmreader.fortuneteller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The palm print: when the scan line ends, the hand's keypoints are found and drawn over the picture
 * (joints red, each finger's bones white from its base to its tip), then the dialogue opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowPalmprintActivityTest {
    // the picture as the screen shows it: 0.8 of the taken one
    private static final float SCALE = 0.8f;

    @Test
    public void keypointsAreDrawnFingerByFingerThenTheDialogueOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShowPalmprintActivity.sourceImage = PalmPictures.result(PalmPictures.hand()); // as CameraActivity hands it on
        ShowPalmprintActivity activity = Robolectric.buildActivity(ShowPalmprintActivity.class).setup().get();

        Intent next = PalmPictures.awaitNextActivity(app, 20000);
        assertEquals(DialogueActivity.class.getName(), next.getComponent().getClassName());

        int width = Math.round(PalmPictures.WIDTH * SCALE), height = Math.round(PalmPictures.HEIGHT * SCALE);
        View graphic = activity.findViewById(R.id.hand_key);
        graphic.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        graphic.layout(0, 0, width, height);
        Bitmap shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        graphic.draw(new Canvas(shown));

        int palmTop = (int) (PalmPictures.PALM[1] * SCALE);
        for (int[] finger : PalmPictures.FINGERS) {
            int x = (int) ((finger[0] + finger[2]) / 2 * SCALE);
            int tip = (int) (finger[1] * SCALE);
            assertTrue("joint at the tip", red(shown.getPixel(x, tip)));
            if (finger != PalmPictures.FINGERS[0]) {
                assertTrue("bone along the finger", white(shown.getPixel(x, (tip + palmTop) / 2 + 10)));
            }
        }
        // no bone joins the forefinger's tip to the middle finger's base: the gap between them stays unpainted
        int[] fore = PalmPictures.FINGERS[1], middle = PalmPictures.FINGERS[2];
        int gapX = (int) ((fore[2] + middle[0]) / 2 * SCALE);
        assertFalse(white(shown.getPixel(gapX, (int) ((fore[1] + PalmPictures.PALM[1]) / 2 * SCALE))));
        // the wrist joint, at the bottom of the palm's middle
        assertTrue(red(shown.getPixel(width / 2, (int) (PalmPictures.PALM[3] * SCALE) - 1)));
    }

    private static boolean red(int pixel) {
        return Color.red(pixel) > 200 && Color.green(pixel) < 80 && Color.blue(pixel) < 80;
    }

    private static boolean white(int pixel) {
        return Color.red(pixel) > 220 && Color.green(pixel) > 220 && Color.blue(pixel) > 220;
    }
}
