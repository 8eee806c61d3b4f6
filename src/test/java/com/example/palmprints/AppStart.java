package com.example.palmprints;

import api.HoroscopeApiProvider;
import horoscope.server.HoroscopeServer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.palmprints.palm.PalmPictures;
import com.otaliastudios.cameraview.CameraView;
import com.palm.palmreader.fortuneteller.R;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * The program's start (not a test): Robolectric creates the Application from the manifest and
 * launches the manifest's launcher activity; the main looper runs; each activity that comes to
 * the front is started in turn, printed with the texts on its screen and drawn to target/screens.
 * Where a device would play a video to its end, the start signals that end, as the host does.
 * Given -Dstart.picture=FILE, the camera screen gets that picture where its camera delivers one.
 * The stand-in horoscope server runs beside the app, on a free port of this machine.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final int MAX_SCREENS = Integer.getInteger("start.screens", 8);
    /** A picture file (-Dstart.picture=FILE): the camera, granted, takes it when its screen is in front. */
    private static final String PICTURE = System.getProperty("start.picture");

    @Test
    public void start() throws Exception {
        HoroscopeServer horoscopeServer = HoroscopeServer.start(0);
        System.setProperty(HoroscopeApiProvider.BASE_URL_PROPERTY, horoscopeServer.url());
        try {
            run();
        } finally {
            horoscopeServer.stop();
        }
    }

    private static void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            System.out.println("The manifest names no launcher activity.");
            return;
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        Set<VideoView> ended = new HashSet<>();
        if (PICTURE != null) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            if (PICTURE != null && activity.findViewById(R.id.camera) instanceof CameraView) {
                PalmPictures.deliver(activity.findViewById(R.id.camera), Files.readAllBytes(Paths.get(PICTURE)));
            }
            for (int tick = 0; tick < 40 && intent == null; tick++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                if (PICTURE != null) {
                    Thread.sleep(500); // the palm print draws its keypoints on a worker thread, in real time
                }
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null && tick == 10) {
                    endVideos(activity.getWindow().getDecorView(), ended);
                }
            }
            show(n, activity, dir);
        }
    }

    private static void endVideos(View view, Set<VideoView> ended) {
        if (view instanceof VideoView && ended.add((VideoView) view)
                && shadowOf((VideoView) view).getOnCompletionListener() != null) {
            shadowOf((VideoView) view).getOnCompletionListener().onCompletion(null);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endVideos(((ViewGroup) view).getChildAt(i), ended);
            }
        }
    }

    private static void show(int n, Activity activity, File dir) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("Screen " + n + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File(dir, n + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + png.getPath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
