/*
 * Binds the daily horoscope layout and exposes its labels, mask images, progress bars, lucky and
 * unlucky text views, day buttons and divider views as typed final fields. Either inflate overload
 * inflates R.layout.activity_daily_horoscope and passes the root to bind. bind checks many more
 * child ids than the class keeps as fields: some views, such as the career, health and love
 * labels, the image views next to the masks and three inner ConstraintLayouts, are only required
 * to exist. The first absent child, in the order bind checks them, aborts binding with an
 * exception naming that resource.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import strings.StringDecoder;

import com.example.palmprints.util.view.MyTextView;
import com.example.palmprints.util.view.ProgressBarView;
import com.palm.palmreader.fortuneteller.R;


public final class ActivityDailyHoroscopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView color;

  @NonNull
  public final ImageView colorMask;

  @NonNull
  public final TextView dateBirth;

  @NonNull
  public final ImageView fullExplanationMask;

  @NonNull
  public final ImageView headPortrait;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView horoscopeContent;

  /**
   * One of three MyTextView fields paired with the unlucky1 to unlucky3 trio below. bind requires
   * all six to exist and be of that class.
   */
  @NonNull
  public final MyTextView lucky1;

  @NonNull
  public final MyTextView lucky2;

  @NonNull
  public final MyTextView lucky3;

  @NonNull
  public final ImageView luckyActivityMask;

  @NonNull
  public final TextView mood;

  @NonNull
  public final ImageView moodMask;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView numberMask;

  /**
   * The three ProgressBarView fields, progressCareer, progressHealth and progressLove, each have
   * an ImageView field named with a Mask suffix. bind checks each bar just before its mask, with
   * progress_layout in between.
   */
  @NonNull
  public final ProgressBarView progressCareer;

  @NonNull
  public final ImageView progressCareerMask;

  @NonNull
  public final ProgressBarView progressHealth;

  @NonNull
  public final ImageView progressHealthMask;

  @NonNull
  public final ProgressBarView progressLove;

  @NonNull
  public final ImageView progressLoveMask;

  @NonNull
  public final View statusBar;

  /**
   * Holds the view whose id comes from androidx.media.R rather than the app's R class.
   */
  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView timeMask;

  /**
   * today, tomorrow and yesterday are Buttons, so a layout that declares any of them as a plain
   * view of another class fails the cast in bind.
   */
  @NonNull
  public final Button today;

  @NonNull
  public final Button tomorrow;

  @NonNull
  public final ImageView unlock;

  @NonNull
  public final MyTextView unlucky1;

  @NonNull
  public final MyTextView unlucky2;

  @NonNull
  public final MyTextView unlucky3;

  @NonNull
  public final ImageView unluckyActivityMask;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final Button yesterday;

  /**
   * Receives every view bind found, in bind's lookup order. Only part of them are assigned to
   * fields: career, colorImg, explanationImg, fullExplanation, health, horoscopeContentLayout,
   * horoscopeElement, love, luckNumber, luckyActivity, moodImg, numberImg, progressLayout, timeImg
   * and unluckyActivity are dropped after the call. The parameter list and the argument list in
   * bind must stay in the same order, because several neighbouring parameters share a type and a
   * swap would still compile.
   */
  private ActivityDailyHoroscopeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView career, @NonNull TextView color, @NonNull ImageView colorImg,
      @NonNull ImageView colorMask, @NonNull TextView dateBirth, @NonNull ImageView explanationImg,
      @NonNull TextView fullExplanation, @NonNull ImageView fullExplanationMask,
      @NonNull ImageView headPortrait, @NonNull TextView health, @NonNull View horizontalLine,
      @NonNull TextView horoscopeContent, @NonNull ConstraintLayout horoscopeContentLayout,
      @NonNull ConstraintLayout horoscopeElement, @NonNull TextView love,
      @NonNull TextView luckNumber, @NonNull MyTextView lucky1, @NonNull MyTextView lucky2,
      @NonNull MyTextView lucky3, @NonNull TextView luckyActivity, @NonNull ImageView luckyActivityMask,
      @NonNull TextView mood, @NonNull ImageView moodImg, @NonNull ImageView moodMask,
      @NonNull TextView name, @NonNull TextView number, @NonNull ImageView numberImg,
      @NonNull ImageView numberMask, @NonNull ProgressBarView progressCareer,
      @NonNull ImageView progressCareerMask, @NonNull ProgressBarView progressHealth,
      @NonNull ImageView progressHealthMask, @NonNull ConstraintLayout progressLayout,
      @NonNull ProgressBarView progressLove, @NonNull ImageView progressLoveMask,
      @NonNull View statusBar, @NonNull TextView time, @NonNull ImageView timeImg,
      @NonNull ImageView timeMask, @NonNull Button today, @NonNull Button tomorrow,
      @NonNull ImageView unlock, @NonNull MyTextView unlucky1, @NonNull MyTextView unlucky2,
      @NonNull MyTextView unlucky3, @NonNull TextView unluckyActivity,
      @NonNull ImageView unluckyActivityMask, @NonNull View verticalLine,
      @NonNull Button yesterday) {
    // Each assignment copies a reference bind already checked against null, which is why every
    // field can be declared non-null.
    this.rootView = rootView;
    this.back = back;
    this.color = color;
    this.colorMask = colorMask;
    this.dateBirth = dateBirth;
    this.fullExplanationMask = fullExplanationMask;
    this.headPortrait = headPortrait;
    this.horizontalLine = horizontalLine;
    this.horoscopeContent = horoscopeContent;
    this.lucky1 = lucky1;
    this.lucky2 = lucky2;
    this.lucky3 = lucky3;
    this.luckyActivityMask = luckyActivityMask;
    this.mood = mood;
    this.moodMask = moodMask;
    this.name = name;
    this.number = number;
    this.numberMask = numberMask;
    this.progressCareer = progressCareer;
    this.progressCareerMask = progressCareerMask;
    this.progressHealth = progressHealth;
    this.progressHealthMask = progressHealthMask;
    this.progressLove = progressLove;
    this.progressLoveMask = progressLoveMask;
    this.statusBar = statusBar;
    this.time = time;
    this.timeMask = timeMask;
    this.today = today;
    this.tomorrow = tomorrow;
    this.unlock = unlock;
    this.unlucky1 = unlucky1;
    this.unlucky2 = unlucky2;
    this.unlucky3 = unlucky3;
    this.unluckyActivityMask = unluckyActivityMask;
    this.verticalLine = verticalLine;
    this.yesterday = yesterday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyHoroscopeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so that the result is the layout's root, not
    // the parent. Attaching, if requested, happens separately so that bind still receives that
    // root. Passing attachToParent as true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_daily_horoscope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyHoroscopeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every lookup sets id before it tests the result, so after a break id names exactly the child
    // that was missing. The sequence runs alphabetically by id name, which decides the report when
    // several are missing. For example, if both mood_img and time_img are absent, the message
    // names mood_img.
    missingId: {
      id = R.id.back;
      // findChildViewById searches among the root's children. Its untyped result is cast on
      // assignment, so a wrong view class throws ClassCastException instead of reaching the
      // missing-view path.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.career;
      // Checked for presence only; no field keeps this TextView once the constructor returns.
      TextView career = ViewBindings.findChildViewById(rootView, id);
      if (career == null) {
        break missingId;
      }

      id = R.id.color;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.color_img;
      ImageView colorImg = ViewBindings.findChildViewById(rootView, id);
      if (colorImg == null) {
        break missingId;
      }

      id = R.id.color_mask;
      ImageView colorMask = ViewBindings.findChildViewById(rootView, id);
      if (colorMask == null) {
        break missingId;
      }

      id = R.id.date_birth;
      TextView dateBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateBirth == null) {
        break missingId;
      }

      id = R.id.explanation_img;
      ImageView explanationImg = ViewBindings.findChildViewById(rootView, id);
      if (explanationImg == null) {
        break missingId;
      }

      id = R.id.full_explanation;
      TextView fullExplanation = ViewBindings.findChildViewById(rootView, id);
      if (fullExplanation == null) {
        break missingId;
      }

      id = R.id.full_explanation_mask;
      ImageView fullExplanationMask = ViewBindings.findChildViewById(rootView, id);
      if (fullExplanationMask == null) {
        break missingId;
      }

      id = R.id.head_portrait;
      ImageView headPortrait = ViewBindings.findChildViewById(rootView, id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.health;
      TextView health = ViewBindings.findChildViewById(rootView, id);
      if (health == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.horoscope_content;
      TextView horoscopeContent = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeContent == null) {
        break missingId;
      }

      id = R.id.horoscope_content_layout;
      // This and horoscope_element must resolve to ConstraintLayout instances, or the assignment
      // throws ClassCastException before any null check.
      ConstraintLayout horoscopeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeContentLayout == null) {
        break missingId;
      }

      id = R.id.horoscope_element;
      ConstraintLayout horoscopeElement = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeElement == null) {
        break missingId;
      }

      id = R.id.love;
      TextView love = ViewBindings.findChildViewById(rootView, id);
      if (love == null) {
        break missingId;
      }

      id = R.id.luck_number;
      TextView luckNumber = ViewBindings.findChildViewById(rootView, id);
      if (luckNumber == null) {
        break missingId;
      }

      id = R.id.lucky1;
      // lucky1 to lucky3 are cast to MyTextView, so the layout must declare these ids with that
      // class or a subclass of it.
      MyTextView lucky1 = ViewBindings.findChildViewById(rootView, id);
      if (lucky1 == null) {
        break missingId;
      }

      id = R.id.lucky2;
      MyTextView lucky2 = ViewBindings.findChildViewById(rootView, id);
      if (lucky2 == null) {
        break missingId;
      }

      id = R.id.lucky3;
      MyTextView lucky3 = ViewBindings.findChildViewById(rootView, id);
      if (lucky3 == null) {
        break missingId;
      }

      id = R.id.lucky_activity;
      TextView luckyActivity = ViewBindings.findChildViewById(rootView, id);
      if (luckyActivity == null) {
        break missingId;
      }

      id = R.id.lucky_activity_mask;
      ImageView luckyActivityMask = ViewBindings.findChildViewById(rootView, id);
      if (luckyActivityMask == null) {
        break missingId;
      }

      id = R.id.mood;
      TextView mood = ViewBindings.findChildViewById(rootView, id);
      if (mood == null) {
        break missingId;
      }

      id = R.id.mood_img;
      ImageView moodImg = ViewBindings.findChildViewById(rootView, id);
      if (moodImg == null) {
        break missingId;
      }

      id = R.id.mood_mask;
      ImageView moodMask = ViewBindings.findChildViewById(rootView, id);
      if (moodMask == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_img;
      ImageView numberImg = ViewBindings.findChildViewById(rootView, id);
      if (numberImg == null) {
        break missingId;
      }

      id = R.id.number_mask;
      ImageView numberMask = ViewBindings.findChildViewById(rootView, id);
      if (numberMask == null) {
        break missingId;
      }

      id = R.id.progress_career;
      // Each progress bar lookup must yield a ProgressBarView. The matching mask must yield an
      // ImageView.
      ProgressBarView progressCareer = ViewBindings.findChildViewById(rootView, id);
      if (progressCareer == null) {
        break missingId;
      }

      id = R.id.progress_career_mask;
      ImageView progressCareerMask = ViewBindings.findChildViewById(rootView, id);
      if (progressCareerMask == null) {
        break missingId;
      }

      id = R.id.progress_health;
      ProgressBarView progressHealth = ViewBindings.findChildViewById(rootView, id);
      if (progressHealth == null) {
        break missingId;
      }

      id = R.id.progress_health_mask;
      ImageView progressHealthMask = ViewBindings.findChildViewById(rootView, id);
      if (progressHealthMask == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // progress_layout is required and cast to ConstraintLayout but never stored. A layout
      // without it fails even though no field depends on it.
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_love;
      ProgressBarView progressLove = ViewBindings.findChildViewById(rootView, id);
      if (progressLove == null) {
        break missingId;
      }

      id = R.id.progress_love_mask;
      ImageView progressLoveMask = ViewBindings.findChildViewById(rootView, id);
      if (progressLoveMask == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // This id constant is taken from androidx.media.R, so the layout's time view must carry an
      // id with that same value for the lookup to find it. A miss reports whatever name the
      // resources hold for that id.
      id = androidx.media.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_img;
      ImageView timeImg = ViewBindings.findChildViewById(rootView, id);
      if (timeImg == null) {
        break missingId;
      }

      id = R.id.time_mask;
      ImageView timeMask = ViewBindings.findChildViewById(rootView, id);
      if (timeMask == null) {
        break missingId;
      }

      id = R.id.today;
      // The three day buttons are checked in the order today, tomorrow, then yesterday, as part of
      // the alphabetical sequence.
      Button today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.tomorrow;
      Button tomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tomorrow == null) {
        break missingId;
      }

      id = R.id.unlock;
      ImageView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.unlucky1;
      // The unlucky trio mirrors lucky1 to lucky3 and must also be MyTextView instances.
      MyTextView unlucky1 = ViewBindings.findChildViewById(rootView, id);
      if (unlucky1 == null) {
        break missingId;
      }

      id = R.id.unlucky2;
      MyTextView unlucky2 = ViewBindings.findChildViewById(rootView, id);
      if (unlucky2 == null) {
        break missingId;
      }

      id = R.id.unlucky3;
      MyTextView unlucky3 = ViewBindings.findChildViewById(rootView, id);
      if (unlucky3 == null) {
        break missingId;
      }

      id = R.id.unlucky_activity;
      TextView unluckyActivity = ViewBindings.findChildViewById(rootView, id);
      if (unluckyActivity == null) {
        break missingId;
      }

      id = R.id.unlucky_activity_mask;
      ImageView unluckyActivityMask = ViewBindings.findChildViewById(rootView, id);
      if (unluckyActivityMask == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.yesterday;
      // Last check. Reaching the return below means all required children were found with the
      // expected types.
      Button yesterday = ViewBindings.findChildViewById(rootView, id);
      if (yesterday == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException even after every child was found.
      return new ActivityDailyHoroscopeBinding((ConstraintLayout) rootView, back, career, color,
          colorImg, colorMask, dateBirth, explanationImg, fullExplanation, fullExplanationMask,
          headPortrait, health, horizontalLine, horoscopeContent, horoscopeContentLayout,
          horoscopeElement, love, luckNumber, lucky1, lucky2, lucky3, luckyActivity,
          luckyActivityMask, mood, moodImg, moodMask, name, number, numberImg, numberMask,
          progressCareer, progressCareerMask, progressHealth, progressHealthMask, progressLayout,
          progressLove, progressLoveMask, statusBar, time, timeImg, timeMask, today, tomorrow,
          unlock, unlucky1, unlucky2, unlucky3, unluckyActivity, unluckyActivityMask, verticalLine,
          yesterday);
    }
    // Resolves the failing id to its full resource name. getResourceName throws
    // Resources.NotFoundException if the id is not defined in these resources, which would replace
    // the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the decoded prefix and the resource name. The app therefore
    // stops at bind time, pointing at the absent view, rather than when a field is first used.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
