/*
 * Presents three image options in a guide step and saves the tapped one at once through
 * IndexPicker. Each tap replaces the drawables on all three images together, so their look always
 * reflects the last tap; initEvent sets the starting look. Continue and skip both open
 * DateGuideActivity, and neither checks whether a choice was made. Back finishes this activity and
 * returns to the step that started it.
 */
package com.example.palmprints.main.guidePage;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivitySexGuideBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.safedk.android.utils.Logger;

import app.analytics.Analytics;
import strings.StringDecoder;
import prefs.IndexPicker;

public class SexGuideActivity extends BaseActivity<BaseViewModel, ActivitySexGuideBinding> {


    private ActivitySexGuideBinding binding;


    /**
     * 选中女性选项时的处理逻辑，包括视觉反馈和性别保存
     */
    private void selectMale(View view) {
        // Bound to femaleImg in initView. It sets the same three drawables as initEvent, so this
        // tap restores the starting look.
        binding.femaleImg.setImageResource(2131231060);
        binding.maleImg.setImageResource(2131231107);
        binding.nonBinaryImg.setImageResource(2131231290);
        // The choice is written on the tap itself, before continue is pressed, so a later skip
        // leaves it stored.
        IndexPicker.putString(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 选中男性选项时的处理逻辑，包括视觉反馈和性别保存
     */
    private void selectFemale(View view) {
        // Bound to maleImg. Compared with the starting look, femaleImg and maleImg both change
        // drawables, while nonBinaryImg keeps its starting one.
        binding.femaleImg.setImageResource(2131231056);
        binding.maleImg.setImageResource(2131231061);
        binding.nonBinaryImg.setImageResource(2131231290);
        IndexPicker.putString(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 选中"不属于二元性别"选项时的处理逻辑，包括视觉反馈和性别保存
     */
    private void selectOther(View view) {
        // Bound to nonBinaryImg. femaleImg gets the same drawable that selectFemale sets, maleImg
        // keeps its starting drawable, and only nonBinaryImg differs from the start.
        binding.femaleImg.setImageResource(2131231056);
        binding.maleImg.setImageResource(2131231107);
        binding.nonBinaryImg.setImageResource(2131231062);
        IndexPicker.putString(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 点击继续按钮时的处理逻辑
     */
    private void onContinueClicked(View view) {
        Intent intent = new Intent(this, DateGuideActivity.class);
        startActivitySafely(this, intent);
    }

    /**
     * 点击跳过按钮时的处理逻辑
     */
    private void onSkipClicked(View view) {
        // Same target as onContinueClicked and nothing is cleared, so a value already saved by a
        // tap survives the skip.
        Intent intent = new Intent(this, DateGuideActivity.class);
        startActivitySafely(this, intent);
    }

    @Override
    protected void initView() {
        binding.femaleImg.setOnClickListener(this::selectMale);
        binding.maleImg.setOnClickListener(this::selectFemale);
        binding.nonBinaryImg.setOnClickListener(this::selectOther);
        binding.next.setOnClickListener(this::onContinueClicked);
        binding.skip.setOnClickListener(this::onSkipClicked);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike NameGuideActivity, back here only finishes this activity, which returns
                // to whatever started it.
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        ImmersionBar.with(this).statusBarView(binding.statusBar).init();
        Analytics.logSignup();

        // Starting look before any tap. It matches what selectMale sets.
        binding.femaleImg.setImageResource(2131231060);
        binding.maleImg.setImageResource(2131231107);
        binding.nonBinaryImg.setImageResource(2131231290);
    }

    @Override
    protected void initLayout() {
        ActivitySexGuideBinding inflate = ActivitySexGuideBinding.inflate(LayoutInflater.from(this));
        binding = inflate;
        setContentView(inflate.getRoot());
    }

    /**
     * 记录日志后启动 Activity，intent 为空时不做处理
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
