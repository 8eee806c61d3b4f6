package com.example.palmprints.palm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.engine.CameraEngine;
import com.otaliastudios.cameraview.size.Size;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Pictures the tests draw (a hand on a plain dark background, or the background alone), and their
 * delivery where the camera delivers a picture: CameraView's own engine callback, which makes the
 * PictureResult and hands it to the app's CameraListener on the main thread. cameraview has no public
 * way to make a PictureResult.Stub or reach that callback, so both are reached by reflection.
 */
public final class PalmPictures {
    public static final int WIDTH = 500;
    public static final int HEIGHT = 750;
    public static final int BACKGROUND = 0xFF203060;
    /** Each finger (thumb first): left, top, right (exclusive); all reach down into the palm. */
    public static final int[][] FINGERS = {{65, 300, 115}, {145, 75, 195}, {225, 90, 275}, {305, 100, 355}, {385, 200, 435}};
    /** The palm: left, top, right, bottom (exclusive). */
    public static final int[] PALM = {50, 435, 450, 675};

    private PalmPictures() {
    }

    public static Bitmap hand() {
        int[] pixels = new int[WIDTH * HEIGHT];
        Arrays.fill(pixels, BACKGROUND);
        fill(pixels, PALM[0], PALM[1], PALM[2], PALM[3]);
        for (int[] finger : FINGERS) {
            fill(pixels, finger[0], finger[1], finger[2], PALM[1]);
        }
        return bitmap(pixels);
    }

    public static Bitmap blank() {
        int[] pixels = new int[WIDTH * HEIGHT];
        Arrays.fill(pixels, BACKGROUND);
        return bitmap(pixels);
    }

    private static Bitmap bitmap(int[] pixels) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        return bitmap;
    }

    private static void fill(int[] pixels, int left, int top, int right, int bottom) {
        for (int y = top; y < bottom; y++) {
            Arrays.fill(pixels, y * WIDTH + left, y * WIDTH + right, 0xFFE0A080);
        }
    }

    public static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** What the camera hands on for a full picture of these JPEG bytes. */
    private static PictureResult.Stub stub(byte[] jpeg) throws ReflectiveOperationException {
        Constructor<PictureResult.Stub> make = PictureResult.Stub.class.getDeclaredConstructor();
        make.setAccessible(true);
        PictureResult.Stub stub = make.newInstance();
        stub.data = jpeg;
        stub.format = PictureFormat.JPEG;
        stub.facing = Facing.BACK;
        stub.size = new Size(WIDTH, HEIGHT);
        return stub;
    }

    public static PictureResult result(Bitmap picture) throws ReflectiveOperationException {
        Constructor<PictureResult> make = PictureResult.class.getDeclaredConstructor(PictureResult.Stub.class);
        make.setAccessible(true);
        return make.newInstance(stub(jpeg(picture)));
    }

    /** Delivers the JPEG bytes as the camera's engine does when a picture is taken. */
    public static void deliver(CameraView camera, byte[] jpeg) throws ReflectiveOperationException {
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        ((CameraEngine.Callback) callbacks.get(camera)).dispatchOnPictureTaken(stub(jpeg));
    }

    /** Runs the main looper (with real time for the worker threads) until an activity is started, or gives null. */
    public static Intent awaitNextActivity(Application app, long maxMillis) throws InterruptedException {
        for (long waited = 0; waited < maxMillis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
