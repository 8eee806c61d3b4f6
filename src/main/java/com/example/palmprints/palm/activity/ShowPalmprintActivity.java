/*
 * Shows one captured picture scaled to 80% on the keypoint view and, once the sliding line
 * animation ends, runs hand keypoint detection on that scaled bitmap. A successful result goes to
 * a worker thread, which has the view draw the finger chains and the wrist loop step by step. That
 * thread then saves the scaled bitmap as a JPEG and opens DialogueActivity one second later
 * through a main-looper Handler. The caller must set the static sourceImage before launch; when it
 * is null, nothing is decoded and detection never starts. The back key is ignored on this screen.
 */
package com.example.palmprints.palm.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityShowPalmprintBinding;
import com.example.palmprints.main.guidePage.DialogueActivity;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.handkeypoint.MLHandKeypointAnalyzer;
import com.huawei.hms.mlsdk.handkeypoint.MLHandKeypointAnalyzerFactory;
import com.huawei.hms.mlsdk.handkeypoint.MLHandKeypointAnalyzerSetting;
import com.huawei.hms.mlsdk.handkeypoint.MLHandKeypoints;
import com.otaliastudios.cameraview.PictureResult;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class ShowPalmprintActivity extends BaseActivity<BaseViewModel, ActivityShowPalmprintBinding> {
    public static PictureResult sourceImage;
    private ActivityShowPalmprintBinding binding;
    private MLHandKeypointAnalyzer handAnalyzer;
    private Bitmap palmBitmap;
    private List<MLHandKeypoints> handKeypointsList = new ArrayList<>();

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    /**
     * Matches the failure listener's signature so it can be used as a method reference. Only the
     * exception message is logged, and no navigation follows a failed analysis.
     */
    private static void logError(Exception e) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
    }

    /**
     * createBitmap can return its input unchanged, so the source is recycled only when a distinct
     * copy was made. At 0.8, a 3000x4000 picture becomes 2400x3200. The view copies palmBitmap
     * into its own bitmap, so drawing there leaves palmBitmap untouched.
     */
    private void showScaledBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setScale(0.8f, 0.8f);
            palmBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            if (palmBitmap != bitmap) {
                bitmap.recycle();
            }
            binding.handKeypoint.setBGBitmap(palmBitmap);
        }
    }

    /**
     * The file name is the same on every call, so each run overwrites the previous image; write
     * errors are printed and ignored.
     */
    private void saveBitmap(Bitmap bitmap) {
        File imageDir = new File(getExternalFilesDir(null), StringDecoder.decode(""));
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        File imageFile = new File(imageDir, StringDecoder.decode(""));
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new analyzer is created on every call and kept in the field. Detection is asynchronous,
     * and although up to two hands may be reported, the view draws only the first.
     */
    private void detectHandKeypoints() {
        MLHandKeypointAnalyzerSetting setting = new MLHandKeypointAnalyzerSetting.Factory()
                .setSceneType(0)
                .setMaxHandResults(2)
                .create();
        handAnalyzer = MLHandKeypointAnalyzerFactory.getInstance().getHandKeypointAnalyzer(setting);
        // The frame is the scaled bitmap, so keypoint coordinates share the pixel space of the
        // view's background copy; that is why the view's scaleX and scaleY return their input.
        MLFrame frame = MLFrame.fromBitmap(palmBitmap);
        handAnalyzer.asyncAnalyseFrame(frame)
                .addOnSuccessListener(this::processKeypointsAsync)
                .addOnFailureListener(ShowPalmprintActivity::logError);
    }

    private void openDialogueActivity() {
        Intent intent = new Intent(ShowPalmprintActivity.this, DialogueActivity.class);
        logAndStartActivity(ShowPalmprintActivity.this, intent);
    }

    /**
     * Runs on the worker thread. The two view calls sleep between steps, 19 × 400 ms plus 6 × 500
     * ms, about 10.6 s, before the save. The Handler targets the main looper because this thread
     * has none, and it delays the next screen by 1000 ms.
     */
    private void showKeypointResults(List<MLHandKeypoints> handKeypoints) {
        binding.handKeypoint.setHandKeyResults(handKeypoints);
        binding.handKeypoint.setWristResults(handKeypoints);
        if (palmBitmap != null)saveBitmap(palmBitmap);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::openDialogueActivity, 1000);
    }

    /**
     * A new thread is needed because the drawing calls block with Thread.sleep and would freeze
     * the UI.
     */
    private void processKeypointsAsync(List<MLHandKeypoints> handKeypoints) {
        new Thread(()->showKeypointResults(handKeypoints)).start();
    }

    @Override
    protected void initEvent() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (sourceImage != null) {
            // Decoding is asynchronous, so palmBitmap may still be null when the animation ends;
            // onAnimationEnd then skips detection.
            sourceImage.toBitmap(this::showScaledBitmap);
            binding.longSlidingLine.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (palmBitmap != null) detectHandKeypoints();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
    }

    @Override
    protected void initLayout() {
        binding = ActivityShowPalmprintBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Empty and without a super call, so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only palmBitmap is owned here; the view holds its own copy of the picture.
        if (palmBitmap != null) {
            palmBitmap.recycle();
        }
        binding.longSlidingLine.cancelAnimation();
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void logAndStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
