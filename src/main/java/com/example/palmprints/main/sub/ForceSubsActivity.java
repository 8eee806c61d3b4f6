/*
 * Supplies a PPBaseSubsActivity with the views of a forced subscription screen and wires its taps.
 * The getter overrides hand binding views to the base class, so they depend on initLayout having
 * inflated the binding; the two separate price getters return null. Tapping the card container
 * calls the inherited startPayment. The privacy and terms texts each open a decoded URI through an
 * intent whose action is also decoded.
 */
package com.example.palmprints.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.palmprints.databinding.ActivityForceSubsBinding;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.safedk.android.utils.Logger;

import strings.StringDecoder;

/**
 * 强制订阅订阅页
 */
public class ForceSubsActivity extends PPBaseSubsActivity<ActivityForceSubsBinding> {

    private ActivityForceSubsBinding binding;

    /**
     * 隐私权政策的点击事件处理器
     * 打开浏览器访问隐私权政策页面
     */
    private void onPrivacyClicked(View view) {
        // Only a null intent is skipped by startActivitySafely. If no activity can handle this
        // intent, startActivity throws ActivityNotFoundException.
        Uri policyUri = Uri.parse(StringDecoder.decode(""));
        Intent policyIntent = new Intent(StringDecoder.decode(""), policyUri);
        startActivitySafely(this, policyIntent);
    }

    /**
     * 服务条款的点击事件处理器
     * 打开浏览器访问服务条款页面
     */
    private void onTermsClicked(View view) {
        Uri termsUri = Uri.parse(StringDecoder.decode(""));
        Intent termsIntent = new Intent(StringDecoder.decode(""), termsUri);
        startActivitySafely(this, termsIntent);
    }

    /**
     * 卡片的点击事件处理器
     * 开始支付流程
     */
    private void onCloseClicked(View view) {
        // Bound to cardContainer in initListeners. Tapping the card starts payment, and nothing
        // here closes the screen.
        startPayment();
    }

    @Override
    protected void initLayout() {
        ActivityForceSubsBinding inflate = ActivityForceSubsBinding.inflate(LayoutInflater.from(this));
        binding = inflate;
        setContentView(inflate.getRoot());
    }


    @Override
    @NonNull
    protected View getActionView() {
        // subClose is handed over as the action view. The NonNull annotation holds only once
        // initLayout has set binding.
        return binding.subClose;
    }

    /**
     * 获取面板视图
     */
    @Override
    protected View getPanelView() {
        return binding.forceSub;
    }

    @Override
    protected TextView getStatusText() {
        return binding.subButton;
    }

    @Override
    protected TextView getPriceTextView() {
        return binding.monthPrice;
    }

    @Override
    protected TextView getFirstBadge() {
        // The privacy and terms texts serve as the first and second badges and also get link
        // listeners in initData.
        return binding.privacy;
    }

    @Override
    protected TextView getSecondBadge() {
        return binding.terms;
    }

    @Override
    protected TextView getThirdBadge() {
        return binding.textContent;
    }

    @Override
    protected TextView getFirstPriceText() {
        // This screen has no per-plan price texts; its only price view, monthPrice, is exposed
        // through getPriceTextView.
        return null;
    }

    @Override
    protected TextView getSecondPriceText() {
        return null;
    }


    @Override
    protected void initListeners() {
        ImmersionBar.with(this).statusBarView(binding.statusBar).init();
        // Sets the assets folder, from a decoded name, that the Lottie view loads its animation
        // images from.
        binding.lottieButton.setImageAssetsFolder(StringDecoder.decode(""));
        binding.cardContainer.setOnClickListener(this::onCloseClicked);
    }

    @Override
    protected void initData() {
        binding.privacy.setOnClickListener(this::onPrivacyClicked);
        binding.terms.setOnClickListener(this::onTermsClicked);
    }

    /**
     * 记录日志后启动 Activity，intent 为空时不做处理
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        // The log line is written even when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
