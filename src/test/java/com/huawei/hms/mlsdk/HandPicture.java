package com.huawei.hms.mlsdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** Test pictures: a plain white picture, and one with a skin-coloured open hand on it; and a way to await a Task. */
public final class HandPicture {
    public static final int WIDTH = 200;
    public static final int HEIGHT = 300;
    /** The hand's box: left, top, right, bottom (exclusive). */
    public static final int[] BOX = {20, 40, 160, 260};
    /** Each finger (thumb first): left, top, right, bottom (exclusive), joined to the palm. */
    public static final int[][] FINGERS = {{20, 170, 40, 230}, {48, 60, 68, 150}, {76, 40, 96, 150}, {104, 55, 124, 150},
            {132, 90, 152, 150}};

    private HandPicture() {
    }

    public static Bitmap blank() {
        return picture(false);
    }

    public static Bitmap hand() {
        return picture(true);
    }

    private static Bitmap picture(boolean withHand) {
        int[] pixels = new int[WIDTH * HEIGHT];
        Arrays.fill(pixels, 0xFFFFFFFF);
        if (withHand) {
            fill(pixels, 40, 150, 160, 260);
            for (int[] finger : FINGERS) {
                fill(pixels, finger[0], finger[1], finger[2], finger[3]);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        return bitmap;
    }

    private static void fill(int[] pixels, int left, int top, int right, int bottom) {
        for (int y = top; y < bottom; y++) {
            Arrays.fill(pixels, y * WIDTH + left, y * WIDTH + right, 0xFFC08060);
        }
    }

    /** Runs the main looper until the task hands its result to a success listener. */
    public static <T> T await(Task<T> task) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        task.addOnSuccessListener(result::set);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (result.get() == null) {
            fail("the task gave no result");
        }
        return result.get();
    }
}
