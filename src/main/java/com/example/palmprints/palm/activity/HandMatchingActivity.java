/*
 * Shows a palm-matching result screen. It loads two saved palm images, can store a fresh set of
 * random scores in IndexPicker, and then draws stars, hearts, age, children count and an
 * explanation from stored indices. Non-VIP users see masks over the results and an animated unlock
 * button; tapping that button opens either the subscription screen or, when certain stored flags
 * allow it, the store while a capped counter goes up by one. onResume reads a stored chance count
 * and flag to reveal content after 3 s, or shows an interstitial ad and reveals content after 2 s.
 * The resumed field keeps that ad path from running on the first resume.
 */
package com.example.palmprints.palm.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityHandMatchingBinding;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.util.strategy.UnlockStrategy;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.palm.palmreader.fortuneteller.R;

import vip.VipStatus;
import app.ads.InterstitialAdManager;
import prefs.IndexPicker;
import market.StoreLauncher;

import java.io.File;
import java.io.FileInputStream;
import java.util.Random;

import strings.StringDecoder;

public class HandMatchingActivity extends BaseActivity<BaseViewModel, ActivityHandMatchingBinding> {
    /**
     * Assigned in initLayout, and every other method dereferences it, so initLayout must run
     * before initView, initData or any click handler.
     */
    private ActivityHandMatchingBinding binding;
    /**
     * Loaded in onResume with a default of 0. resetGame decrements it and writes it back, so it
     * mirrors the stored value after each reveal.
     */
    private int remainingChances; // 剩余的机会次数
    /**
     * Boxed Boolean that initData sets to false. The first onResume after that only flips it to
     * true, so the ad branch needs a later resume.
     */
    private Boolean resumed;
    /**
     * Read from storage on each qualifying unlock tap and raised only while below 5, so this
     * screen never stores a value above 5.
     */
    private int level;
    /**
     * Holds the infinite unlock animation so onDestroy can cancel it. It stays null on the VIP
     * path because no animator is created there.
     */
    private ObjectAnimator unlockAnimator;

    @Override
    protected void initView() {
        // The unlock button is only visible to non-VIP users after initData, but the listener is
        // attached for everyone.
        binding.unlock.setOnClickListener(this::onStartClick);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows an interstitial ad and then opens MainActivity without finishing this
                // screen, unlike onBackPressed, which also calls finish.
                InterstitialAdManager.getInstance().showAd();
                Intent i = new Intent(HandMatchingActivity.this, MainActivity.class);
                startActivity(i);
            }
        });
    }

    @SuppressLint("")
    @Override
    protected void initData() {
        // Sizes the status bar placeholder view so the layout sits below the system status bar.
        ImmersionBar.with(this).statusBarView(binding.statusBar).init();

        // Both images live under the app-specific external files directory, inside a decoded
        // sub-folder with a decoded file name.
        File fileLeft = new File(getExternalFilesDir(null).getAbsoluteFile() + File.separator + StringDecoder.decode("") + File.separator + StringDecoder.decode(""));
        File fileRight = new File(getExternalFilesDir(null).getAbsoluteFile() + File.separator + StringDecoder.decode("") + File.separator + StringDecoder.decode(""));
        resumed = false;
        // Images are loaded only when both files report a nonzero size; otherwise both image views
        // keep whatever the layout gave them.
        if (getFileSize(fileLeft) != 0 && getFileSize(fileRight) != 0) {
            Glide.with(this).load(fileLeft).into(binding.palmImg1);
            Glide.with(this).load(fileRight).into(binding.palmImg2);
        }

        // Math.random() is in [0,1), so this yields 3 to 5 inclusive. For example 0.99 * 3 + 3 =
        // 5.97 truncates to 5, and 0.0 gives 3.
        int random = (int) (Math.random() * (5 - 3 + 1) + 3);
        int random2 = (int) (Math.random() * (5 - 3 + 1) + 3);
        // Same formula with a span of 19, giving 24 to 42 inclusive.
        int random3 = (int) (Math.random() * (42 - 24 + 1) + 24);
        Random random4 = new Random();
        // nextInt(3) returns 0 to 2, so adding 1 gives 1 to 3.
        int random5 = random4.nextInt(3) + 1;
        // Gives 1 to 11 inclusive.
        int random6 = (int) (Math.random() * (11 - 1 + 1) + 1);
        // Gives 77 to 98 inclusive.
        int random7 = (int) (Math.random() * (98 - 77 + 1) + 77);


        // The random values are always generated but only persisted when the intent's boolean
        // extra is true. Otherwise earlier stored values are shown again, so reopening the screen
        // does not reshuffle the results.
        if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            IndexPicker.putInt(StringDecoder.decode(""), random);
            IndexPicker.putInt(StringDecoder.decode(""), random2);
            IndexPicker.putInt(StringDecoder.decode(""), random3);
            IndexPicker.putInt(StringDecoder.decode(""), random5);
            IndexPicker.putInt(StringDecoder.decode(""), random6);
            IndexPicker.putInt(StringDecoder.decode(""), random7);
        }

        // VIP users get every result view shown, with masks and the unlock button hidden; the else
        // branch is the exact inverse.
        if (VipStatus.isVip()) {
            binding.stars1.setVisibility(View.VISIBLE);
            binding.stars2.setVisibility(View.VISIBLE);
            binding.stars3.setVisibility(View.VISIBLE);
            binding.stars4.setVisibility(View.VISIBLE);
            binding.stars5.setVisibility(View.VISIBLE);

            binding.intimacyMask.setVisibility(View.GONE);

            binding.love1.setVisibility(View.VISIBLE);
            binding.love2.setVisibility(View.VISIBLE);
            binding.love3.setVisibility(View.VISIBLE);
            binding.love4.setVisibility(View.VISIBLE);
            binding.love5.setVisibility(View.VISIBLE);

            binding.suitableMask.setVisibility(View.GONE);

            binding.marriageAge.setVisibility(View.VISIBLE);

            binding.marriageAgeMask.setVisibility(View.GONE);

            binding.ageNameMask.setVisibility(View.GONE);

            binding.futureChildren.setVisibility(View.VISIBLE);

            binding.futureChildrenMask.setVisibility(View.GONE);

            binding.childrenTextMask.setVisibility(View.GONE);

            binding.explanationContent.setVisibility(View.VISIBLE);

            binding.fullExplanationMask.setVisibility(View.GONE);

            binding.unlock.setVisibility(View.GONE);
        } else {
            binding.stars1.setVisibility(View.GONE);
            binding.stars2.setVisibility(View.GONE);
            binding.stars3.setVisibility(View.GONE);
            binding.stars4.setVisibility(View.GONE);
            binding.stars5.setVisibility(View.GONE);

            binding.intimacyMask.setVisibility(View.VISIBLE);

            binding.love1.setVisibility(View.GONE);
            binding.love2.setVisibility(View.GONE);
            binding.love3.setVisibility(View.GONE);
            binding.love4.setVisibility(View.GONE);
            binding.love5.setVisibility(View.GONE);

            binding.suitableMask.setVisibility(View.VISIBLE);

            binding.marriageAge.setVisibility(View.GONE);

            binding.marriageAgeMask.setVisibility(View.VISIBLE);

            binding.ageNameMask.setVisibility(View.VISIBLE);

            binding.futureChildren.setVisibility(View.GONE);

            binding.futureChildrenMask.setVisibility(View.VISIBLE);

            binding.childrenTextMask.setVisibility(View.VISIBLE);

            binding.explanationContent.setVisibility(View.GONE);

            binding.fullExplanationMask.setVisibility(View.VISIBLE);

            binding.unlock.setVisibility(View.VISIBLE);

            // Animates a float property, named by a decoded string, of the unlock button through
            // 0, 60 and -60. Each pass takes 1000 ms and reverses forever until cancelled.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.unlock, StringDecoder.decode(""), 0, 60, -60);
            objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.setDuration(1000);
            objectAnimator.start();
            unlockAnimator = objectAnimator;
        }

        // The first three stars always use the normal icon. A stored index of 3 turns the last two
        // red, 4 turns only the fifth red, and any other value leaves all five normal.
        binding.stars1.setImageResource(R.drawable.senior_select_icon);
        binding.stars2.setImageResource(R.drawable.senior_select_icon);
        binding.stars3.setImageResource(R.drawable.senior_select_icon);
        if (IndexPicker.getIndex(StringDecoder.decode("")) == 3) {
            binding.stars4.setImageResource(R.drawable.senior_red_select_icon);
            binding.stars5.setImageResource(R.drawable.senior_red_select_icon);
        } else if (IndexPicker.getIndex(StringDecoder.decode("")) == 4) {
            binding.stars4.setImageResource(R.drawable.senior_select_icon);
            binding.stars5.setImageResource(R.drawable.senior_red_select_icon);
        } else {
            binding.stars4.setImageResource(R.drawable.senior_select_icon);
            binding.stars5.setImageResource(R.drawable.senior_select_icon);
        }

        // The first three hearts are always filled. A stored index of 3 empties the last two, 4
        // empties only the fifth, and any other value fills all five.
        binding.love1.setImageResource(R.drawable.red_love_icon);
        binding.love2.setImageResource(R.drawable.red_love_icon);
        binding.love3.setImageResource(R.drawable.red_love_icon);

        if (IndexPicker.getIndex(StringDecoder.decode("")) == 3) {
            binding.love4.setImageResource(R.drawable.red_no_love_icon);
            binding.love5.setImageResource(R.drawable.red_no_love_icon);
        } else if (IndexPicker.getIndex(StringDecoder.decode("")) == 4) {
            binding.love4.setImageResource(R.drawable.red_love_icon);
            binding.love5.setImageResource(R.drawable.red_no_love_icon);
        } else {
            binding.love4.setImageResource(R.drawable.red_love_icon);
            binding.love5.setImageResource(R.drawable.red_love_icon);
        }

        // The text is a decoded prefix joined with the stored integer, for example a stored 30
        // appended directly after the prefix.
        binding.marriageAge.setText(StringDecoder.decode("") + IndexPicker.getIndex(StringDecoder.decode("")));

        binding.futureChildren.setText(StringDecoder.decode("") + IndexPicker.getIndex(StringDecoder.decode("")));

        // Stored values 1 through 9 select explanation1 through explanation9; any other value,
        // including 10 or 11, falls through to explanation10.
        if (IndexPicker.getIndex(StringDecoder.decode("")) == 1) {
            binding.explanationContent.setText(R.string.explanation1);
        } else if (IndexPicker.getIndex(StringDecoder.decode("")) == 2) {
            binding.explanationContent.setText(R.string.explanation2);
        } else if (IndexPicker.getIndex(StringDecoder.decode("")) == 3) {
            binding.explanationContent.setText(R.string.explanation3);
        } else if (IndexPicker.getIndex(StringDecoder.decode("")) == 4) {
            binding.explanationContent.setText(R.string.explanation4);
        } else if (IndexPicker.getIndex(StringDecoder.decode("")) == 5) {
            binding.explanationContent.setText(R.string.explanation5);
        } else if (IndexPicker.getIndex(StringDecoder.decode("")) == 6) {
            binding.explanationContent.setText(R.string.explanation6);
        } else if (IndexPicker.getIndex(StringDecoder.decode("")) == 7) {
            binding.explanationContent.setText(R.string.explanation7);
        } else if (IndexPicker.getIndex(StringDecoder.decode("")) == 8) {
            binding.explanationContent.setText(R.string.explanation8);
        } else if (IndexPicker.getIndex(StringDecoder.decode("")) == 9) {
            binding.explanationContent.setText(R.string.explanation9);
        } else {
            binding.explanationContent.setText(R.string.explanation10);
        }
    }

    @Override
    protected void initLayout() {
        // Inflates the view binding and installs it as the content view; the binding field is
        // usable only after this runs.
        binding = ActivityHandMatchingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onDestroy() {
        // The animator repeats infinitely, so it is cancelled here to stop it from running against
        // a destroyed view. It is then cleared so the check stays correct.
        if (unlockAnimator != null) {
            unlockAnimator.cancel();
            unlockAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Returns to MainActivity and finishes this screen so it is not left on the back stack.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        // 获取剩余的机会次数，默认为0
        remainingChances = IndexPicker.getInt(StringDecoder.decode(""), 0); // 默认为0
        // 剩余的机会次数大于0且标记为真时，延迟解锁内容
        if (remainingChances > 0 && IndexPicker.getFlag(StringDecoder.decode(""), false)) {
            // Marking resumed here is harmless for the ad branch below, because that branch needs
            // a count of 0 or less and this one needs more than 0.
            resumed = true;
            // Posted on the main looper so resetGame touches views on the UI thread. After 3000 ms
            // it reveals content and uses up one chance.
            new Handler(Looper.getMainLooper()).postDelayed(this::resetGame, 3000);
        }
        // 剩余的机会次数小于或等于0时，弹出插屏广告并延迟显示内容
        if (resumed && remainingChances <= 0) {
            // The ad is shown first, and the content is revealed 2000 ms later on the main thread.
            InterstitialAdManager.getInstance().showAd();
            new Handler(Looper.getMainLooper()).postDelayed(this::showLockedLayout, 2000);
        } else if (!resumed) {
            // This is the first resume after initData; it only arms the flag so that later resumes
            // can reach the ad branch.
            resumed = true;
        }
    }

    private void onStartClick(View v) {
        // VIP users, or any user when UnlockStrategy demands a subscription, go straight to the
        // subscription screen and skip the counter logic.
        if (VipStatus.isVip() || UnlockStrategy.requiresSubscription()) {
            PPBaseSubsActivity.startSubscribe(this, StringDecoder.decode(""), false);
            return;
        }
        // The store path needs this first flag lookup to be false and the second to be true. A
        // flag is cleared before anything else, so one setting allows a single pass.
        boolean flag = IndexPicker.getFlag(StringDecoder.decode(""), false);
        if (!flag && IndexPicker.getFlag(StringDecoder.decode(""), false)) {
            IndexPicker.setFlag(StringDecoder.decode(""), false);
            level = IndexPicker.getInt(StringDecoder.decode(""), 0);
            // The counter is capped at 5. A stored 4 becomes 5 and opens the store; a stored 5
            // opens nothing, although the flag has already been cleared.
            if (level < 5) {
                level++;
                IndexPicker.putInt(StringDecoder.decode(""), level);
                StoreLauncher.openStore(HandMatchingActivity.this, "");
            }
        } else {
            // Every other flag combination sends the user to the subscription screen.
            PPBaseSubsActivity.startSubscribe(this, StringDecoder.decode(""), false);
        }
    }

    /**
     * Shows every result view and hides every mask and the unlock button, as the VIP branch of
     * initData does. It then clears a stored flag and saves the decremented chance count, for
     * example 2 becomes 1.
     */
    private void resetGame() {
        binding.stars1.setVisibility(View.VISIBLE);
        binding.stars2.setVisibility(View.VISIBLE);
        binding.stars3.setVisibility(View.VISIBLE);
        binding.stars4.setVisibility(View.VISIBLE);
        binding.stars5.setVisibility(View.VISIBLE);

        binding.intimacyMask.setVisibility(View.GONE);

        binding.love1.setVisibility(View.VISIBLE);
        binding.love2.setVisibility(View.VISIBLE);
        binding.love3.setVisibility(View.VISIBLE);
        binding.love4.setVisibility(View.VISIBLE);
        binding.love5.setVisibility(View.VISIBLE);

        binding.suitableMask.setVisibility(View.GONE);
        binding.marriageAge.setVisibility(View.VISIBLE);
        binding.marriageAgeMask.setVisibility(View.GONE);
        binding.ageNameMask.setVisibility(View.GONE);

        binding.futureChildren.setVisibility(View.VISIBLE);
        binding.futureChildrenMask.setVisibility(View.GONE);

        binding.childrenTextMask.setVisibility(View.GONE);
        binding.explanationContent.setVisibility(View.VISIBLE);
        binding.fullExplanationMask.setVisibility(View.GONE);

        binding.unlock.setVisibility(View.GONE);

        IndexPicker.setFlag(StringDecoder.decode(""), false);
        // 减少机会次数并保存
        remainingChances--;
        IndexPicker.putInt(StringDecoder.decode(""), remainingChances);
    }

    /**
     * Makes the same visibility changes as resetGame but leaves the stored flag and chance count
     * unchanged.
     */
    private void showLockedLayout() {
        binding.stars1.setVisibility(View.VISIBLE);
        binding.stars2.setVisibility(View.VISIBLE);
        binding.stars3.setVisibility(View.VISIBLE);
        binding.stars4.setVisibility(View.VISIBLE);
        binding.stars5.setVisibility(View.VISIBLE);

        binding.intimacyMask.setVisibility(View.GONE);

        binding.love1.setVisibility(View.VISIBLE);
        binding.love2.setVisibility(View.VISIBLE);
        binding.love3.setVisibility(View.VISIBLE);
        binding.love4.setVisibility(View.VISIBLE);
        binding.love5.setVisibility(View.VISIBLE);

        binding.suitableMask.setVisibility(View.GONE);
        binding.marriageAge.setVisibility(View.VISIBLE);
        binding.marriageAgeMask.setVisibility(View.GONE);
        binding.ageNameMask.setVisibility(View.GONE);

        binding.futureChildren.setVisibility(View.VISIBLE);
        binding.futureChildrenMask.setVisibility(View.GONE);

        binding.childrenTextMask.setVisibility(View.GONE);
        binding.explanationContent.setVisibility(View.VISIBLE);
        binding.fullExplanationMask.setVisibility(View.GONE);

        binding.unlock.setVisibility(View.GONE);
    }

    /**
     * Returns the stream's available() count for an existing file and 0 when the file is missing
     * or any exception occurs. Callers only compare the result with 0.
     */
    protected long getFileSize(File file) {
        long size = 0;
        try {
            if (file.exists()) {
                // try-with-resources closes the stream even if available() throws.
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    size = inputStream.available();
                }
            } else {
                // Logs and leaves the size at 0 when the file does not exist.
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return size;
    }

    /**
     * Intentionally empty, because all listeners are attached in initView.
     */
    @Override
    protected void initEvent() {
    }
}
