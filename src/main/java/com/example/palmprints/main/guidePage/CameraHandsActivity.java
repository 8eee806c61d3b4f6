/*
 * Intro screen shown before palm capture: Next asks for one runtime permission, Skip bypasses the
 * request, and the back control closes the screen. A full grant writes a stored flag and opens
 * CameraActivity with a sourceType extra. A denial or a skip opens a subscription screen when
 * SubscriptionChecker.needsRestriction() is true, and MainActivity otherwise. Each path into the
 * camera or the subscription screen first writes a boolean through IndexPicker.
 */
package com.example.palmprints.main.guidePage;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import app.analytics.Analytics;
import app.permission.PermissionRequester2;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityCameraHandsBinding;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.util.strategy.SubscriptionChecker;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.gyf.immersionbar.ImmersionBar;

import permissioncallback.PermissionCallbacks;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;
import prefs.IndexPicker;

public class CameraHandsActivity extends BaseActivity<BaseViewModel, ActivityCameraHandsBinding> {

    private ActivityCameraHandsBinding binding;

    @Override
    protected void initLayout() {
        binding = ActivityCameraHandsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        binding.next.setOnClickListener(this::onStartClick);
        binding.cameraHandsBack.setOnClickListener(this::onCloseClick);
        binding.skip.setOnClickListener(this::onSkipClick);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        ImmersionBar.with(this).statusBarView(binding.statusBar).init();
    }

    /**
     * Asks for a single permission named by the decoded string; showRationale supplies the
     * explanation dialog text when the requester asks for one, and the outcome arrives in
     * onPermissionResult.
     */
    private void requestPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(StringDecoder.decode(""));
        PermissionRequester2.with(this)
                .permissions(permissions)
                .onExplain(CameraHandsActivity::showRationale)
                .request(this::onPermissionResult);
    }

    // 申请权限
    private static void showRationale(PermissionCallbacks callbacks, List<String> permissions) {
        // Static because it only forwards the permission list and three decoded strings to the
        // callbacks' dialog and touches no activity state.
        callbacks.showDialog(permissions, StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""));
    }

    // 处理权限请求结果
    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // allGranted alone decides the outcome; grantedList and deniedList are not read here.
        if (allGranted) {
            Analytics.logMenuOpen();
            IndexPicker.putBoolean(StringDecoder.decode(""), true);
            Intent intent = new Intent(CameraHandsActivity.this, CameraActivity.class);
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            startActivity(intent);
        } else {
            Analytics.logLogout();
            // A denial takes the same restriction check as onSkipClick, so both reach the
            // subscription screen or MainActivity the same way, apart from the analytics event.
            if (SubscriptionChecker.needsRestriction()) {
                IndexPicker.putBoolean(StringDecoder.decode(""), true);
                PPBaseSubsActivity.startSubscribe(this, StringDecoder.decode(""),false);
            } else {
                Intent intent = new Intent(CameraHandsActivity.this, MainActivity.class);
                startActivity(intent);
            }
        }
    }

    private void onStartClick(View view) {
        requestPermissions();
    }
    private void onCloseClick(View view) {
        // Closes the screen without writing any flag.
        finish();
    }
    private void onSkipClick(View view) {
        // Skipping never requests the permission and never opens CameraActivity.
        Analytics.logSettingsOpen();
        if (SubscriptionChecker.needsRestriction()) {
            IndexPicker.putBoolean(StringDecoder.decode(""), true);
            PPBaseSubsActivity.startSubscribe(this, StringDecoder.decode(""),false);
        } else {
            Intent intent = new Intent(CameraHandsActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }


}
