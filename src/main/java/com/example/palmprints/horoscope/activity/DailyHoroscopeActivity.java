/*
 * Shows a daily horoscope screen for one sign. The sign comes from a stored birth date, and
 * optionally from a date carried in the intent. The reading for that sign is fetched over
 * Retrofit, and each section is shown or masked depending on paid or unlocked state. initEvent is
 * the entry path. It draws nine scores in 68..95 and calls saveDailyValues, which stores those
 * scores, random text indexes and today's date unless today is already marked. It then requests
 * the reading and fills the bars and lucky texts from stored values. The three day boxes repeat
 * the fetch with their own endpoint and masking rules. The unlock button counts taps in storage,
 * and onResume reads that count back to reveal everything after a delay.
 */
package com.example.palmprints.horoscope.activity;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityDailyHoroscopeBinding;
import java.util.ArrayList;
import java.util.List;
import android.util.Log;
import com.palm.palmreader.fortuneteller.R;
import strings.StringDecoder;
import fortune.FortuneText;
import prefs.IndexPicker;
import android.view.View;
import android.widget.Toast;
import state.AppStateUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import model.HoroscopeResponse;
import api.HoroscopeApiProvider;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.app.Activity;
import android.content.Intent;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.util.strategy.StrategyManager;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.safedk.android.utils.Logger;
import app.ads.InterstitialAdManager;
import feature.FeatureLauncher;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.LayoutInflater;
import com.gyf.immersionbar.ImmersionBar;

public class DailyHoroscopeActivity extends BaseActivity<BaseViewModel, ActivityDailyHoroscopeBinding> {
    /**
     * Raw birth date read from storage in initEvent. saveDailyValues splits it and parses the
     * second and third parts as month and day, so it needs at least three parts and numeric values
     * at positions 1 and 2. When it is null, saveDailyValues stores nothing and month and day stay
     * 0.
     */
    private String birthDate;
    /**
     * Sign name that signFor computes from month and day before each fetch. The three view fillers
     * compare it against constants to choose a branch, so it has to be set before any of them
     * runs; the fetch paths set it just before enqueuing.
     */
    private String sign;
    /**
     * Nine scores drawn in initEvent from minScore..maxScore, plus month and day. month and day
     * stay 0 until saveDailyValues parses them, and every fetch path checks that both are non-zero
     * before it computes a sign or sends a request.
     */
    private int randomScore1, randomScore2, randomScore3, randomScore4, randomScore5, randomScore6, randomScore7, randomScore8, randomScore9, month, day;
    /**
     * Sign of the stored birth date, assigned only in saveDailyValues when the boolean intent
     * extra is true. Every read of it sits behind a getBooleanExtra check of the same form.
     * Comparing it with signFor(month, day) tells whether the sign being shown is the user's own.
     */
    private String dateKey;
    /**
     * Copy of the stored tap count, loaded in onResume together with clickCount. intentExtra
     * decrements it and writes it back, so a count of 3 is stored as 2 after one reveal.
     */
    private int freeCount;
    /**
     * Tap count read from storage. The unlock handler raises it one step per qualifying tap up to
     * 5. onResume uses it to choose between the delayed full reveal and the delayed default
     * layout.
     */
    private int clickCount;
    /**
     * Boxed flag that initEvent sets to false and the first onResume flips to true. Later resumes
     * can therefore tell they are returning to a screen that was already shown. onResume unboxes
     * it, so it must hold a value before then.
     */
    private Boolean isLoaded;
    /**
     * View binding created in initLayout. Every other method reaches the views through this field,
     * so initLayout has to run before any of them.
     */
    private ActivityDailyHoroscopeBinding binding;
    /**
     * Bounds of the score draw in initEvent, both inclusive. From 68 to 95 that is 28 possible
     * values.
     */
    private int minScore = 68;
    private int maxScore = 95;
    private List<Integer> favoriteIds = new ArrayList<>();

    private List<Integer> numberList = new ArrayList<>();
    /**
     * Sign derived from the stored birth date's month and day in saveDailyValues, then copied into
     * dateKey.
     */
    private String birthSign;
    /**
     * The nine score copies, firstScore to ninthScore, taken from randomScore1..9 at the start of
     * saveDailyValues. These copies, not the originals, are the values it writes to storage.
     */
    private int firstScore;
    private int secondScore;
    private int thirdScore;
    private int fourthScore;
    private int fifthScore;
    private int sixthScore;
    private int seventhScore;
    private int eighthScore;
    private int ninthScore;
    /**
     * Scratch list refilled in saveDailyValues with distinct indexes into FortuneText.texts. It is
     * cleared before each fill, so indexes left from an earlier draw never mix into the new set.
     */
    private List<Integer> randomIndexes = new ArrayList<>();
    private int year;
    private int counter;
    /**
     * Holds the endless unlock animation started in initEvent, so onDestroy can cancel it.
     */
    private ObjectAnimator unlockAnimator;

    // Fills the three progress views and the six lucky/unlucky texts from the stored indexes.
    private void refreshHoroscopeViews() {
        // The outer test splits on a boolean intent extra. Without it, the else branch fills every
        // view from stored values with no sign test. With it, the first test asks whether the
        // user's own sign equals the sign for month and day. Only when it does not does the chain
        // compare sign against constants, and the first constant that matches wins.
        if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            // dateKey is only non-null after saveDailyValues ran its intent-flag branch, which is
            // the same condition this block sits under.
            if (dateKey.equals(FortuneText.signFor(month, day))) {
                // setProgressColors gets a value read through IndexPicker.pick with fallback 0,
                // then background, track and fill colours. Each of the three bars keeps its own
                // fill colour.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                // Each lucky or unlucky text indexes FortuneText.texts with a stored value. The
                // fallbacks 0 to 5 give six different entries when pick falls back, and any stored
                // value must lie within the array's bounds.
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                // The unlucky texts use fallbacks 3, 4 and 5, so by default they differ from the
                // three lucky ones.
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Only this branch logs, writing three stored values to the error log before
                // filling the views.
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + IndexPicker.pick(StringDecoder.decode(""), 0));
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + IndexPicker.pick(StringDecoder.decode(""), 0));
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + IndexPicker.pick(StringDecoder.decode(""), 0));

                // After the logging, the fill is the same set of three bar calls and six text
                // calls used everywhere in this method.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Bars again read through pick with fallback 0, so a sign with nothing stored
                // shows an empty bar.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same three-bar fill. The colour resources differ per bar, not per sign.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same bar update as above, driven only by stored values.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Bar colours are passed as resource ids, not resolved colours.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // The love, health and career bars are updated in the same order in every branch.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Identical progress update for this sign.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // The bars again start from pick with fallback 0.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same bar fill as the other branches.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Bars for this sign.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same three-bar update.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Final branch's bar fill, same as the rest.
                binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            }
        } else {
            // Without the intent flag no sign is checked, and stored values are shown for whatever
            // sign is current.
            binding.progressLove.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
            binding.progressHealth.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
            binding.progressCareer.setProgressColors(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
            // Lucky and unlucky texts come from the same six stored positions as in the flagged
            // branches.
            binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
            binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
            binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
            binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
            binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
            binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
        }
    }

    // Fills the love, health and career bars and the six lucky/unlucky texts.
    private void populateViews() {
        // Same branching as refreshHoroscopeViews, but the bars are set through setValue; only
        // onTomorrowClick calls it. A missing extra reads as false, which sends control to the
        // unconditional else branch.
        boolean isDailyHoroscope = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if (isDailyHoroscope) {
            // Own sign first. dateKey was assigned together with the flag, so it is non-null here.
            if (dateKey.equals(FortuneText.signFor(month, day))) {
                // setValue takes the stored value and three colour resource ids, the same
                // arguments setProgressColors gets in the sibling method.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                // Text entries picked by stored indexes with fallbacks 0 to 5, one per view.
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Bar values for this sign come only from storage, not from the response that
                // triggered this fill.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same setValue calls for the three bars.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same bar update.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // The love, health and career bars again, in that order.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Stored values or fallback 0 for the bars.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same setValue sequence.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Identical bar update.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same three bars.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same bar fill.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same setValue calls.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same bars for this sign.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            } else if (sign.equals(StringDecoder.decode(""))) {
                // Final branch's bar update.
                binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
            }
        } else {
            // No intent flag, so the stored values are applied unconditionally.
            binding.progressLove.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
            binding.progressHealth.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
            binding.progressCareer.setValue(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
            binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
            binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
            binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
            binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
            binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
            binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
        }
    }


    // Fills the three progress views and the six lucky/unlucky texts from stored indices.
    private void populateHoroscopeViews() {
        // Same branching once more, with the bars set through showProgress; only selectSecondDay's
        // fetch calls it. This chain tests one more constant than the two sibling methods do.
        if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            // Own-sign test first, as in the sibling fillers.
            if (dateKey.equals(FortuneText.signFor(month, day))) {
                // showProgress receives the stored value and the bar's three colour ids.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                // Text entries chosen by stored indexes, with fallbacks 0 to 5.
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Bars filled from storage for this sign.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same showProgress calls.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same three-bar update.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same bar fill.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Stored value or fallback 0 for each bar.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same showProgress sequence.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same bars.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same bar update.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Identical bar fill.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same three bars again.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same showProgress calls.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Same bar update.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            } else if (sign.equals(StringDecoder.decode(""))) {
                // Final branch's bars.
                binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
                binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
                binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
                binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
                binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
                binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
                binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
                binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
                binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);

            }
        } else {
            // Without the flag, the stored values are shown regardless of sign.
            binding.progressLove.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.love_color);
            binding.progressHealth.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.health_color);
            binding.progressCareer.showProgress(IndexPicker.pick(StringDecoder.decode(""), 0), R.color.white, R.color.gg_color, R.color.career_color);
            binding.lucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 0)]);
            binding.lucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 1)]);
            binding.lucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 2)]);
            binding.unlucky1.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 3)]);
            binding.unlucky2.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 4)]);
            binding.unlucky3.setText(FortuneText.texts[IndexPicker.pick(StringDecoder.decode(""), 5)]);
        }
    }


    /**
     * Today box handler. It highlights this box, shows loading and recomputes sign from month and
     * day. The loop finds the sign's position so the name, date range and picture come from the
     * parallel FortuneText arrays, which need at least as many entries as signNames. It then
     * fetches through fetchHoroscope; on success the masks follow isPremium, the texts come from
     * the body, and refreshHoroscopeViews fills the bars and lucky texts.
     */
    private void selectFirstDay(View view) {
        // Exactly one of the three boxes gets the chosen drawable and white text, and the other
        // two get the unchosen drawable and content colour.
        binding.today.setBackgroundResource(R.drawable.choose_horoscope_day_box);
        binding.yesterday.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.tomorrow.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.today.setTextColor(getResources().getColor(R.color.white));
        binding.yesterday.setTextColor(getResources().getColor(R.color.mine_content_color));
        binding.tomorrow.setTextColor(getResources().getColor(R.color.mine_content_color));
        // showLoading is matched by dismissLoading in both fetch callbacks below.
        showLoading();
        // month and day stay 0 until saveDailyValues parses them; without both, no sign is
        // computed and no request is sent.
        if (month != 0 && day != 0) {
            sign = FortuneText.signFor(month, day);
            // Linear search over the sign names. If sign is not among them, nothing is shown and
            // nothing is fetched.
            for (int i = 0; i < FortuneText.signNames.length; i++) {
                if (sign.equals(FortuneText.signNames[i])) {
                    binding.name.setText(sign);
                    binding.dateBirth.setText(FortuneText.dateRanges[i]);
                    binding.headPortrait.setImageResource(FortuneText.signImages[i]);
                    // Retrofit's enqueue runs the call in the background and, on Android, delivers
                    // the callback on the main thread, so the views can be changed inside it.
                    HoroscopeApiProvider.getService().fetchHoroscope(sign, StringDecoder.decode(""))
                            .enqueue(new Callback<HoroscopeResponse>() {
                                @Override
                                public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response) {
                                    // Loading is dismissed before the status check, so it ends for
                                    // error responses too. A non-success response leaves every
                                    // view as it was.
                                    dismissLoading();
                                    if (response.isSuccessful()) {
                                        // Premium users see every section; others get the masks over the paid parts
                                        if (AppStateUtil.isPremium()) {
                                            binding.progressLove.setVisibility(View.VISIBLE);
                                            binding.progressLoveMask.setVisibility(View.GONE);
                                            binding.progressHealth.setVisibility(View.VISIBLE);
                                            binding.progressHealthMask.setVisibility(View.GONE);
                                            binding.progressCareer.setVisibility(View.VISIBLE);
                                            binding.progressCareerMask.setVisibility(View.GONE);
                                            binding.color.setVisibility(View.VISIBLE);
                                            binding.colorMask.setVisibility(View.GONE);
                                            binding.number.setVisibility(View.VISIBLE);
                                            binding.numberMask.setVisibility(View.GONE);
                                            binding.mood.setVisibility(View.VISIBLE);
                                            binding.moodMask.setVisibility(View.GONE);
                                            binding.time.setVisibility(View.VISIBLE);
                                            binding.timeMask.setVisibility(View.GONE);
                                            binding.horoscopeContent.setVisibility(View.VISIBLE);
                                            binding.fullExplanationMask.setVisibility(View.GONE);
                                            binding.unlock.setVisibility(View.GONE);

                                            binding.lucky1.setVisibility(View.VISIBLE);
                                            binding.lucky2.setVisibility(View.VISIBLE);
                                            binding.lucky3.setVisibility(View.VISIBLE);
                                            binding.luckyActivityMask.setVisibility(View.GONE);

                                            binding.unlucky1.setVisibility(View.VISIBLE);
                                            binding.unlucky2.setVisibility(View.VISIBLE);
                                            binding.unlucky3.setVisibility(View.VISIBLE);
                                            binding.unluckyActivityMask.setVisibility(View.GONE);
                                        } else {
                                            // For non-premium users here, the bars, colour,
                                            // number, mood and time stay visible. Only the full
                                            // text and the lucky and unlucky lists are masked, and
                                            // the unlock button appears.
                                            binding.progressLove.setVisibility(View.VISIBLE);
                                            binding.progressLoveMask.setVisibility(View.GONE);
                                            binding.progressHealth.setVisibility(View.VISIBLE);
                                            binding.progressHealthMask.setVisibility(View.GONE);
                                            binding.progressCareer.setVisibility(View.VISIBLE);
                                            binding.progressCareerMask.setVisibility(View.GONE);
                                            binding.color.setVisibility(View.VISIBLE);
                                            binding.colorMask.setVisibility(View.GONE);
                                            binding.number.setVisibility(View.VISIBLE);
                                            binding.numberMask.setVisibility(View.GONE);
                                            binding.mood.setVisibility(View.VISIBLE);
                                            binding.moodMask.setVisibility(View.GONE);
                                            binding.time.setVisibility(View.VISIBLE);
                                            binding.timeMask.setVisibility(View.GONE);
                                            // The full text is hidden and its mask shown, with the
                                            // unlock button beside it as the way to reveal it.
                                            binding.horoscopeContent.setVisibility(View.GONE);
                                            binding.fullExplanationMask.setVisibility(View.VISIBLE);
                                            binding.unlock.setVisibility(View.VISIBLE);

                                            binding.lucky1.setVisibility(View.GONE);
                                            binding.lucky2.setVisibility(View.GONE);
                                            binding.lucky3.setVisibility(View.GONE);
                                            binding.luckyActivityMask.setVisibility(View.VISIBLE);

                                            binding.unlucky1.setVisibility(View.GONE);
                                            binding.unlucky2.setVisibility(View.GONE);
                                            binding.unlucky3.setVisibility(View.GONE);
                                            binding.unluckyActivityMask.setVisibility(View.VISIBLE);

                                        }
                                        // The texts are set even when masked. A later unmask
                                        // through showDefaultLayout or intentExtra then shows them
                                        // without another request.
                                        binding.color.setText(response.body().getColor());
                                        binding.number.setText(response.body().getNumber());
                                        binding.mood.setText(response.body().getMood());
                                        binding.time.setText(response.body().getTime());
                                        binding.horoscopeContent.setText(response.body().getHoroscopeContent());

                                        // Bars and lucky texts come from stored values, not from
                                        // this response.
                                        refreshHoroscopeViews();
                                    }
                                }

                                @Override
                                public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                                    dismissLoading();
                                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + t.getMessage());
                                    Toast.makeText(
                                            DailyHoroscopeActivity.this,
                                            StringDecoder.decode(""),
                                            Toast.LENGTH_SHORT
                                    ).show();
                                }

                            });
                }
            }
        }
    }

    /**
     * Yesterday box handler. It follows the same flow as selectFirstDay, but non-premium users get
     * every section masked, including bars, colour, number, mood and time. It finishes with
     * populateHoroscopeViews.
     */
    private void selectSecondDay(View view) {
        // The highlight moves to the yesterday box, and the other two boxes take the unchosen
        // style.
        binding.today.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.yesterday.setBackgroundResource(R.drawable.choose_horoscope_day_box);
        binding.tomorrow.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.today.setTextColor(getResources().getColor(R.color.mine_content_color));
        binding.yesterday.setTextColor(getResources().getColor(R.color.white));
        binding.tomorrow.setTextColor(getResources().getColor(R.color.mine_content_color));
        // Paired with dismissLoading in both callbacks of the fetch.
        showLoading();
        // Same month and day guard as the other day handlers.
        if (month != 0 && day != 0) {
            sign = FortuneText.signFor(month, day);
            // Sign lookup by position, so the name, range and picture arrays stay aligned by
            // index.
            for (int i = 0; i < FortuneText.signNames.length; i++) {
                if (sign.equals(FortuneText.signNames[i])) {
                    binding.name.setText(sign);
                    binding.dateBirth.setText(FortuneText.dateRanges[i]);
                    binding.headPortrait.setImageResource(FortuneText.signImages[i]);
                    // Sends the sign plus a decoded constant as the second argument to
                    // fetchHoroscope.
                    HoroscopeApiProvider.getService().fetchHoroscope(sign, StringDecoder.decode(""))
                            .enqueue(new Callback<HoroscopeResponse>() {
                                @Override
                                public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response) {
                                    // Loading ends whatever the response status is.
                                    dismissLoading();
                                    if (response.isSuccessful()) {
                                        // Premium users see every section; others get the masks over all sections
                                        if (AppStateUtil.isPremium()) {
                                            binding.progressLove.setVisibility(View.VISIBLE);
                                            binding.progressLoveMask.setVisibility(View.GONE);
                                            binding.progressHealth.setVisibility(View.VISIBLE);
                                            binding.progressHealthMask.setVisibility(View.GONE);
                                            binding.progressCareer.setVisibility(View.VISIBLE);
                                            binding.progressCareerMask.setVisibility(View.GONE);
                                            binding.color.setVisibility(View.VISIBLE);
                                            binding.colorMask.setVisibility(View.GONE);
                                            binding.number.setVisibility(View.VISIBLE);
                                            binding.numberMask.setVisibility(View.GONE);
                                            binding.mood.setVisibility(View.VISIBLE);
                                            binding.moodMask.setVisibility(View.GONE);
                                            binding.time.setVisibility(View.VISIBLE);
                                            binding.timeMask.setVisibility(View.GONE);
                                            binding.horoscopeContent.setVisibility(View.VISIBLE);
                                            binding.fullExplanationMask.setVisibility(View.GONE);
                                            binding.unlock.setVisibility(View.GONE);

                                            binding.lucky1.setVisibility(View.VISIBLE);
                                            binding.lucky2.setVisibility(View.VISIBLE);
                                            binding.lucky3.setVisibility(View.VISIBLE);
                                            binding.luckyActivityMask.setVisibility(View.GONE);

                                            binding.unlucky1.setVisibility(View.VISIBLE);
                                            binding.unlucky2.setVisibility(View.VISIBLE);
                                            binding.unlucky3.setVisibility(View.VISIBLE);
                                            binding.unluckyActivityMask.setVisibility(View.GONE);
                                        } else {
                                            // Masked state: each real view is GONE and its mask
                                            // VISIBLE, so the masks take the place of the hidden
                                            // values.
                                            binding.progressLove.setVisibility(View.GONE);
                                            binding.progressLoveMask.setVisibility(View.VISIBLE);
                                            binding.progressHealth.setVisibility(View.GONE);
                                            binding.progressHealthMask.setVisibility(View.VISIBLE);
                                            binding.progressCareer.setVisibility(View.GONE);
                                            binding.progressCareerMask.setVisibility(View.VISIBLE);
                                            binding.color.setVisibility(View.GONE);
                                            binding.colorMask.setVisibility(View.VISIBLE);
                                            binding.number.setVisibility(View.GONE);
                                            binding.numberMask.setVisibility(View.VISIBLE);
                                            binding.mood.setVisibility(View.GONE);
                                            binding.moodMask.setVisibility(View.VISIBLE);
                                            binding.time.setVisibility(View.GONE);
                                            binding.timeMask.setVisibility(View.VISIBLE);
                                            binding.horoscopeContent.setVisibility(View.GONE);
                                            binding.fullExplanationMask.setVisibility(View.VISIBLE);
                                            // The unlock button is shown whenever content is
                                            // masked, so the user has a path to reveal it.
                                            binding.unlock.setVisibility(View.VISIBLE);

                                            binding.lucky1.setVisibility(View.GONE);
                                            binding.lucky2.setVisibility(View.GONE);
                                            binding.lucky3.setVisibility(View.GONE);
                                            binding.luckyActivityMask.setVisibility(View.VISIBLE);

                                            binding.unlucky1.setVisibility(View.GONE);
                                            binding.unlucky2.setVisibility(View.GONE);
                                            binding.unlucky3.setVisibility(View.GONE);
                                            binding.unluckyActivityMask.setVisibility(View.VISIBLE);

                                        }
                                        // Texts are filled even though the views are hidden, ready
                                        // for a later reveal.
                                        binding.color.setText(response.body().getColor());
                                        binding.number.setText(response.body().getNumber());
                                        binding.mood.setText(response.body().getMood());
                                        binding.time.setText(response.body().getTime());
                                        binding.horoscopeContent.setText(response.body().getHoroscopeContent());
                                        // Only this handler uses the showProgress filler.
                                        populateHoroscopeViews();
                                    }
                                }

                                @Override
                                public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                                    // Failure is handled the same way as in the today handler: the
                                    // loading ends, the error is logged and a toast appears.
                                    dismissLoading();
                                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + t.getMessage());
                                    Toast.makeText(
                                            DailyHoroscopeActivity.this,
                                            StringDecoder.decode(""),
                                            Toast.LENGTH_SHORT
                                    ).show();
                                }
                            });
                }
            }
        }
    }

    /**
     * Tomorrow box handler. It calls getDailyHoroscope and gates on isVip rather than isPremium.
     * It reads the body's getContent instead of getHoroscopeContent and ends in populateViews. It
     * returns without fetching when month or day is 0.
     */
    private void onTomorrowClick(View view) {
        // Highlight moves to the tomorrow box.
        binding.today.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.yesterday.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.tomorrow.setBackgroundResource(R.drawable.choose_horoscope_day_box);
        binding.today.setTextColor(getResources().getColor(R.color.mine_content_color));
        binding.yesterday.setTextColor(getResources().getColor(R.color.mine_content_color));
        binding.tomorrow.setTextColor(getResources().getColor(R.color.white));
        showLoading();

        // Early return instead of nesting, unlike the other two day handlers.
        if (month == 0 || day == 0) {
            return;
        }
        sign = FortuneText.signFor(month, day);
        for (int i = 0; i < FortuneText.signNames.length; i++) {
            // Each entry is compared by equals, so the lookup depends on signFor returning a name
            // spelled exactly as in signNames.
            String signItem = FortuneText.signNames[i];
            if (sign.equals(signItem)) {
                // Name, date range and picture are taken from the same index i in their arrays.
                binding.name.setText(sign);
                binding.dateBirth.setText(FortuneText.dateRanges[i]);
                binding.headPortrait.setImageResource(FortuneText.signImages[i]);
                // Calls getDailyHoroscope, the same endpoint initEvent uses, not the
                // fetchHoroscope call of the other two boxes.
                HoroscopeApiProvider.getService()
                        .getDailyHoroscope(sign, StringDecoder.decode(""))
                        .enqueue(new Callback<HoroscopeResponse>() {
                            // Declared before onResponse; Retrofit calls exactly one of the two
                            // for each enqueued call.
                            @Override
                            public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                                dismissLoading();
                                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + t.getMessage());
                                Toast.makeText(DailyHoroscopeActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response) {
                                // Loading ends before the status check, so error responses clear
                                // it too.
                                dismissLoading();
                                if (response.isSuccessful()) {
                                    // VIP users see every section and no masks.
                                    if (AppStateUtil.isVip()) {
                                        binding.progressLove.setVisibility(View.VISIBLE);
                                        binding.progressLoveMask.setVisibility(View.GONE);
                                        binding.progressHealth.setVisibility(View.VISIBLE);
                                        binding.progressHealthMask.setVisibility(View.GONE);
                                        binding.progressCareer.setVisibility(View.VISIBLE);
                                        binding.progressCareerMask.setVisibility(View.GONE);
                                        binding.color.setVisibility(View.VISIBLE);
                                        binding.colorMask.setVisibility(View.GONE);
                                        binding.number.setVisibility(View.VISIBLE);
                                        binding.numberMask.setVisibility(View.GONE);
                                        binding.mood.setVisibility(View.VISIBLE);
                                        binding.moodMask.setVisibility(View.GONE);
                                        binding.time.setVisibility(View.VISIBLE);
                                        binding.timeMask.setVisibility(View.GONE);
                                        binding.horoscopeContent.setVisibility(View.VISIBLE);
                                        binding.fullExplanationMask.setVisibility(View.GONE);
                                        binding.unlock.setVisibility(View.GONE);
                                        binding.lucky1.setVisibility(View.VISIBLE);
                                        binding.lucky2.setVisibility(View.VISIBLE);
                                        binding.lucky3.setVisibility(View.VISIBLE);
                                        binding.luckyActivityMask.setVisibility(View.GONE);
                                        binding.unlucky1.setVisibility(View.VISIBLE);
                                        binding.unlucky2.setVisibility(View.VISIBLE);
                                        binding.unlucky3.setVisibility(View.VISIBLE);
                                        binding.unluckyActivityMask.setVisibility(View.GONE);
                                    }else {
                                        // Non-VIP users get every section masked, the same full
                                        // masking as the yesterday box.
                                        binding.progressLove.setVisibility(View.GONE);
                                        binding.progressLoveMask.setVisibility(View.VISIBLE);
                                        binding.progressHealth.setVisibility(View.GONE);
                                        binding.progressHealthMask.setVisibility(View.VISIBLE);
                                        binding.progressCareer.setVisibility(View.GONE);
                                        binding.progressCareerMask.setVisibility(View.VISIBLE);
                                        binding.color.setVisibility(View.GONE);
                                        binding.colorMask.setVisibility(View.VISIBLE);
                                        binding.number.setVisibility(View.GONE);
                                        binding.numberMask.setVisibility(View.VISIBLE);
                                        binding.mood.setVisibility(View.GONE);
                                        binding.moodMask.setVisibility(View.VISIBLE);
                                        binding.time.setVisibility(View.GONE);
                                        binding.timeMask.setVisibility(View.VISIBLE);
                                        binding.horoscopeContent.setVisibility(View.GONE);
                                        binding.fullExplanationMask.setVisibility(View.VISIBLE);
                                        binding.unlock.setVisibility(View.VISIBLE);
                                        binding.lucky1.setVisibility(View.GONE);
                                        binding.lucky2.setVisibility(View.GONE);
                                        binding.lucky3.setVisibility(View.GONE);
                                        binding.luckyActivityMask.setVisibility(View.VISIBLE);
                                        binding.unlucky1.setVisibility(View.GONE);
                                        binding.unlucky2.setVisibility(View.GONE);
                                        binding.unlucky3.setVisibility(View.GONE);
                                        binding.unluckyActivityMask.setVisibility(View.VISIBLE);
                                    }
                                    // Texts are filled whether masked or not.
                                    binding.color.setText(response.body().getColor());
                                    binding.number.setText(response.body().getNumber());
                                    binding.mood.setText(response.body().getMood());
                                    binding.time.setText(response.body().getTime());
                                    // The body here supplies getContent, a different getter from
                                    // the other two handlers.
                                    binding.horoscopeContent.setText(response.body().getContent());
                                    // Bars and lucky texts are refreshed through setValue from
                                    // stored values.
                                    populateViews();
                                }
                            }
                        });
            }
        }
    }

    // 显示全部内容，并保存剩余次数
    private void intentExtra() {
        // The three branches make the same calls: they reveal every section and hide every mask
        // and the unlock button, write false to a stored flag, and write freeCount minus one. The
        // outcome is therefore the same whichever branch runs. onResume posts this method three
        // seconds after a resume when the stored tap count is positive and a stored flag reads
        // true.
        boolean b = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if (b) {
            // dateKey is read only under the flag, matching where saveDailyValues assigns it.
            if (dateKey.equals(FortuneText.signFor(month, day))) {
                binding.progressLove.setVisibility(View.VISIBLE);
                binding.progressLoveMask.setVisibility(View.GONE);
                binding.progressHealth.setVisibility(View.VISIBLE);
                binding.progressHealthMask.setVisibility(View.GONE);
                binding.progressCareer.setVisibility(View.VISIBLE);
                binding.progressCareerMask.setVisibility(View.GONE);
                binding.color.setVisibility(View.VISIBLE);
                binding.colorMask.setVisibility(View.GONE);
                binding.number.setVisibility(View.VISIBLE);
                binding.numberMask.setVisibility(View.GONE);
                binding.mood.setVisibility(View.VISIBLE);
                binding.moodMask.setVisibility(View.GONE);
                binding.time.setVisibility(View.VISIBLE);
                binding.timeMask.setVisibility(View.GONE);
                binding.horoscopeContent.setVisibility(View.VISIBLE);
                binding.fullExplanationMask.setVisibility(View.GONE);
                binding.unlock.setVisibility(View.GONE);
                binding.lucky1.setVisibility(View.VISIBLE);
                binding.lucky2.setVisibility(View.VISIBLE);
                binding.lucky3.setVisibility(View.VISIBLE);
                binding.luckyActivityMask.setVisibility(View.GONE);
                binding.unlucky1.setVisibility(View.VISIBLE);
                binding.unlucky2.setVisibility(View.VISIBLE);
                binding.unlucky3.setVisibility(View.VISIBLE);
                binding.unluckyActivityMask.setVisibility(View.GONE);
                // Stores false under a flag key through setBoolean.
                IndexPicker.setBoolean(StringDecoder.decode(""), false);
                // freeCount and clickCount were both loaded from one stored count in onResume; a
                // count of 2 is written back here as 1.
                freeCount--;
                IndexPicker.setInt(StringDecoder.decode(""), freeCount);
            } else {
                // Viewed sign is not the user's own; the reveal and the count update are the same
                // as above.
                binding.progressLove.setVisibility(View.VISIBLE);
                binding.progressLoveMask.setVisibility(View.GONE);
                binding.progressHealth.setVisibility(View.VISIBLE);
                binding.progressHealthMask.setVisibility(View.GONE);
                binding.progressCareer.setVisibility(View.VISIBLE);
                binding.progressCareerMask.setVisibility(View.GONE);
                binding.color.setVisibility(View.VISIBLE);
                binding.colorMask.setVisibility(View.GONE);
                binding.number.setVisibility(View.VISIBLE);
                binding.numberMask.setVisibility(View.GONE);
                binding.mood.setVisibility(View.VISIBLE);
                binding.moodMask.setVisibility(View.GONE);
                binding.time.setVisibility(View.VISIBLE);
                binding.timeMask.setVisibility(View.GONE);
                binding.horoscopeContent.setVisibility(View.VISIBLE);
                binding.fullExplanationMask.setVisibility(View.GONE);
                binding.unlock.setVisibility(View.GONE);
                binding.lucky1.setVisibility(View.VISIBLE);
                binding.lucky2.setVisibility(View.VISIBLE);
                binding.lucky3.setVisibility(View.VISIBLE);
                binding.luckyActivityMask.setVisibility(View.GONE);
                binding.unlucky1.setVisibility(View.VISIBLE);
                binding.unlucky2.setVisibility(View.VISIBLE);
                binding.unlucky3.setVisibility(View.VISIBLE);
                binding.unluckyActivityMask.setVisibility(View.GONE);
                // Same flag write and decrement as the branch above.
                IndexPicker.setBoolean(StringDecoder.decode(""), false);
                freeCount--;
                IndexPicker.setInt(StringDecoder.decode(""), freeCount);
            }
        } else {
            // No intent flag; the same reveal and count update apply.
            binding.progressLove.setVisibility(View.VISIBLE);
            binding.progressLoveMask.setVisibility(View.GONE);
            binding.progressHealth.setVisibility(View.VISIBLE);
            binding.progressHealthMask.setVisibility(View.GONE);
            binding.progressCareer.setVisibility(View.VISIBLE);
            binding.progressCareerMask.setVisibility(View.GONE);
            binding.color.setVisibility(View.VISIBLE);
            binding.colorMask.setVisibility(View.GONE);
            binding.number.setVisibility(View.VISIBLE);
            binding.numberMask.setVisibility(View.GONE);
            binding.mood.setVisibility(View.VISIBLE);
            binding.moodMask.setVisibility(View.GONE);
            binding.time.setVisibility(View.VISIBLE);
            binding.timeMask.setVisibility(View.GONE);
            binding.horoscopeContent.setVisibility(View.VISIBLE);
            binding.fullExplanationMask.setVisibility(View.GONE);
            binding.unlock.setVisibility(View.GONE);
            binding.lucky1.setVisibility(View.VISIBLE);
            binding.lucky2.setVisibility(View.VISIBLE);
            binding.lucky3.setVisibility(View.VISIBLE);
            binding.luckyActivityMask.setVisibility(View.GONE);
            binding.unlucky1.setVisibility(View.VISIBLE);
            binding.unlucky2.setVisibility(View.VISIBLE);
            binding.unlucky3.setVisibility(View.VISIBLE);
            binding.unluckyActivityMask.setVisibility(View.GONE);
            IndexPicker.setBoolean(StringDecoder.decode(""), false);
            // The count is lowered by one per reveal. A count of 1 becomes 0, after which onResume
            // no longer posts this method.
            freeCount--;
            IndexPicker.setInt(StringDecoder.decode(""), freeCount);
        }
    }

    /**
     * Reveals every section and hides every mask and the unlock button, without touching stored
     * state. onResume posts it two seconds after a resume when isLoaded is true and the tap count
     * is 0 or less.
     */
    private void showDefaultLayout() {
        binding.progressLove.setVisibility(View.VISIBLE);
        binding.progressLoveMask.setVisibility(View.GONE);
        binding.progressHealth.setVisibility(View.VISIBLE);
        binding.progressHealthMask.setVisibility(View.GONE);
        binding.progressCareer.setVisibility(View.VISIBLE);
        binding.progressCareerMask.setVisibility(View.GONE);
        binding.color.setVisibility(View.VISIBLE);
        binding.colorMask.setVisibility(View.GONE);
        binding.number.setVisibility(View.VISIBLE);
        binding.numberMask.setVisibility(View.GONE);
        binding.mood.setVisibility(View.VISIBLE);
        binding.moodMask.setVisibility(View.GONE);
        binding.time.setVisibility(View.VISIBLE);
        binding.timeMask.setVisibility(View.GONE);
        binding.horoscopeContent.setVisibility(View.VISIBLE);
        binding.fullExplanationMask.setVisibility(View.GONE);
        binding.unlock.setVisibility(View.GONE);
        binding.lucky1.setVisibility(View.VISIBLE);
        binding.lucky2.setVisibility(View.VISIBLE);
        binding.lucky3.setVisibility(View.VISIBLE);
        binding.luckyActivityMask.setVisibility(View.GONE);
        binding.unlucky1.setVisibility(View.VISIBLE);
        binding.unlucky2.setVisibility(View.VISIBLE);
        binding.unlucky3.setVisibility(View.VISIBLE);
        binding.unluckyActivityMask.setVisibility(View.GONE);
    }


    // Stores the current scores, a set of random text indexes and today's date,
    // unless they were already stored for the sign in question.
    private void saveDailyValues() {
        // Scores are copied first, so every branch below writes the same nine values.
        firstScore = randomScore1; secondScore = randomScore2; thirdScore = randomScore3;
        fourthScore = randomScore4; fifthScore = randomScore5; sixthScore = randomScore6;
        seventhScore = randomScore7; eighthScore = randomScore8; ninthScore = randomScore9;
        // Without a stored birth date no month, day or sign is known. Nothing is stored, and month
        // and day stay 0, which stops every fetch.
        if (this.birthDate != null) {
            // Flag set: the sign being viewed comes from a date in a string extra, while the
            // user's own sign still comes from the birth date.
            if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                // Birth date parts at index 1 and 2 are parsed as month and day, so parts [_, 7,
                // 15] give signFor(7, 15). Fewer parts or non-numeric text throw here.
                String[] split = this.birthDate.split(StringDecoder.decode(""));
                this.birthSign = FortuneText.signFor(Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                // dateKey is set only on this path, which is why its readers all sit behind the
                // flag check.
                this.dateKey = this.birthSign;
                // The string extra is split twice: its second piece is split again, and the first
                // two parts become month and day. A missing extra, too few parts or non-numeric
                // parts throw.
                String[] split2 = getIntent().getStringExtra(StringDecoder.decode("")).split(StringDecoder.decode(""))[1]
                        .split(StringDecoder.decode(""));
                this.month = Integer.parseInt(split2[0]);
                this.day = Integer.parseInt(split2[1]);
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + this.month + StringDecoder.decode("") + this.day);
                // When the viewed sign is the user's own, the scores and the date are stored only
                // if a stored int reads 0 and today is not yet marked. Either way the method
                // returns here, so the constant chain below is never reached for the own sign.
                if (this.birthSign.equals(FortuneText.signFor(this.month, this.day))) {
                    // Both conditions must hold. A non-zero stored int alone is enough to skip
                    // storing.
                    if (IndexPicker.getInt(StringDecoder.decode(""), 0) == 0 && !isDayMarked1()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        // Today's date is formatted and stored as the day mark that the
                        // isDayMarked checks compare against.
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                        IndexPicker.putString(StringDecoder.decode(""), format);
                        // This path stores no random text indexes, unlike every other storing path
                        // in the method.
                        return;
                    }
                    return;
                }
                // Otherwise the viewed sign is tested against constants in order. Each match
                // stores the scores, fresh text indexes and the date, unless its own isDayMarked
                // check is already true, and then returns.
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    // Once today is marked, this sign's stored values stay fixed for the rest of
                    // the day.
                    if (!isDayMarked2()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        // Cleared so that the duplicate test only sees this draw.
                        this.randomIndexes.clear();
                        // Each draw is Math.random() times the length, truncated. With 40 texts,
                        // 0.37 gives 14, and every result lies in 0..length-1.
                        int length = FortuneText.texts.length;
                        for (int i = 0; i < 20; i++) {
                            int random = (int) (Math.random() * length);
                            // Duplicates are skipped rather than redrawn, so twenty draws leave
                            // between one and twenty distinct indexes.
                            if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                                this.randomIndexes.add(Integer.valueOf(random));
                            }
                        }
                        // Eighteen writes follow, all using positions 0 to 6 of the list, so it
                        // must hold at least seven entries. Positions 0 to 5 are each written more
                        // than once.
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        // The date is written after the values, as the last step of the store.
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                        IndexPicker.putString(StringDecoder.decode(""), format);
                        return;
                    }
                    return;
                }
                // Next constant, gated by isDayMarked3, with the same store sequence.
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    // Skipped when today is already marked.
                    if (!isDayMarked3()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        // Fresh draw for this sign; the previous list content is discarded.
                        this.randomIndexes.clear();
                        int length = FortuneText.texts.length;
                        // Twenty tries over the texts, keeping only unseen indexes.
                        for (int i = 0; i < 20; i++) {
                            int random = (int) (Math.random() * length);
                            if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                                this.randomIndexes.add(Integer.valueOf(random));
                            }
                        }
                        // Same eighteen writes from list positions 0 to 6.
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                        IndexPicker.putString(StringDecoder.decode(""), format);
                        return;
                    }
                    return;
                }
                // Next constant, gated by isDayMarked4.
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isDayMarked4()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        // List reset before the draw.
                        this.randomIndexes.clear();
                        int length = FortuneText.texts.length;
                        // Same bounded draw: indexes stay below FortuneText.texts.length.
                        for (int i = 0; i < 20; i++) {
                            int random = (int) (Math.random() * length);
                            if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                                this.randomIndexes.add(Integer.valueOf(random));
                            }
                        }
                        // Same write order as the branches above.
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                        IndexPicker.putString(StringDecoder.decode(""), format);
                        return;
                    }
                    return;
                }
                // Next constant, gated by isDayMarked5.
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isDayMarked5()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        // Reset then redraw, as before.
                        this.randomIndexes.clear();
                        int length = FortuneText.texts.length;
                        for (int i = 0; i < 20; i++) {
                            int random = (int) (Math.random() * length);
                            if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                                this.randomIndexes.add(Integer.valueOf(random));
                            }
                        }
                        // Uses list positions 0 to 6 again.
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                        IndexPicker.putString(StringDecoder.decode(""), format);
                        return;
                    }
                    return;
                }
                // Next constant, gated by isDayMarked6.
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isDayMarked6()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        // Fresh list for this branch.
                        this.randomIndexes.clear();
                        int length = FortuneText.texts.length;
                        for (int i = 0; i < 20; i++) {
                            int random = (int) (Math.random() * length);
                            if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                                this.randomIndexes.add(Integer.valueOf(random));
                            }
                        }
                        // Same eighteen writes.
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                        IndexPicker.putString(StringDecoder.decode(""), format);
                        return;
                    }
                    return;
                }
                // Next constant, gated by isDayMarked7.
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isDayMarked7()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        // Draw restarts from an empty list.
                        this.randomIndexes.clear();
                        int length = FortuneText.texts.length;
                        for (int i = 0; i < 20; i++) {
                            int random = (int) (Math.random() * length);
                            if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                                this.randomIndexes.add(Integer.valueOf(random));
                            }
                        }
                        // Same writes from the first seven positions.
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                        IndexPicker.putString(StringDecoder.decode(""), format);
                        return;
                    }
                    return;
                }
                // Next constant, gated by isDayMarked8.
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isDayMarked8()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        // Cleared before drawing.
                        this.randomIndexes.clear();
                        int length = FortuneText.texts.length;
                        for (int i = 0; i < 20; i++) {
                            int random = (int) (Math.random() * length);
                            if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                                this.randomIndexes.add(Integer.valueOf(random));
                            }
                        }
                        // Same write order.
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                        IndexPicker.putString(StringDecoder.decode(""), format);
                        return;
                    }
                    return;
                }
                // Next constant, gated by isDayMarked9.
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isDayMarked9()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        // Fresh draw.
                        this.randomIndexes.clear();
                        int length = FortuneText.texts.length;
                        for (int i = 0; i < 20; i++) {
                            int random = (int) (Math.random() * length);
                            if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                                this.randomIndexes.add(Integer.valueOf(random));
                            }
                        }
                        // Same eighteen writes.
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                        IndexPicker.putString(StringDecoder.decode(""), format);
                        return;
                    }
                    return;
                }
                // Next constant, gated by isDayMarked10.
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isDayMarked10()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        // List reset.
                        this.randomIndexes.clear();
                        int length = FortuneText.texts.length;
                        for (int i = 0; i < 20; i++) {
                            int random = (int) (Math.random() * length);
                            if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                                this.randomIndexes.add(Integer.valueOf(random));
                            }
                        }
                        // Same writes from positions 0 to 6.
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                        IndexPicker.putString(StringDecoder.decode(""), format);
                        return;
                    }
                    return;
                }
                // Next constant, gated by isDayMarked11.
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isDayMarked11()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        // Fresh draw again.
                        this.randomIndexes.clear();
                        int length = FortuneText.texts.length;
                        for (int i = 0; i < 20; i++) {
                            int random = (int) (Math.random() * length);
                            if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                                this.randomIndexes.add(Integer.valueOf(random));
                            }
                        }
                        // Same write order.
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                        IndexPicker.putString(StringDecoder.decode(""), format);
                        return;
                    }
                    return;
                }
                // This constant's block has no return statements, because nothing follows the
                // if/else-if in this branch.
                if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode(""))) {
                    if (!isDayMarked12()) {
                        IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                        IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                        // List reset for this sign.
                        this.randomIndexes.clear();
                        int length = FortuneText.texts.length;
                        for (int i = 0; i < 20; i++) {
                            int random = (int) (Math.random() * length);
                            if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                                this.randomIndexes.add(Integer.valueOf(random));
                            }
                        }
                        // Same eighteen writes.
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                        IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                        IndexPicker.putString(StringDecoder.decode(""), format);
                    }
                } else if (FortuneText.signFor(this.month, this.day).equals(StringDecoder.decode("")) && !isDayMarked13()) {
                    IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                    // Same reset and draw as the other constants.
                    this.randomIndexes.clear();
                    int length = FortuneText.texts.length;
                    for (int i = 0; i < 20; i++) {
                        int random = (int) (Math.random() * length);
                        if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                            this.randomIndexes.add(Integer.valueOf(random));
                        }
                    }
                    // Same writes from the first seven positions.
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                    String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                    IndexPicker.putString(StringDecoder.decode(""), format);
                }
            } else {
                // Without the flag, month and day come straight from the birth date, so initEvent
                // then fetches the user's own sign.
                String[] split3 = this.birthDate.split(StringDecoder.decode(""));
                this.month = Integer.parseInt(split3[1]);
                this.day = Integer.parseInt(split3[2]);
                // Only isDayMarked1 gates this path. Unlike the flagged own-sign path, it also
                // stores random text indexes.
                if (!isDayMarked1()) {
                    IndexPicker.putInt(StringDecoder.decode(""), this.firstScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.secondScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.thirdScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.fourthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.fifthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.sixthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.seventhScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.eighthScore);
                    IndexPicker.putInt(StringDecoder.decode(""), this.ninthScore);
                    this.randomIndexes.clear();
                    int length = FortuneText.texts.length;
                    // Logs the text count, the upper bound of the draw.
                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + length);
                    for (int i = 0; i < 20; i++) {
                        int random = (int) (Math.random() * length);
                        if (!this.randomIndexes.contains(Integer.valueOf(random))) {
                            this.randomIndexes.add(Integer.valueOf(random));
                        }
                    }
                    // Same eighteen writes as the flagged paths.
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(6).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(2).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(1).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(4).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(5).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(3).intValue());
                    IndexPicker.putInt(StringDecoder.decode(""), this.randomIndexes.get(0).intValue());
                    String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
                    IndexPicker.putString(StringDecoder.decode(""), format);
                }
            }
        }
    }

    /**
     * Wires the click handlers: the unlock button (reward flow or subscription screen), the back
     * button (ad, then leave), and the three day boxes to their fetch handlers.
     */
    @Override
    protected void initView() {
        binding.unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reward path needs all four tests: not active, not blocked by
                // StrategyManager, one stored flag false and another true. Failing any of them
                // opens the subscription screen instead.
                if (!AppStateUtil.isActive() && !StrategyManager.shouldBlock() &&
                        !IndexPicker.getBoolean(StringDecoder.decode(""), false)
                        && IndexPicker.getBoolean(StringDecoder.decode(""), false)) {
                    // Stores false under a flag key before the tap is counted.
                    IndexPicker.putBoolean(StringDecoder.decode(""), false);
                    // The count is read fresh from storage rather than from the field.
                    clickCount = IndexPicker.getInt(StringDecoder.decode(""), 0);
                    // Taps are capped at 5: with a stored count of 4 the tap stores 5 and
                    // launches. With 5 a qualifying tap only writes the flag, and nothing opens.
                    if (clickCount < 5) {
                        // 更新点击次数
                        clickCount++;
                        IndexPicker.putInt(StringDecoder.decode(""), clickCount);
                        FeatureLauncher.launch(DailyHoroscopeActivity.this, "");
                    }
                } else {
                    // Any tap that fails the conditions above opens the subscription screen, with
                    // this activity, a decoded constant and false.
                    PPBaseSubsActivity.startSubscribe(DailyHoroscopeActivity.this, StringDecoder.decode(""), false);
                }
            }
        });

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interstitial is requested before leaving, on both paths.
                InterstitialAdManager.getInstance().showAd();
                // With the flag, the activity just finishes. Without it, MainActivity is started
                // and this activity stays on the back stack.
                if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                    finish();
                } else {
                    Intent intent = new Intent(DailyHoroscopeActivity.this, MainActivity.class);
                    safeStartActivity(DailyHoroscopeActivity.this, intent);
                }
            }

            // Logs the call and skips a null intent before starting the activity
            public void safeStartActivity(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                // A null intent is ignored rather than passed to startActivity.
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }
        });

        // Method references bind the handlers; each receives the clicked view, which none of them
        // read.
        binding.today.setOnClickListener(this::selectFirstDay);

        binding.yesterday.setOnClickListener(this::selectSecondDay);

        binding.tomorrow.setOnClickListener(this::onTomorrowClick);
    }

    /**
     * Formats the current time with a date pattern and compares it, ignoring case, to a stored
     * string whose default is empty. True means the stored mark equals today's formatted date.
     * saveDailyValues uses this check on its own-sign path and on its no-flag path.
     */
    public boolean isDayMarked1() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        // format(Object) takes the long from getTime() as a Number of milliseconds.
        String today = dateFormat.format(new Date().getTime());
        // The fallback for a missing stored value is an empty string.
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Same structure as isDayMarked1; saveDailyValues uses it for the first constant in its chain.
     */
    public boolean isDayMarked2() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Same check, used for the second constant in saveDailyValues.
     */
    public boolean isDayMarked3() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Same check, used for the third constant.
     */
    public boolean isDayMarked4() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Same check, used for the fourth constant.
     */
    public boolean isDayMarked5() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Same check, used for the fifth constant.
     */
    public boolean isDayMarked6() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Same check, used for the sixth constant.
     */
    public boolean isDayMarked7() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Same check, used for the seventh constant.
     */
    public boolean isDayMarked8() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Same check, used for the eighth constant.
     */
    public boolean isDayMarked9() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Same check, used for the ninth constant.
     */
    public boolean isDayMarked10() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Same check, used for the tenth constant.
     */
    public boolean isDayMarked11() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Same check, used for the eleventh constant.
     */
    public boolean isDayMarked12() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Same check, used in the final else-if of saveDailyValues' chain.
     */
    public boolean isDayMarked13() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String today = dateFormat.format(new Date().getTime());
        boolean isToday = IndexPicker.getString(StringDecoder.decode(""), "").equalsIgnoreCase(today);
        return isToday;
    }

    /**
     * Inflates the layout and makes its root the content view. This must run before initView and
     * initEvent, which use the binding field set here.
     */
    @Override
    protected void initLayout() {
        binding = ActivityDailyHoroscopeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    /**
     * Nothing to load here; all data setup happens in initEvent.
     */
    @Override
    protected void initData() {
    }
    /**
     * Entry path: status bar setup, loading, birth date, nine score draws, bar setup, the today
     * highlight, saveDailyValues, the unlock animation, and finally the fetch for the computed
     * sign. Masking here follows isUnlocked, and whether the flag is set and the sign is the
     * user's own.
     */
    @Override
    protected void initEvent() {
        // Binds the status bar placeholder view in the layout to ImmersionBar.
        ImmersionBar.with(this)
                .statusBarView(binding.statusBar)
                .init();
        // dismissLoading runs only inside the fetch callbacks, so loading lasts until the request
        // ends.
        showLoading();

        // The second argument is the fallback passed when nothing is stored.
        birthDate = IndexPicker.getString(StringDecoder.decode(""), StringDecoder.decode(""));
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + birthDate);

        // Reset here so the first onResume after creation only marks the screen as loaded.
        isLoaded = false;

        // Random values from minScore to maxScore (inclusive)
        randomScore1 = minScore + (int) (Math.random() * (maxScore - minScore + 1));
        // Span is 95 - 68 + 1 = 28. Math.random() of 0.5 gives 14 and a score of 82; 0.999 gives
        // 27 and 95; 0.0 gives 68.
        randomScore2 = minScore + (int) (Math.random() * (maxScore - minScore + 1));
        randomScore3 = minScore + (int) (Math.random() * (maxScore - minScore + 1));
        randomScore4 = minScore + (int) (Math.random() * (maxScore - minScore + 1));
        randomScore5 = minScore + (int) (Math.random() * (maxScore - minScore + 1));
        randomScore6 = minScore + (int) (Math.random() * (maxScore - minScore + 1));
        randomScore7 = minScore + (int) (Math.random() * (maxScore - minScore + 1));
        randomScore8 = minScore + (int) (Math.random() * (maxScore - minScore + 1));
        randomScore9 = minScore + (int) (Math.random() * (maxScore - minScore + 1));

        // Bars start at 0 with neutral colours until a filler applies stored values.
        binding.progressLove.setup(0, R.color.white, R.color.gg_color,R.color.gg_color);
        binding.progressHealth.setup(0, R.color.white,R.color.gg_color,R.color.gg_color);
        binding.progressCareer.setup(0, R.color.white, R.color.gg_color,R.color.gg_color);

        // Today is the default selection when the screen opens.
        binding.today.setBackgroundResource(R.drawable.choose_horoscope_day_box);
        binding.yesterday.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);
        binding.tomorrow.setBackgroundResource(R.drawable.no_choose_horoscope_day_box);

        binding.today.setTextColor(getResources().getColor(R.color.white));
        binding.yesterday.setTextColor(getResources().getColor(R.color.mine_content_color));
        binding.tomorrow.setTextColor(getResources().getColor(R.color.mine_content_color));

        // This call must come after the nine draws, since it copies them. It must also come before
        // the fetch, since it sets month, day and dateKey, which are read below.
        saveDailyValues();

        // Repeating animation on the unlock view
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                binding.unlock,
                StringDecoder.decode(""),
                0F, 60F, -60F
        );
        // REVERSE with INFINITE repeats plays the 0, 60, -60 values and back, one second per pass,
        // with no end.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.start();
        // Kept in the field because an infinite animator never stops by itself; onDestroy cancels
        // it.
        unlockAnimator = animator;

        // With no stored birth date, month and day are still 0, so no request goes out.
        if (month != 0 && day != 0) {
            sign = FortuneText.signFor(month, day);

            for (int i = 0; i < FortuneText.signNames.length; i++) {
                if(sign.equals(FortuneText.signNames[i])){
                    binding.name.setText(sign);
                    binding.dateBirth.setText(FortuneText.dateRanges[i]);
                    binding.headPortrait.setImageResource(FortuneText.signImages[i]);

                    // getDailyHoroscope is the same endpoint the tomorrow box uses.
                    HoroscopeApiProvider.getService().getDailyHoroscope(sign, StringDecoder.decode("")).enqueue(new Callback<HoroscopeResponse>() {
                        @Override
                        public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response) {
                            // Loading ends before the status check, so error responses clear it
                            // too.
                            dismissLoading();
                            if (response.isSuccessful()) {
                                // The flag picks between the own-sign and other-sign rules;
                                // without it only the unlocked state matters.
                                boolean isHoroscope = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
                                if(isHoroscope){
                                    // Own sign: dateKey is non-null because it was set along with
                                    // the flag.
                                    if(dateKey.equals(FortuneText.signFor(month, day))){
                                        // isUnlocked decides here, not isPremium or isVip as in
                                        // the day handlers.
                                        if(AppStateUtil.isUnlocked()){
                                            // 显示完整内容
                                            binding.progressLove.setVisibility(View.VISIBLE);
                                            binding.progressLoveMask.setVisibility(View.GONE);
                                            binding.progressHealth.setVisibility(View.VISIBLE);
                                            binding.progressHealthMask.setVisibility(View.GONE);
                                            binding.progressCareer.setVisibility(View.VISIBLE);
                                            binding.progressCareerMask.setVisibility(View.GONE);

                                            binding.color.setVisibility(View.VISIBLE);
                                            binding.colorMask.setVisibility(View.GONE);
                                            binding.number.setVisibility(View.VISIBLE);
                                            binding.numberMask.setVisibility(View.GONE);
                                            binding.mood.setVisibility(View.VISIBLE);
                                            binding.moodMask.setVisibility(View.GONE);
                                            binding.time.setVisibility(View.VISIBLE);
                                            binding.timeMask.setVisibility(View.GONE);

                                            binding.horoscopeContent.setVisibility(View.VISIBLE);
                                            binding.fullExplanationMask.setVisibility(View.GONE);
                                            binding.unlock.setVisibility(View.GONE);

                                            binding.lucky1.setVisibility(View.VISIBLE);
                                            binding.lucky2.setVisibility(View.VISIBLE);
                                            binding.lucky3.setVisibility(View.VISIBLE);
                                            binding.luckyActivityMask.setVisibility(View.GONE);

                                            binding.unlucky1.setVisibility(View.VISIBLE);
                                            binding.unlucky2.setVisibility(View.VISIBLE);
                                            binding.unlucky3.setVisibility(View.VISIBLE);
                                            binding.unluckyActivityMask.setVisibility(View.GONE);

                                        }else{
                                            // 隐藏完整内容
                                            binding.progressLove.setVisibility(View.VISIBLE);
                                            // Locked on the own sign: bars, colour, number, mood
                                            // and time stay visible, and only the full text and
                                            // lucky lists are masked.
                                            binding.progressLoveMask.setVisibility(View.GONE);
                                            binding.progressHealth.setVisibility(View.VISIBLE);
                                            binding.progressHealthMask.setVisibility(View.GONE);
                                            binding.progressCareer.setVisibility(View.VISIBLE);
                                            binding.progressCareerMask.setVisibility(View.GONE);

                                            binding.color.setVisibility(View.VISIBLE);
                                            binding.colorMask.setVisibility(View.GONE);
                                            binding.number.setVisibility(View.VISIBLE);
                                            binding.numberMask.setVisibility(View.GONE);
                                            binding.mood.setVisibility(View.VISIBLE);
                                            binding.moodMask.setVisibility(View.GONE);
                                            binding.time.setVisibility(View.VISIBLE);
                                            binding.timeMask.setVisibility(View.GONE);

                                            binding.horoscopeContent.setVisibility(View.GONE);
                                            binding.fullExplanationMask.setVisibility(View.VISIBLE);
                                            binding.unlock.setVisibility(View.VISIBLE);

                                            binding.lucky1.setVisibility(View.GONE);
                                            binding.lucky2.setVisibility(View.GONE);
                                            binding.lucky3.setVisibility(View.GONE);
                                            binding.luckyActivityMask.setVisibility(View.VISIBLE);

                                            binding.unlucky1.setVisibility(View.GONE);
                                            binding.unlucky2.setVisibility(View.GONE);
                                            binding.unlucky3.setVisibility(View.GONE);
                                            binding.unluckyActivityMask.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                        // Other sign: the unlocked state decides alone.
                                        if(AppStateUtil.isUnlocked()){
                                            // 显示完整内容
                                            binding.progressLove.setVisibility(View.VISIBLE);
                                            // Unlocked shows everything, as in the own-sign case.
                                            binding.progressLoveMask.setVisibility(View.GONE);
                                            binding.progressHealth.setVisibility(View.VISIBLE);
                                            binding.progressHealthMask.setVisibility(View.GONE);
                                            binding.progressCareer.setVisibility(View.VISIBLE);
                                            binding.progressCareerMask.setVisibility(View.GONE);

                                            binding.color.setVisibility(View.VISIBLE);
                                            binding.colorMask.setVisibility(View.GONE);
                                            binding.number.setVisibility(View.VISIBLE);
                                            binding.numberMask.setVisibility(View.GONE);
                                            binding.mood.setVisibility(View.VISIBLE);
                                            binding.moodMask.setVisibility(View.GONE);
                                            binding.time.setVisibility(View.VISIBLE);
                                            binding.timeMask.setVisibility(View.GONE);

                                            binding.horoscopeContent.setVisibility(View.VISIBLE);
                                            binding.fullExplanationMask.setVisibility(View.GONE);
                                            binding.unlock.setVisibility(View.GONE);

                                            binding.lucky1.setVisibility(View.VISIBLE);
                                            binding.lucky2.setVisibility(View.VISIBLE);
                                            binding.lucky3.setVisibility(View.VISIBLE);
                                            binding.luckyActivityMask.setVisibility(View.GONE);

                                            binding.unlucky1.setVisibility(View.VISIBLE);
                                            binding.unlucky2.setVisibility(View.VISIBLE);
                                            binding.unlucky3.setVisibility(View.VISIBLE);
                                            binding.unluckyActivityMask.setVisibility(View.GONE);
                                        }else{
                                            // 隐藏完整内容
                                            binding.progressLove.setVisibility(View.VISIBLE);
                                            // Locked on another sign: bars stay visible, but
                                            // colour, number, mood and time are masked too, which
                                            // is stricter than the own-sign case.
                                            binding.progressLoveMask.setVisibility(View.GONE);
                                            binding.progressHealth.setVisibility(View.VISIBLE);
                                            binding.progressHealthMask.setVisibility(View.GONE);
                                            binding.progressCareer.setVisibility(View.VISIBLE);
                                            binding.progressCareerMask.setVisibility(View.GONE);

                                            binding.color.setVisibility(View.GONE);
                                            binding.colorMask.setVisibility(View.VISIBLE);
                                            binding.number.setVisibility(View.GONE);
                                            binding.numberMask.setVisibility(View.VISIBLE);
                                            binding.mood.setVisibility(View.GONE);
                                            binding.moodMask.setVisibility(View.VISIBLE);
                                            binding.time.setVisibility(View.GONE);
                                            binding.timeMask.setVisibility(View.VISIBLE);

                                            binding.horoscopeContent.setVisibility(View.GONE);
                                            binding.fullExplanationMask.setVisibility(View.VISIBLE);
                                            binding.unlock.setVisibility(View.VISIBLE);

                                            binding.lucky1.setVisibility(View.GONE);
                                            binding.lucky2.setVisibility(View.GONE);
                                            binding.lucky3.setVisibility(View.GONE);
                                            binding.luckyActivityMask.setVisibility(View.VISIBLE);

                                            binding.unlucky1.setVisibility(View.GONE);
                                            binding.unlucky2.setVisibility(View.GONE);
                                            binding.unlucky3.setVisibility(View.GONE);
                                            binding.unluckyActivityMask.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else{
                                    // No flag: only the unlocked state decides.
                                    if(AppStateUtil.isUnlocked()){
                                        // 显示完整内容
                                        binding.progressLove.setVisibility(View.VISIBLE);
                                        binding.progressLoveMask.setVisibility(View.GONE);
                                        binding.progressHealth.setVisibility(View.VISIBLE);
                                        binding.progressHealthMask.setVisibility(View.GONE);
                                        binding.progressCareer.setVisibility(View.VISIBLE);
                                        binding.progressCareerMask.setVisibility(View.GONE);

                                        binding.color.setVisibility(View.VISIBLE);
                                        binding.colorMask.setVisibility(View.GONE);
                                        binding.number.setVisibility(View.VISIBLE);
                                        binding.numberMask.setVisibility(View.GONE);
                                        binding.mood.setVisibility(View.VISIBLE);
                                        binding.moodMask.setVisibility(View.GONE);
                                        binding.time.setVisibility(View.VISIBLE);
                                        binding.timeMask.setVisibility(View.GONE);

                                        binding.horoscopeContent.setVisibility(View.VISIBLE);
                                        binding.fullExplanationMask.setVisibility(View.GONE);
                                        binding.unlock.setVisibility(View.GONE);

                                        binding.lucky1.setVisibility(View.VISIBLE);
                                        binding.lucky2.setVisibility(View.VISIBLE);
                                        binding.lucky3.setVisibility(View.VISIBLE);
                                        binding.luckyActivityMask.setVisibility(View.GONE);

                                        binding.unlucky1.setVisibility(View.VISIBLE);
                                        binding.unlucky2.setVisibility(View.VISIBLE);
                                        binding.unlucky3.setVisibility(View.VISIBLE);
                                        binding.unluckyActivityMask.setVisibility(View.GONE);
                                    }else{
                                        // 隐藏完整内容
                                        binding.progressLove.setVisibility(View.VISIBLE);
                                        // Locked without the flag: the same partial masking as the
                                        // own-sign case, hiding only the full text and the lucky
                                        // lists.
                                        binding.progressLoveMask.setVisibility(View.GONE);
                                        binding.progressHealth.setVisibility(View.VISIBLE);
                                        binding.progressHealthMask.setVisibility(View.GONE);
                                        binding.progressCareer.setVisibility(View.VISIBLE);
                                        binding.progressCareerMask.setVisibility(View.GONE);

                                        binding.color.setVisibility(View.VISIBLE);
                                        binding.colorMask.setVisibility(View.GONE);
                                        binding.number.setVisibility(View.VISIBLE);
                                        binding.numberMask.setVisibility(View.GONE);
                                        binding.mood.setVisibility(View.VISIBLE);
                                        binding.moodMask.setVisibility(View.GONE);
                                        binding.time.setVisibility(View.VISIBLE);
                                        binding.timeMask.setVisibility(View.GONE);

                                        binding.horoscopeContent.setVisibility(View.GONE);
                                        binding.fullExplanationMask.setVisibility(View.VISIBLE);
                                        binding.unlock.setVisibility(View.VISIBLE);

                                        binding.lucky1.setVisibility(View.GONE);
                                        binding.lucky2.setVisibility(View.GONE);
                                        binding.lucky3.setVisibility(View.GONE);
                                        binding.luckyActivityMask.setVisibility(View.VISIBLE);

                                        binding.unlucky1.setVisibility(View.GONE);
                                        binding.unlucky2.setVisibility(View.GONE);
                                        binding.unlucky3.setVisibility(View.GONE);
                                        binding.unluckyActivityMask.setVisibility(View.VISIBLE);
                                    }
                                }

                                // 绑定数据到 UI
                                binding.color.setText(response.body().getColor());
                                // Texts are filled in every visibility case, so a later reveal
                                // needs no new request.
                                binding.number.setText(response.body().getNumber());
                                binding.mood.setText(response.body().getMood());
                                binding.time.setText(response.body().getTime());
                                binding.horoscopeContent.setText(response.body().getHoroscopeContent());

                                // Bars and lucky texts come from stored values through
                                // refreshHoroscopeViews.
                                refreshHoroscopeViews();
                            }
                        }
                        @Override
                        public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                            // Failure ends loading, logs the message and shows a short toast; the
                            // views keep their initial state.
                            dismissLoading();
                            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + t.getMessage());
                            Toast.makeText(DailyHoroscopeActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
    }


    /**
     * Reads the stored tap count on every resume. A positive count with a stored flag true posts
     * intentExtra after three seconds. A resume with isLoaded true and a count of 0 or less
     * refreshes the interstitial and posts showDefaultLayout after two seconds. The first resume
     * after creation only sets isLoaded to true.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Both fields get the same stored value; freeCount is what intentExtra decrements.
        freeCount = clickCount = IndexPicker.getInt(StringDecoder.decode(""),0);
        if(clickCount > 0){
            // Only with the flag is the reveal scheduled; marking isLoaded true here means later
            // resumes take the returning-screen path.
            if(IndexPicker.getBoolean(StringDecoder.decode(""), false)){
                isLoaded = true;
                // Posted on the main looper, so intentExtra runs on the UI thread three seconds
                // later.
                new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
                    intentExtra();
                }, 3000);
            }
        }

        // Trace: first resume with a count of 0 has isLoaded false, so only the else-if runs. A
        // later resume with a count of 0 reaches this branch. A count of 2 skips both branches
        // here.
        if (isLoaded && clickCount <= 0) {
            // The ad is refreshed before the delayed reveal.
            InterstitialAdManager.getInstance().refresh();
            // Two seconds later every section is shown.
            new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
                showDefaultLayout();
            }, 2000);
        } else if (!isLoaded) {
            // Marks the screen as shown so the next resume can take the branch above.
            isLoaded = true;
        }

    }

    /**
     * Cancels the endless animation before the activity goes away, then drops the reference.
     */
    @Override
    protected void onDestroy() {
        if (unlockAnimator != null) {
            unlockAnimator.cancel();
            unlockAnimator = null;
        }
        // Superclass teardown runs after the animator is cancelled.
        super.onDestroy();
    }

    /**
     * Replaces the default back handling. With the flag it just finishes; without it, MainActivity
     * is started first and then this activity finishes.
     */
    @Override
    public void onBackPressed() {
        boolean isHoroscope = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if(isHoroscope){
            finish();
        }else{
            Intent mainIntent = new Intent(DailyHoroscopeActivity.this, MainActivity.class);
            // Starts MainActivity through the null-guarded helper below.
            startActivitySafely(DailyHoroscopeActivity.this, mainIntent);
            // Finished here, unlike the back button, which leaves this activity on the stack.
            finish();
        }
    }

    /**
     * Logs the call, ignores a null intent, and otherwise starts it from the given activity.
     */
    public static void startActivitySafely(Activity context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
