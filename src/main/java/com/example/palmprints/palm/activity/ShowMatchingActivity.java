/*
 * Displays two captured pictures side by side at 80% size. When the matching animation finishes,
 * it writes both scaled images as JPEG files on a worker thread and opens HandMatchingActivity
 * with a boolean extra set to true. The caller must fill the two static PictureResult fields
 * before starting this screen. initEvent reads them, and their bitmaps arrive asynchronously
 * through showScaledLeft and showScaledRight. initLayout creates the binding that initView and
 * initEvent dereference, so it has to run before them. The back button returns to MainActivity,
 * and onDestroy recycles the scaled copies.
 */
package com.example.palmprints.palm.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityShowMatchingBinding;
import com.example.palmprints.main.activity.MainActivity;
import com.otaliastudios.cameraview.PictureResult;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import strings.StringDecoder;

public class ShowMatchingActivity extends BaseActivity<BaseViewModel,ActivityShowMatchingBinding> {
    /**
     * These fields are static, so a value set by the previous screen is visible here. If either is
     * null, neither picture is decoded and nothing is saved later.
     */
    public static PictureResult firstImageSource;
    public static PictureResult secondImageSource;
    private ActivityShowMatchingBinding binding;
    /**
     * Scaled copies owned by this activity: they are shown in the views, written to disk after the
     * animation and recycled in onDestroy. They stay null until the asynchronous decode delivers.
     */
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    @Override
    protected void initData() {

    }

    /**
     * Takes a View only so it can serve as the back button's click listener through a method
     * reference.
     */
    private void returnToMain(View view){
        Intent intent = new Intent(ShowMatchingActivity.this, MainActivity.class);
        logAndStartActivity(ShowMatchingActivity.this, intent);
    }

    /**
     * Builds a filtered copy through the matrix, so a 4000x3000 picture becomes 3200x2400 at 0.8,
     * then recycles the decoded source because only the copy is kept. A null bitmap from a failed
     * decode leaves the view empty.
     */
    private void showScaledLeft(Matrix matrix, Bitmap bitmap) {
        if (bitmap != null) {
            leftBitmap = Bitmap.createBitmap(bitmap,0,0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix,true);
            bitmap.recycle();
            binding.manHandImg.setImageBitmap(leftBitmap);
        }
    }

    /**
     * Same as showScaledLeft, but the copy goes into rightBitmap and the right-hand image view.
     */
    private void showScaledRight(Matrix matrix, Bitmap bitmap) {
        if (bitmap != null) {
            rightBitmap = Bitmap.createBitmap(bitmap,0,0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix,true);
            bitmap.recycle();
            binding.womanHandImg.setImageBitmap(rightBitmap);
        }
    }

    /**
     * Creates the subdirectory under the app's external files directory if needed and writes the
     * bitmap as a quality-100 JPEG. An IOException is only printed, so the caller carries on as if
     * the write had succeeded.
     */
    private void saveBitmap(Bitmap bitmap,String name) {
        File imageDir = new File(getExternalFilesDir(null),  StringDecoder.decode(""));
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        File imageFile = new File(imageDir, name + StringDecoder.decode(""));
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        binding.backButton.setOnClickListener(this::returnToMain);
    }

    @Override
    protected void initEvent() {
        // One matrix serves both decode callbacks, scaling each axis by 0.8.
        Matrix matrix = new Matrix();
        matrix.setScale(0.8f,0.8f);
        if (firstImageSource!=null && secondImageSource!=null) {
            firstImageSource.toBitmap(bitmap -> showScaledLeft(matrix, bitmap));
            secondImageSource.toBitmap(bitmap -> showScaledRight(matrix, bitmap));
        }
        binding.matchingLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The writes run on a new thread to keep disk work off the UI thread. The screen
                // change is posted back only after both writes, so the next activity starts once
                // the files exist.
                new Thread(() -> {
                    // If either decode has not delivered by the time the animation ends, nothing
                    // is saved, but navigation still happens.
                    if (leftBitmap != null && rightBitmap != null) {
                        saveBitmap(leftBitmap, StringDecoder.decode(""));
                        saveBitmap(rightBitmap, StringDecoder.decode(""));
                    }
                    runOnUiThread(() -> {
                        Intent intent = new Intent(ShowMatchingActivity.this, HandMatchingActivity.class);
                        intent.putExtra(StringDecoder.decode(""), true);
                        logAndStartActivity(ShowMatchingActivity.this, intent);
                    });
                }).start();
            }


            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    @Override
    protected void initLayout() {
        binding = ActivityShowMatchingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The two bitmaps are recycled only when both are set; a single decoded bitmap is left to
        // the garbage collector.
        if (leftBitmap != null && rightBitmap != null) {
            leftBitmap.recycle();
            rightBitmap.recycle();
        }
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
