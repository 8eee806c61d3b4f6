/*
 * Plays a scripted chat in a RecyclerView. The chat shows an optional palm photo and two intro
 * bubbles, then four replies and a closing main sequence, with each bubble added to the shared
 * messages list after a delay posted on the main-thread Handler. initEvent binds the adapter to
 * messages and calls setupConversation, which loads or picks a stored palm style (1 to 7), a
 * stored main style (1 to 4) and a per-launch delay of 2000 to 5999 ms, then branches on the
 * stored session status. On one status the bubbles appear one by one through chains where each
 * step posts the next; on the other the earlier bubbles are added at once, and the main sequence
 * is replayed with delays, added at once or left out, depending on savedState and
 * AppStateUtil.isActive(). Every chain ends by showing dialogueBack, and a layout listener copies
 * that visibility onto nextButton, which opens PalmActivity with the cached photo path.
 */
package com.example.palmprints.main.guidePage;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityDialogueBinding;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.main.adapter.MsgAdapter;
import com.example.palmprints.palm.activity.PalmActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.palm.palmreader.fortuneteller.R;
import com.safedk.android.utils.Logger;

import strings.StringDecoder;

import model.MsgItem;

import state.AppStateUtil;

import prefs.IndexPicker;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class DialogueActivity extends BaseActivity<BaseViewModel, ActivityDialogueBinding> {

    private ActivityDialogueBinding binding;
    private MsgAdapter adapter;
    private int palmStyle; // 手相格式
    private int mainStyle; // 主回格式
    /**
     * Shown as the first bubble only when getFileSize reports a non-zero size; its path is also
     * the extra passed to PalmActivity by nextButton.
     */
    private File cacheFile; // 手相图片缓存
    private String status; // 当前session状态（首次进入/回过来的）
    /**
     * Read once in initEvent and only consulted on the returning path, where it decides whether
     * the main sequence is replayed with delays or added at once.
     */
    private String savedState;
    /**
     * Kept so onDestroy can cancel the infinitely repeating animation started in initView.
     */
    private ObjectAnimator nextAnimator;

    /**
     * Intro, reply and main items are rebuilt by initPalmMessages and initMainMessages, then
     * appended by the show steps; the same objects may be added directly on the returning path.
     */
    private MsgItem introOne;
    private MsgItem introTwo;
    private MsgItem replyOne;
    private MsgItem replyTwo;
    private MsgItem replyThree;
    private MsgItem replyFour;
    /**
     * Fixed for the life of this activity and reused as the gap between almost every bubble, so
     * all steps of a chain are evenly spaced.
     */
    private int delayMs; // 人为延迟时间
    private MsgItem mainOne;
    private MsgItem mainTwo;
    private MsgItem mainThree;
    private MsgItem mainFour;
    private MsgItem mainFive;
    private MsgItem mainSix;
    private MsgItem mainSeven;

    /**
     * Shared by reference with MsgAdapter, so every change here must be followed by a notify call;
     * all changes happen on the main looper, either directly or through posted Handler callbacks.
     */
    private List<MsgItem> messages = new ArrayList<>();

    @Override
    protected void initLayout() {
        binding = ActivityDialogueBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void initEvent() {
        // Uses statusBar as a spacer view so the content sits below the system status bar.
        ImmersionBar.with(this).statusBarView(binding.statusBar).init();
        // Starting dialogueBack as GONE also keeps nextButton hidden, because the layout listener
        // in initView copies this visibility onto nextButton.
        binding.dialogueBack.setVisibility(View.GONE);
        getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        getIntent().getStringExtra(StringDecoder.decode(""));
        // 手相照片地址
        cacheFile = new File(getExternalFilesDir(null).getAbsoluteFile() + File.separator + StringDecoder.decode("") + File.separator + StringDecoder.decode(""));
        // 当次session状态
        status = IndexPicker.getString(StringDecoder.decode(""), "");
        // 保留状态
        savedState = IndexPicker.getString(StringDecoder.decode(""), "");
        // 默认这时候隐藏
        binding.nextButton.setVisibility(View.GONE);
        // The adapter must be attached before setupConversation runs, because that method calls
        // notifyDataSetChanged and scrollToPosition on it.
        LinearLayoutManager lm = new LinearLayoutManager(this);
        binding.dialogueRecycler.setLayoutManager(lm);
        adapter = new MsgAdapter(messages, this);
        binding.dialogueRecycler.setAdapter(adapter);
        setupConversation();
    }

    @Override
    protected void initView() {
        // next animation 动画效果
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.nextButton, StringDecoder.decode(""), 0, 60, -60);
        animator.setRepeatMode(ObjectAnimator.REVERSE);     // 重复方式：往返
        animator.setRepeatCount(ObjectAnimator.INFINITE);   // 重复次数：INFINITE -- 无限循环
        animator.setDuration(1000);                                // 动画时长
        animator.start();
        // Without this reference the INFINITE animator would keep running after the activity is
        // gone.
        nextAnimator = animator;

        // 为按钮绑定点击事件
        binding.dialogueBack.setOnClickListener(this::onOpenMainClick);
        // Runs on every global layout pass, so nextButton becomes visible in the same pass in
        // which any chain end makes dialogueBack visible; no separate call shows nextButton.
        binding.dialogueBack.getViewTreeObserver().addOnGlobalLayoutListener(() -> binding.nextButton.setVisibility(binding.dialogueBack.getVisibility()));
        // Passes the cache file path even if the file is missing or empty; PalmActivity receives
        // it as a string extra.
        binding.nextButton.setOnClickListener(v -> safeStartActivity(this, new Intent(this, PalmActivity.class).putExtra(StringDecoder.decode(""), cacheFile.getPath())));
    }

    @Override
    protected void initData() {

    }

    // setup conversation
    private void setupConversation() {
        // 当session第一次时
        // 随机手相格式 (1-7)
        if(IndexPicker.getBoolean(StringDecoder.decode(""), true)) {
            // Math.random() is in [0,1), so the result is 1 to 7; for example 0.99 gives 7.93,
            // which truncates to 7, and 0.0 gives 1.
            int num = (int) ( Math.random() * 7 + 1 );
            IndexPicker.putInt(StringDecoder.decode(""), num);
            // Clearing the flag means later launches skip the draw and keep the stored style until
            // the flag is set true again elsewhere.
            IndexPicker.putBoolean(StringDecoder.decode(""), false);
        }
        // 随机主回格式 (1-4)
        if(IndexPicker.getBoolean(StringDecoder.decode(""), true)) {
            // Same scheme as above with range 1 to 4; for example 0.6 gives 3.4, which truncates
            // to 3.
            int num = (int) ( Math.random() * 4 + 1 );
            IndexPicker.putInt(StringDecoder.decode(""), num);
            IndexPicker.putBoolean(StringDecoder.decode(""), false);
        }
        // Falls back to 1 when nothing has been stored yet.
        palmStyle = IndexPicker.getInt(StringDecoder.decode(""), 1);
        mainStyle = IndexPicker.getInt(StringDecoder.decode(""), 1);
        // human delay
        delayMs = (int) ( Math.random() * 4000 + 2000 );

        // next button
        if(AppStateUtil.isActive()) {
            // The button label depends on AppStateUtil.isActive(); both branches only change the
            // text, not the click target.
            binding.nextButton.setText(StringDecoder.decode(""));
        }else {
            binding.nextButton.setText(StringDecoder.decode(""));
        }

        // 首次经过
        if(status.equals(StringDecoder.decode(""))) {
            // First-visit path: initPalmMessages may already have put the photo item into
            // messages, so this notify shows it at once, and the intro bubbles follow 700 ms
            // later.
            initPalmMessages();
            adapter.notifyDataSetChanged();
            // Timing example for delayMs = 3000: intro one at 700 ms, intro two at 1500 ms, then
            // scheduleReplies posts the reset step at 2500 ms and the first reply at 5500 ms.
            new Handler(Looper.getMainLooper()).postDelayed(this::showIntroOne, 700);
        }
        // 回的时候
        else if(status.equals(StringDecoder.decode(""))) {
            // 设置按钮可见
            binding.dialogueBack.setVisibility(View.VISIBLE);
            // 清除
            messages.clear();
            // 消息准备
            initPalmMessages();
            // quick show
            if(introOne != null & introTwo != null) {
                // initPalmMessages always assigns both intro items, so on this path they are
                // always added after the optional photo.
                messages.add(introOne);
                messages.add(introTwo);
            }
            // Turns back on the adapter flag that the animated path switches off before the first
            // reply, so the instant rebuild matches the end state of the animated chain.
            adapter.setLeftVisible(true);
            messages.add(replyOne);
            messages.add(replyTwo);
            messages.add(replyThree);
            messages.add(replyFour);
            // At this point the list holds the optional photo, two intros and four replies, for
            // example 7 items when the photo exists.
            adapter.notifyDataSetChanged();

            if(savedState.equals(StringDecoder.decode(""))) {
                // Replays the main sequence with delays on top of the instantly rebuilt replies,
                // then writes a preference value so the stored state changes.
                initMainMessages();
                IndexPicker.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            else {
                // When isActive() is false on this branch, no main bubbles are added and the list
                // ends at the four replies.
                if(AppStateUtil.isActive()) {
                    // These four sets must stay in step with initMainMessages, which builds the
                    // same items per style but shows them with delays instead of adding them at
                    // once.
                    if(mainStyle == 1) {
                        mainOne = new MsgItem(R.string.palm_main_one1, 0);
                        mainTwo = new MsgItem(R.string.palm_main_two1, 0);
                        mainThree = new MsgItem(R.string.palm_main_three1, 0);
                        mainFour = new MsgItem(R.string.palm_main_four1, 0);
                        mainFive = new MsgItem(R.string.palm_main_five1, 0);

                        messages.add(mainOne);
                        messages.add(mainTwo);
                        messages.add(mainThree);
                        messages.add(mainFour);
                        messages.add(mainFive);

                    }else if(mainStyle == 2) {
                        mainOne = new MsgItem(R.string.palm_main_one2, 0);
                        mainTwo = new MsgItem(R.string.palm_main_two2, 0);
                        mainThree = new MsgItem(R.string.palm_main_three2, 0);
                        mainFour = new MsgItem(R.string.palm_main_four2, 0);
                        mainFive = new MsgItem(R.string.palm_main_five2, 0);
                        mainSix = new MsgItem(R.string.palm_main_six2, 0);
                        mainSeven = new MsgItem(R.string.palm_main_seven2, 0);

                        messages.add(mainOne);
                        messages.add(mainTwo);
                        messages.add(mainThree);
                        messages.add(mainFour);
                        messages.add(mainFive);
                        messages.add(mainSix);
                        messages.add(mainSeven);

                    }else if(mainStyle == 3) {
                        mainOne = new MsgItem(R.string.palm_main_one3, 0);
                        mainTwo = new MsgItem(R.string.palm_main_two3, 0);
                        mainThree = new MsgItem(R.string.palm_main_three3, 0);
                        mainFour = new MsgItem(R.string.palm_main_four3, 0);
                        mainFive = new MsgItem(R.string.palm_main_five3, 0);
                        mainSix = new MsgItem(R.string.palm_main_six3, 0);

                        messages.add(mainOne);
                        messages.add(mainTwo);
                        messages.add(mainThree);
                        messages.add(mainFour);
                        messages.add(mainFive);
                        messages.add(mainSix);

                    }else if(mainStyle == 4) {
                        mainOne = new MsgItem(R.string.palm_main_one4, 0);
                        mainTwo = new MsgItem(R.string.palm_main_two4, 0);
                        mainThree = new MsgItem(R.string.palm_main_three4, 0);
                        mainFour = new MsgItem(R.string.palm_main_four4, 0);
                        mainFive = new MsgItem(R.string.palm_main_five4, 0);

                        messages.add(mainOne);
                        messages.add(mainTwo);
                        messages.add(mainThree);
                        messages.add(mainFour);
                        messages.add(mainFive);

                    }
                    // One notify after all adds redraws the whole list in a single pass.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (nextAnimator != null) {
            // Cancelling stops the repeat loop; Handler callbacks already posted are not removed
            // here.
            nextAnimator.cancel();
            nextAnimator = null;
        }
        super.onDestroy();
    }

    private void onOpenMainClick(View v) {
        // Starts MainActivity without finishing this one, unlike onBackPressed.
        safeStartActivity(this, new Intent(this, MainActivity.class));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void scheduleReplies() {
        // The first status check combined with isActive() leads to the chain that finishes with
        // the main sequence; the second status check leads to the alternate chain, which stops
        // after the four replies; if neither matches, the chat stops after the intros.
        if(status.equals(StringDecoder.decode("")) && AppStateUtil.isActive()) {
            new Handler(Looper.getMainLooper()).postDelayed(this::resetReplyOne, 1000);
        }else if (status.equals(StringDecoder.decode(""))) {
            new Handler(Looper.getMainLooper()).postDelayed(this::resetAltReplyOne, 1000);
        }
    }

    private void showIntroOne() {
        messages.add(introOne);
        adapter.notifyDataSetChanged();
        // Intro two follows 800 ms after intro one, independent of delayMs.
        new Handler(Looper.getMainLooper()).postDelayed(this::showIntroTwo, 800);
    }

    private void showIntroTwo() {
        messages.add(introTwo);
        adapter.notifyDataSetChanged();
        // Called only after both intros are in the list, so replies always come after them.
        scheduleReplies();
    }

    private void resetReplyOne() {
        // Switching the flag off before the wait and back on in showReplyOne brackets the pause of
        // delayMs before the first reply.
        adapter.setLeftVisible(false);
        adapter.notifyDataSetChanged();
        new Handler(Looper.getMainLooper()).postDelayed(this::showReplyOne, delayMs);
    }

    private void showReplyOne() {
        // Re-enables the flag in the same step that adds the first reply.
        adapter.setLeftVisible(true);
        messages.add(replyOne);
        adapter.notifyDataSetChanged();
        new Handler(Looper.getMainLooper()).postDelayed(this::showReplyTwo, delayMs);
    }

    private void showReplyTwo() {
        messages.add(replyTwo);
        adapter.notifyDataSetChanged();
        new Handler(Looper.getMainLooper()).postDelayed(this::showReplyThree, delayMs);
    }

    private void showReplyThree() {
        messages.add(replyThree);
        adapter.notifyDataSetChanged();
        // Scrolls to the last index; for example with 6 items the position is 5.
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showReplyFour, delayMs);
    }

    private void showReplyFour() {
        messages.add(replyFour);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        // Hands off to initMainMessages, which builds the main items for mainStyle and posts the
        // first main step after another delayMs.
        initMainMessages();
    }

    ///////////////////////////////
    ///  Alter
    ///////////////////////////////
    private void resetAltReplyOne() {
        // Same timing as the reply chain above, but the last step shows dialogueBack instead of
        // starting the main sequence.
        adapter.setLeftVisible(false);
        adapter.notifyDataSetChanged();
        new Handler(Looper.getMainLooper()).postDelayed(this::showAltReplyOne, delayMs);
    }

    private void showAltReplyOne() {
        adapter.setLeftVisible(true);
        messages.add(replyOne);
        adapter.notifyDataSetChanged();
        new Handler(Looper.getMainLooper()).postDelayed(this::showAltReplyTwo, delayMs);
    }

    private void showAltReplyTwo() {
        messages.add(replyTwo);
        adapter.notifyDataSetChanged();
        new Handler(Looper.getMainLooper()).postDelayed(this::showAltReplyThree, delayMs);
    }

    private void showAltReplyThree() {
        messages.add(replyThree);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showAltReplyFour, delayMs);
    }

    private void showAltReplyFour() {
        messages.add(replyFour);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        // Ends the alternate chain; the layout listener then makes nextButton visible too.
        binding.dialogueBack.setVisibility(View.VISIBLE);
    }

    ///////////////////////////////
    //  main Alter
    ///////////////////////////////
    private void showMainOne() {
        // Used for main style 1, giving five bubbles in total.
        messages.add(mainOne);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainTwo, delayMs);
    }

    private void showMainTwo() {
        messages.add(mainTwo);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainThree, delayMs);
    }

    private void showMainThree() {
        messages.add(mainThree);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainFour, delayMs);
    }

    private void showMainFour() {
        messages.add(mainFour);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainFive, delayMs);
    }

    private void showMainFive() {
        messages.add(mainFive);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        // Last step of the five-bubble chain; showing dialogueBack also reveals nextButton through
        // the layout listener.
        binding.dialogueBack.setVisibility(View.VISIBLE);
    }

    ///////////////////////////////
    //  main Alter2
    ///////////////////////////////
    private void showMainOneAfterTwo() {
        // Used for main style 3, giving six bubbles in total, mainOne to mainSix.
        messages.add(mainOne);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainTwoAfterThree, delayMs);
    }

    private void showMainTwoAfterThree() {
        messages.add(mainTwo);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainThreeAfterFour, delayMs);
    }

    private void showMainThreeAfterFour() {
        messages.add(mainThree);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainFourAfterFive, delayMs);
    }

    private void showMainFourAfterFive() {
        messages.add(mainFour);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainFiveAfterSixEnd, delayMs);
    }

    private void showMainFiveAfterSixEnd() {
        messages.add(mainFive);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainSixEnd, delayMs);
    }

    private void showMainSixEnd() {
        messages.add(mainSix);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        // Ends the six-bubble chain.
        binding.dialogueBack.setVisibility(View.VISIBLE);
    }

    ///////////////////////////////
    //  main Alter3
    ///////////////////////////////
    private void showMainOneAfterSix() {
        // Used for main style 2, the only style that fills mainSix and mainSeven, giving seven
        // bubbles.
        messages.add(mainOne);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainTwoAfterSix, delayMs);
    }

    private void showMainTwoAfterSix() {
        messages.add(mainTwo);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainThreeAfterSix, delayMs);
    }

    private void showMainThreeAfterSix() {
        messages.add(mainThree);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainFourAfterSix, delayMs);
    }

    private void showMainFourAfterSix() {
        messages.add(mainFour);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainFiveAfterSix, delayMs);
    }

    private void showMainFiveAfterSix() {
        messages.add(mainFive);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainSix, delayMs);
    }

    private void showMainSix() {
        messages.add(mainSix);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainSeven, delayMs);
    }

    private void showMainSeven() {
        messages.add(mainSeven);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        // Ends the seven-bubble chain; with delayMs = 2000 the last bubble appears 14 s after
        // showReplyFour, that is 2000 ms before the first bubble plus six 2000 ms gaps.
        binding.dialogueBack.setVisibility(View.VISIBLE);
    }

    ///////////////////////
    // end
    ///////////////////////
    private void showMainOneEnd() {
        // Used for main style 4, giving five bubbles in total.
        messages.add(mainOne);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainTwoEnd, delayMs);
    }

    private void showMainTwoEnd() {
        messages.add(mainTwo);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainThreeEnd, delayMs);
    }

    private void showMainThreeEnd() {
        messages.add(mainThree);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainFourEnd, delayMs);
    }

    private void showMainFourEnd() {
        messages.add(mainFour);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        new Handler(Looper.getMainLooper()).postDelayed(this::showMainFiveEnd, delayMs);
    }

    private void showMainFiveEnd() {
        messages.add(mainFive);
        adapter.notifyDataSetChanged();
        binding.dialogueRecycler.scrollToPosition(adapter.getItemCount() - 1);
        // Ends the style 4 chain.
        binding.dialogueBack.setVisibility(View.VISIBLE);
    }

    ///////////////////////
    //  image file check
    ///////////////////////
    protected long getFileSize(File fileName) {
        // Returns 0 when the file is absent or when opening or reading it throws, so callers treat
        // missing, empty and unreadable files alike.
        long size = 0;
        try{
            if(fileName.exists()){
                try (FileInputStream fileInputStream = new FileInputStream(fileName)) {
                    // For a newly opened stream, available() reports the bytes left to read, which
                    // is the file length at the start.
                    size = fileInputStream.available();
                }
            }else{
                // Logged only for the missing-file case; no log line is written when an exception
                // occurs.
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }catch (Exception e){
            e.getMessage();
        }
        return size;
    }

    /**
     * 初始化手相制度
     */
    private void initPalmMessages() {

        // The photo item is added to messages here, before any intro or reply, so it is always the
        // first bubble when present.
        if(getFileSize(cacheFile) != 0) {
            MsgItem imgItem = new MsgItem(cacheFile, "", 1);
            // Both branches build the same intro items; only the photo item differs between them.
            introOne = new MsgItem(2);
            introTwo = new MsgItem(3);
            messages.add(imgItem);
        }else {
            // no image case
            introOne = new MsgItem(2);
            // Without a photo the chat starts directly with the intro bubbles.
            introTwo = new MsgItem(3);
        }

        // reply
        if(palmStyle == 1) {
            // Each palm style sets its own avatar, name and four reply texts together, so the
            // header always matches the replies; a palmStyle outside 1 to 7 leaves the reply
            // fields unassigned.
            binding.headPortrait.setImageResource(2131231038);
            binding.characterName.setText(StringDecoder.decode(""));

            replyOne = new MsgItem(R.string.palm_one1, 0);
            replyTwo = new MsgItem(R.string.palm_two1, 0);
            replyThree = new MsgItem(R.string.palm_three1, 0);
            replyFour = new MsgItem(R.string.palm_four1, 0);

        }else if(palmStyle == 2) {
            binding.headPortrait.setImageResource(2131231267);
            binding.characterName.setText(StringDecoder.decode(""));

            replyOne = new MsgItem(R.string.palm_one2, 0);
            replyTwo = new MsgItem(R.string.palm_two2, 0);
            replyThree = new MsgItem(R.string.palm_three2, 0);
            replyFour = new MsgItem(R.string.palm_four2, 0);

        }else if(palmStyle == 3) {
            binding.headPortrait.setImageResource(2131230986);
            binding.characterName.setText(StringDecoder.decode(""));

            replyOne = new MsgItem(R.string.palm_one3, 0);
            replyTwo = new MsgItem(R.string.palm_two3, 0);
            replyThree = new MsgItem(R.string.palm_three3, 0);
            replyFour = new MsgItem(R.string.palm_four3, 0);

        }else if(palmStyle == 4) {
            binding.headPortrait.setImageResource(2131230984);
            binding.characterName.setText(StringDecoder.decode(""));

            replyOne = new MsgItem(R.string.palm_one4, 0);
            replyTwo = new MsgItem(R.string.palm_two4, 0);
            replyThree = new MsgItem(R.string.palm_three4, 0);
            replyFour = new MsgItem(R.string.palm_four4, 0);

        }else if(palmStyle == 5) {
            binding.headPortrait.setImageResource(2131231363);
            binding.characterName.setText(StringDecoder.decode(""));

            replyOne = new MsgItem(R.string.palm_one5, 0);
            replyTwo = new MsgItem(R.string.palm_two5, 0);
            replyThree = new MsgItem(R.string.palm_three5, 0);
            replyFour = new MsgItem(R.string.palm_four5, 0);
        }else if(palmStyle == 6) {
            binding.headPortrait.setImageResource(2131231072);
            binding.characterName.setText(StringDecoder.decode(""));

            replyOne = new MsgItem(R.string.palm_one6, 0);
            replyTwo = new MsgItem(R.string.palm_two6, 0);
            replyThree = new MsgItem(R.string.palm_three6, 0);
            replyFour = new MsgItem(R.string.palm_four6, 0);
        }else if(palmStyle == 7) {
            binding.headPortrait.setImageResource(2131231049);
            binding.characterName.setText(StringDecoder.decode(""));

            replyOne = new MsgItem(R.string.palm_one7, 0);
            replyTwo = new MsgItem(R.string.palm_two7, 0);
            replyThree = new MsgItem(R.string.palm_three7, 0);
            replyFour = new MsgItem(R.string.palm_four7, 0);
        }
    }

    /**
     * All bubbles are added with notifyDataSetChanged rather than item-level notifications, which
     * this annotation accepts.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initMainMessages() {
        // Builds the items for mainStyle and posts the matching chain after delayMs; chain lengths
        // are 5, 7, 6 and 5 for styles 1 to 4, and a style outside 1 to 4 schedules nothing.
        if(mainStyle == 1) {
            mainOne = new MsgItem(R.string.palm_main_one1, 0);
            mainTwo = new MsgItem(R.string.palm_main_two1, 0);
            mainThree = new MsgItem(R.string.palm_main_three1, 0);
            mainFour = new MsgItem(R.string.palm_main_four1, 0);
            mainFive = new MsgItem(R.string.palm_main_five1, 0);

            new Handler(Looper.getMainLooper()).postDelayed(this::showMainOne, delayMs);
        }else if(mainStyle == 2) {
            mainOne = new MsgItem(R.string.palm_main_one2, 0);
            mainTwo = new MsgItem(R.string.palm_main_two2, 0);
            mainThree = new MsgItem(R.string.palm_main_three2, 0);
            mainFour = new MsgItem(R.string.palm_main_four2, 0);
            mainFive = new MsgItem(R.string.palm_main_five2, 0);
            mainSix = new MsgItem(R.string.palm_main_six2, 0);
            mainSeven = new MsgItem(R.string.palm_main_seven2, 0);

            // Style 2 uses the seven-step chain, which relies on mainSix and mainSeven set just
            // above.
            new Handler(Looper.getMainLooper()).postDelayed(this::showMainOneAfterSix, delayMs);
        }else if(mainStyle == 3) {
            mainOne = new MsgItem(R.string.palm_main_one3, 0);
            mainTwo = new MsgItem(R.string.palm_main_two3, 0);
            mainThree = new MsgItem(R.string.palm_main_three3, 0);
            mainFour = new MsgItem(R.string.palm_main_four3, 0);
            mainFive = new MsgItem(R.string.palm_main_five3, 0);
            mainSix = new MsgItem(R.string.palm_main_six3, 0);

            // Style 3 uses the six-step chain, which relies on mainSix set just above.
            new Handler(Looper.getMainLooper()).postDelayed(this::showMainOneAfterTwo, delayMs);
        }else if(mainStyle == 4) {
            mainOne = new MsgItem(R.string.palm_main_one4, 0);
            mainTwo = new MsgItem(R.string.palm_main_two4, 0);
            mainThree = new MsgItem(R.string.palm_main_three4, 0);
            mainFour = new MsgItem(R.string.palm_main_four4, 0);
            mainFive = new MsgItem(R.string.palm_main_five4, 0);

            // Style 4 uses the five-step chain that ends without touching mainSix or mainSeven.
            new Handler(Looper.getMainLooper()).postDelayed(this::showMainOneEnd, delayMs);
        }
    }

    @Override
    public void onBackPressed() {
        // Opens MainActivity and finishes this screen, so pressing back from MainActivity does not
        // return to the chat.
        safeStartActivity(this, new Intent(this, MainActivity.class));
        finish();
    }

    // Logs the call and starts the activity unless the intent is null
    public static void safeStartActivity(Activity activity, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns silently, without starting anything or raising an error.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
