/*
 * Drives the camera screen with generated pictures. Each test grants the camera permission and
 * opens the screen with a source extra. The helper taps the shutter, hands a JPEG straight to the
 * camera view, and waits up to 3 s for the next screen to start. A hand picture leads on to the
 * palm print screen with the image kept, while a blank picture leaves a showing CameraDialog and
 * starts nothing.
 */
package com.example.palmprints.palm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.example.palmprints.main.guidePage.CameraActivity;
import com.example.palmprints.main.guidePage.CameraDialog;
import com.example.palmprints.palm.activity.ShowPalmprintActivity;
import com.otaliastudios.cameraview.CameraView;
import com.palm.palmreader.fortuneteller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import strings.StringDecoder;

/** The camera screen: a taken picture goes through the gesture check; an open palm goes on, anything else gets the dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
    private static CameraActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted here because the screen itself does not ask for the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA); // granted on the screen before
        // as MainActivity starts it: the source extra
        Intent intent = new Intent(app, CameraActivity.class).putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    private static Intent take(CameraActivity activity, Bitmap picture) throws Exception {
        // The tap comes before delivery, so the screen is already waiting for a picture when one
        // arrives.
        activity.findViewById(R.id.camera_bt).performClick();
        PalmPictures.deliver((CameraView) activity.findViewById(R.id.camera), PalmPictures.jpeg(picture));
        // Returns null when no activity starts within 3000 ms, which is how the tests detect that
        // the screen stayed put.
        return PalmPictures.awaitNextActivity(RuntimeEnvironment.getApplication(), 3000);
    }

    private Intent take(Bitmap picture) throws Exception {
        return take(open(), picture);
    }

    @Test
    public void openPalmGoesOnToThePalmPrint() throws Exception {
        Intent next = take(PalmPictures.hand());
        assertEquals(ShowPalmprintActivity.class.getName(), next.getComponent().getClassName());
        // The picture is handed on through a static field, and a non-empty byte array shows it was
        // stored.
        assertTrue(ShowPalmprintActivity.sourceImage.getData().length > 0);
    }

    @Test
    public void pictureWithoutAHandShowsTheDialogAndStays() throws Exception {
        assertNull(take(PalmPictures.blank()));
        // The exact class is checked, so a subclass of the dialog would fail this check.
        assertSame(CameraDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pictureWithoutAHandAfterAnOpenPalmStillShowsTheDialog() throws Exception {
        // One activity is reused so the second picture is processed after a successful first one
        // on the same screen.
        CameraActivity activity = open();
        assertEquals(ShowPalmprintActivity.class.getName(), take(activity, PalmPictures.hand()).getComponent().getClassName());
        assertNull(take(activity, PalmPictures.blank()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
