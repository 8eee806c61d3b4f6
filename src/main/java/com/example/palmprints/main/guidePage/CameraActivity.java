/*
 * Shows a live camera preview for photographing a palm and checks each captured picture with a
 * gesture analyzer before passing it on. The listener registered in initEvent drives the flow.
 * Each PictureResult handed to onFrameReceived is scaled to a bitmap and analysed. On a match, the
 * frame is stored in a static field of the next screen and that screen is started. The sourceType
 * extra read from the launching Intent selects the labels, the destination after a match and the
 * stored flag the exit paths clear. One branch relaunches this activity with a new extra, so a
 * second capture goes through the same checks.
 */
package com.example.palmprints.main.guidePage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics.Analytics;

import camera.CameraCallback;
import camera.CameraError;
import camera.CameraState;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityCameraBinding;
import com.example.palmprints.palm.activity.ShowMatchingActivity;
import com.example.palmprints.palm.activity.ShowPalmprintActivity;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.gesture.MLGesture;
import com.huawei.hms.mlsdk.gesture.MLGestureAnalyzer;
import com.huawei.hms.mlsdk.gesture.MLGestureAnalyzerFactory;
import com.huawei.hms.mlsdk.gesture.MLGestureAnalyzerSetting;
import com.otaliastudios.cameraview.PictureResult;
import com.palm.palmreader.fortuneteller.R;

import java.util.List;

import prefs.IndexPicker;

import strings.StringDecoder;

public class CameraActivity extends BaseActivity<BaseViewModel, ActivityCameraBinding> {

    private ActivityCameraBinding binding;
    /**
     * Set only inside the analyzer success listener, and reset to false at the start of each
     * result so a previous frame's match does not carry over.
     */
    private Boolean gestureDetected = false;
    /**
     * Read from the Intent in initEvent and dereferenced by every later equals call, so the
     * launching Intent must carry this extra or those calls throw NullPointerException.
     */
    private String sourceType;
    /**
     * Latest 80%-scaled capture handed to the analyzer; onDestroy recycles whatever this holds at
     * that point.
     */
    private Bitmap scaledBitmap;

    @Override
    protected void initLayout() {
        binding = ActivityCameraBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        binding.cameraButton.setOnClickListener(this::onCaptureClick);
        binding.changeHand.setOnClickListener(this::onHandSwitchClick);
        binding.back.setOnClickListener(this::onExitClick);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        Analytics.logSettingsClose();

        // setLifecycleOwner ties the camera view to this activity's lifecycle, and open() is
        // called only when isOpened reports false.
        binding.camera.setLifecycleOwner(this);
        if (!binding.camera.isOpened()) {
            binding.camera.open();
        }

        // Selector for the rest of the screen: labels in onCameraStateChanged, the destination
        // after a match, and which flag the exit paths clear.
        sourceType = getIntent().getStringExtra(StringDecoder.decode(""));

        // Initial hand image and label, shown before any state change; onCameraStateChanged may
        // override them depending on sourceType.
        binding.changeHandImg.setImageResource(R.mipmap.left_hand);
        binding.handText.setText(StringDecoder.decode(""));
        binding.cameraButton.setVisibility(View.VISIBLE);

        binding.camera.addCameraListener(new CameraCallback() {

            @Override
            public void onPreviewStarted() {
                super.onPreviewStarted();

            }

            @Override
            public void onCameraError(@NonNull CameraError error) {
                super.onCameraError(error);
                Log.e(StringDecoder.decode(""),  StringDecoder.decode("") + error.getMessage());
            }

            @Override
            public void onCameraStateChanged(@NonNull CameraState state) {
                super.onCameraStateChanged(state);
                // Runs on every camera state change, so these view updates are reapplied each
                // time; a sourceType matching none of the three branches leaves the views as
                // initEvent set them.
                if (sourceType.equals(StringDecoder.decode(""))) {
                    binding.name.setVisibility(View.VISIBLE);
                    binding.name.setText(StringDecoder.decode(""));
                    // 默认左手
                    binding.changeHandImg.setImageResource(R.mipmap.left_hand);
                    // 默认左手
                    binding.handText.setText(StringDecoder.decode(""));
                    // 默认左手，不可切换
                    binding.changeHand.setVisibility(View.GONE);
                } else if(sourceType.equals(StringDecoder.decode(""))){
                    binding.name.setVisibility(View.VISIBLE);
                    binding.name.setText(StringDecoder.decode(""));
                    binding.changeHandImg.setImageResource(R.mipmap.camera_right_img);
                    binding.handText.setText(StringDecoder.decode(""));
                    // 不可切换
                    binding.changeHand.setVisibility(View.GONE);

                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    binding.name.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFrameReceived(@NonNull PictureResult frame) {
                super.onFrameReceived(frame);
                // The callback receives the decoded bitmap; a null bitmap skips the whole
                // analysis, so neither a dialog nor navigation follows.
                frame.toBitmap(bitmap -> {
                    // 将输入的Bitmap进行缩放和压缩处理
                    if (bitmap != null) {
                        Matrix matrix = new Matrix();
                        matrix.setScale(0.8f, 0.8f); // 缩放比例根据需要进行调整
                        // Scaling both axes by 0.8 keeps 64% of the pixels, e.g. a 4000x3000
                        // capture becomes 3200x2400; the filter flag smooths the downscale.
                        scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                        // 释放原始Bitmap内存
                        bitmap.recycle();

                        // 识别手势
                        MLGestureAnalyzerSetting setting = new MLGestureAnalyzerSetting.Factory()
                                .create();
                        // A new analyzer is built with default settings for every captured frame.
                        MLGestureAnalyzer gestureAnalyzer = MLGestureAnalyzerFactory.getInstance().getGestureAnalyzer(setting);
                        MLFrame mlFrame = new MLFrame.Creator()
                                .setBitmap(scaledBitmap)
                                .create();
                        // Analysis is asynchronous, so the listeners below run later, possibly
                        // after the activity has started finishing.
                        Task<List<MLGesture>> task = gestureAnalyzer.asyncAnalyseFrame(mlFrame);
                        task.addOnSuccessListener(gestureList -> {
                            // 以最后一个手势的结果为准
                            gestureDetected = false;
                            // Traced: categories [4, 2] end false, [2, 4] end true, and an empty
                            // list keeps the false set above, which leads to the dialog.
                            for (int i = 0; i < gestureList.size(); i++) {
                                if (gestureList.get(i).getCategory() == 4) {
                                    gestureDetected = true;

                                    // Logged once for each matching gesture in the list, even when
                                    // a later entry clears the flag again.
                                    Analytics.logLogin();

                                } else {
                                    gestureDetected = false;
                                }
                            }

                            if (!gestureDetected) {
                                // The result can arrive after the activity is finishing or
                                // destroyed, and a dialog must not be shown on it then.
                                if (isFinishing() || isDestroyed()) return;
                                Analytics.logPurchase();
                                CameraDialog dialog = new CameraDialog(CameraActivity.this);
                                dialog.setListener(d -> {
                                    // do nothing
                                });
                                dialog.show();
                            } else {
                                if (sourceType.equals(StringDecoder.decode(""))) {
                                    // 将frame对象存储在静态变量中,展示手掌纹
                                    ShowPalmprintActivity.sourceImage = frame;
                                    // The frame travels in the static field assigned just above,
                                    // not in the Intent, so the assignment comes before
                                    // startActivity.
                                    Intent intent = new Intent(CameraActivity.this, ShowPalmprintActivity.class);
                                    startActivity(intent);
                                } else if (sourceType.equals(StringDecoder.decode(""))) {
                                    // First of two captures: the frame fills the first slot, and
                                    // this activity starts again with a new sourceType extra for
                                    // the second capture.
                                    ShowMatchingActivity.firstImageSource = frame;
                                    Intent intent = new Intent(CameraActivity.this, CameraActivity.class);
                                    intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                                    startActivity(intent);
                                } else if (sourceType.equals(StringDecoder.decode(""))) {
                                    // Second capture fills the other slot before
                                    // ShowMatchingActivity opens.
                                    ShowMatchingActivity.secondImageSource = frame;
                                    Intent intent = new Intent(CameraActivity.this, ShowMatchingActivity.class);
                                    startActivity(intent);
                                }
                            }

                        });
                        task.addOnFailureListener(e -> {
                        });
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before any bitmap was decoded.
        if (scaledBitmap != null) {
            scaledBitmap.recycle();
        }
    }

    private void onExitClick(View view) {

        // Each recognised sourceType writes false under its own decoded key before finishing; any
        // other value just finishes.
        if (sourceType.equals(StringDecoder.decode(""))) {
            IndexPicker.putBoolean(StringDecoder.decode(""), false);
            finish();
        } else if (sourceType.equals((StringDecoder.decode("")))) {
            IndexPicker.putBoolean(StringDecoder.decode(""), false);
            finish();
        } else if (sourceType.equals((StringDecoder.decode("")))) {
            IndexPicker.putBoolean(StringDecoder.decode(""), false);
            finish();
        } else {
            finish();
        }

    }

    /**
     * Only starts a capture; analysis and navigation happen in the listener registered in
     * initEvent.
     */
    private void onCaptureClick(View view) {
        // 拍手掌图
        binding.camera.takePicture();
    }

    private void onHandSwitchClick(View view) {

        // 切换左右手
        if (binding.changeHandImg.getDrawable().getConstantState().equals(getDrawable(R.mipmap.left_hand).getConstantState())) {
            binding.changeHandImg.setImageResource(R.mipmap.right_hand);
            binding.handText.setText(StringDecoder.decode(""));
        } else {
            binding.changeHandImg.setImageResource(R.mipmap.left_hand);
            binding.handText.setText(StringDecoder.decode(""));
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors onExitClick, so the system back action clears the same flag; finish() is called
        // instead of the superclass method.
        if (sourceType.equals(StringDecoder.decode(""))) {
            IndexPicker.putBoolean(StringDecoder.decode(""), false);
            finish();
        } else if (sourceType.equals((StringDecoder.decode("")))) {
            IndexPicker.putBoolean(StringDecoder.decode(""), false);
            finish();
        } else if (sourceType.equals((StringDecoder.decode("")))) {
            IndexPicker.putBoolean(StringDecoder.decode(""), false);
            finish();
        } else {
            finish();
        }
    }
}
