/*
 * Runs a subscription screen with two plan cards, a non-looping video banner and privacy and terms
 * links, supplying its views to PPBaseSubsActivity. initListeners preselects primaryHosts[0] and
 * binds the monthly and yearly cards. Each card restyles both cards and passes one element of
 * primaryHosts to setPlan. initData fills the banner with two raw videos, and the adapter reports
 * pages back through setVideoPage. Continue calls the inherited startPayment. The panel, status
 * and single price getters return null; the two per-plan price texts are supplied instead.
 */
package com.example.palmprints.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.palmprints.base.PalmPrintsApp;
import com.example.palmprints.databinding.ActivitySubscribeBinding;
import com.example.palmprints.main.adapter.VideoAdapter;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.palm.palmreader.fortuneteller.R;
import com.safedk.android.utils.Logger;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class SubscribeActivity extends PPBaseSubsActivity<ActivitySubscribeBinding> {

    private ActivitySubscribeBinding binding;

    /**
     * 设置视频页码
     * 该方法用于更新视频滚动条的当前项，实际上是将页码加1
     */
    private void setVideoPage(int page) {
        // The log tag and the message prefix are decoded, and the page number is appended to the
        // message.
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + page);
        // Only the VideoAdapter built in initData calls this. A callback reporting page 0 sets
        // item 1.
        binding.headVideo.setCurrentItem(page + 1);
    }

    /**
     * 月度订阅的点击事件处理器
     */
    private void onYearlyClicked(View view) {
        // 月度
        binding.monthly.setBackgroundResource(R.drawable.sub_edit_bg);
        // Bound to the monthly card in initListeners. The tapped card gets sub_edit_bg and the
        // first drawable, while the other card gets no_sub_edit_bg and the second.
        binding.choiceMonthly.setImageResource(2131230989);
        binding.yearly.setBackgroundResource(R.drawable.no_sub_edit_bg);
        binding.choiceYearly.setImageResource(2131231285);

        // This is the same element that initListeners passes at startup, so tapping this card
        // keeps the default plan.
        setPlan(PalmPrintsApp.primaryHosts[0]);
    }

    /**
     * 年度订阅的点击事件处理器
     */
    private void onMonthlyClicked(View view) {
        // 年度
        binding.monthly.setBackgroundResource(R.drawable.no_sub_edit_bg);
        // Mirror of onYearlyClicked, bound to the yearly card, which now gets the highlighted
        // background and drawable.
        binding.choiceMonthly.setImageResource(2131231285);
        binding.yearly.setBackgroundResource(R.drawable.sub_edit_bg);
        binding.choiceYearly.setImageResource(2131230989);

        // primaryHosts needs at least two elements, or this throws ArrayIndexOutOfBoundsException.
        setPlan(PalmPrintsApp.primaryHosts[1]);
    }

    /**
     * 继续按钮的点击事件处理器
     * 开始支付流程
     */
    private void onCloseClicked(View view) {
        // Bound to continueButton. The payment flow itself lives in the base class.
        startPayment();
    }

    /**
     * 隐私政策的点击事件处理器
     * 打开隐私政策的网页链接
     */
    private void onPrivacyClicked(View view) {
        // 打开隐私政策链接
        String privacyPolicyUrl = StringDecoder.decode("");
        // Both the URL and the intent action are decoded. Only a null intent is skipped, so a
        // missing handler surfaces as an exception from startActivity.
        Uri policyUri = Uri.parse(privacyPolicyUrl);
        Intent policyIntent = new Intent(StringDecoder.decode(""), policyUri);
        startActivitySafely(this, policyIntent);
    }

    /**
     * 服务条款的点击事件处理器
     * 打开服务条款的链接
     */
    private void onTermsClicked(View view) {
        // 处理服务条款点击事件
        String termsOfServiceUrl = StringDecoder.decode("");
        Uri termsUri = Uri.parse(termsOfServiceUrl);
        Intent termsIntent = new Intent(StringDecoder.decode(""), termsUri);
        startActivitySafely(this, termsIntent);
    }

    @Override
    protected void initLayout() {
        ActivitySubscribeBinding inflate = ActivitySubscribeBinding.inflate(LayoutInflater.from(this));
        binding = inflate;
        setContentView(inflate.getRoot());
    }

    /**
     * 获取用于订阅操作的 View 对象
     * 该方法重写自父类，返回当前返回按钮对应的 View 对象
     */
    @Override
    @NonNull
    protected View getActionView() {
        // subClose goes to the base class as its action view. This reads binding, so initLayout
        // must already have run.
        return binding.subClose;
    }

    /**
     * 获取目标视图
     * 该方法重写自父类，返回一个 null 值的视图对象
     */
    @Override
    protected View getPanelView() {
        // There is no panel view on this screen; getStatusText and getPriceTextView return null as
        // well.
        return null;
    }

    /**
     * 获取状态文本视图
     * 该方法重写自父类，返回 null 类型的 TextView 对象
     */
    @Override
    protected TextView getStatusText() {
        return null;
    }

    /**
     * 获取价格显示TextView
     * 该方法重写自父类，用于获取价格信息显示的TextView组件
     */
    @Override
    protected TextView getPriceTextView() {
        return null;
    }

    @Override
    protected TextView getFirstBadge() {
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
        // monthPrice and yearPrice are supplied only here, as the two per-plan price texts.
        return binding.monthPrice;
    }

    @Override
    protected TextView getSecondPriceText() {
        return binding.yearPrice;
    }

    @Override
    protected void initListeners() {
        ImmersionBar.with(this).statusBarView(binding.statusBar).init();
        // Before any tap, the plan is primaryHosts[0], while the two cards keep their
        // layout-defined backgrounds and icons.
        setPlan(PalmPrintsApp.primaryHosts[0]);
        binding.monthly.setOnClickListener(this::onYearlyClicked);
        binding.yearly.setOnClickListener(this::onMonthlyClicked);
        binding.continueButton.setOnClickListener(this::onCloseClicked);
        binding.privacy.setOnClickListener(this::onPrivacyClicked);
        binding.terms.setOnClickListener(this::onTermsClicked);
    }

    @Override
    protected void initData() {
        // Each entry is a raw resource id, and the list order is the banner order: video1, then
        // video2.
        List<Integer> dataList = new ArrayList<>();
        dataList.add(R.raw.video1);
        dataList.add(R.raw.video2);
        // Auto-loop is off. In this code, pages advance only when the adapter calls setVideoPage
        // back.
        binding.headVideo
                .setAdapter(new VideoAdapter(dataList, this, this::setVideoPage))
                .setIndicator(new CircleIndicator(this))
                .isAutoLoop(false)
                .start();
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
