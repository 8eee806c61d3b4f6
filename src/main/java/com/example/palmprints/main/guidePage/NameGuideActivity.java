/*
 * Collects the user's name as one step of a guide flow. initLayout inflates the binding that the
 * other overrides and the click handlers read, so none of them can work before it runs. Next saves
 * the non-empty entered text through IndexPicker and opens SexGuideActivity; with an empty field
 * it only shows a toast. Skip writes a false flag and jumps straight to DateGuideActivity. Both
 * the back control and the system back action open the home screen instead of finishing this
 * activity.
 */
package com.example.palmprints.main.guidePage;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityNameGuideBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.safedk.android.utils.Logger;

import app.analytics.Analytics;
import strings.StringDecoder;
import prefs.IndexPicker;

public class NameGuideActivity extends BaseActivity<BaseViewModel, ActivityNameGuideBinding> {


    private ActivityNameGuideBinding binding;
    private String name = "";

    /**
     * 跳过按钮的点击事件处理器
     */
    private void onSkipClicked(View view) {
        // Skip also passes over the sex step. It writes a boolean false under a decoded key and
        // stores no name.
        IndexPicker.putBoolean(StringDecoder.decode(""), false);
        Intent intent = new Intent(this, DateGuideActivity.class);
        startActivitySafely(this, intent);
    }

    /**
     * 下一步按钮的点击事件处理器
     */
    private void onNextClicked(View view) {
        // The text is read when the tap happens and is not trimmed, so whitespace-only input
        // counts as non-empty and is stored.
        name = binding.nameGuideEdit.getText().toString();
        if (name.isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else {
            IndexPicker.putString(StringDecoder.decode(""), name);
            Intent intent = new Intent(this, SexGuideActivity.class);
            startActivitySafely(this, intent);
        }
    }

    /**
     * 用户点击返回按钮时的处理逻辑
     */
    private static void onHomeClicked(View view) {
        ActivityUtils.startHomeActivity();
    }


    @Override
    protected void initView() {
        binding.skip.setOnClickListener(this::onSkipClicked);
        binding.next.setOnClickListener(this::onNextClicked);
        binding.back.setOnClickListener(NameGuideActivity::onHomeClicked);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Binds the status bar placeholder view through ImmersionBar, then records an analytics
        // event each time initEvent runs.
        ImmersionBar.with(this).statusBarView(binding.statusBar).init();
        Analytics.logUpload();
    }

    @Override
    protected void initLayout() {
        ActivityNameGuideBinding inflate = ActivityNameGuideBinding.inflate(LayoutInflater.from(this));
        binding = inflate;
        setContentView(inflate.getRoot());
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: it opens the home activity rather than returning to
        // the previous screen, and it does not finish this activity.
        ActivityUtils.startHomeActivity();
    }

    /**
     * 记录日志后启动 Activity，intent 为空时不做处理
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
