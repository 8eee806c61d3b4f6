/*
 * Holds typed references to the views of the horoscope screen layout, which include an editable
 * name field, several text and image views and a button. bind finds each expected child under the
 * given root in a fixed order and throws at the first id it cannot find; otherwise it builds the
 * instance. The inflate overloads inflate the layout and pass its root to bind. The root must be a
 * ConstraintLayout, which is the type bind casts it to and getRoot returns.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

/**
 * Every field is final and assigned once by the private constructor, so a binding never switches
 * to other views after bind.
 */
public final class ActivityHoroscopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView female;

  @NonNull
  public final ImageView genderArrow;

  @NonNull
  public final TextView male;

  /**
   * The one editable view in this binding; whatever the user types is read through its getText.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView nonBinary;

  @NonNull
  public final TextView reviseDate;

  /**
   * Typed as a ConstraintLayout container, so only layout and View methods are available on it,
   * not the adapter or selection API of a Spinner widget.
   */
  @NonNull
  public final ConstraintLayout spinner;

  @NonNull
  public final TextView spinnerValue;

  @NonNull
  public final View statusBar;

  /**
   * Filled from the id time taken from androidx.media.R, not from the app's own R class that
   * supplies the other ids.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView timeImg;

  /**
   * Held as a plain View, like statusBar, so only View methods apply without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Takes each view bind found, in bind's lookup order; several parameters share a type, such as
   * the many TextViews and ImageViews, so reordering arguments in one place and not the other
   * would still compile.
   */
  private ActivityHoroscopeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView birthday, @NonNull ImageView calendar, @NonNull TextView female,
      @NonNull ImageView genderArrow, @NonNull ImageView horoscopeImg, @NonNull TextView male,
      @NonNull EditText name, @NonNull Button next, @NonNull TextView nonBinary,
      @NonNull TextView reviseDate, @NonNull ConstraintLayout spinner,
      @NonNull TextView spinnerValue, @NonNull View statusBar, @NonNull TextView timeText,
      @NonNull ImageView timeImg, @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.birthday = birthday;
    this.female = female;
    this.genderArrow = genderArrow;
    this.male = male;
    this.name = name;
    this.next = next;
    this.nonBinary = nonBinary;
    this.reviseDate = reviseDate;
    this.spinner = spinner;
    this.spinnerValue = spinnerValue;
    this.statusBar = statusBar;
    this.timeText = timeText;
    this.timeImg = timeImg;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHoroscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself, while parent still supplies
    // layout params when it is non-null.
    View root = inflater.inflate(R.layout.activity_horoscope, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing id, so only that id is reported
   * even when several views are absent.
   */
  @NonNull
  public static ActivityHoroscopeBinding bind(@NonNull View rootView) {
    // Looks up every child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.female;
      TextView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.gender_arrow;
      ImageView genderArrow = ViewBindings.findChildViewById(rootView, id);
      if (genderArrow == null) {
        break missingId;
      }

      id = R.id.horoscope_img;
      ImageView horoscopeImg = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeImg == null) {
        break missingId;
      }

      id = R.id.male;
      TextView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.non_binary;
      TextView nonBinary = ViewBindings.findChildViewById(rootView, id);
      if (nonBinary == null) {
        break missingId;
      }

      id = R.id.revise_date;
      TextView reviseDate = ViewBindings.findChildViewById(rootView, id);
      if (reviseDate == null) {
        break missingId;
      }

      id = R.id.spinner;
      ConstraintLayout spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_value;
      TextView spinnerValue = ViewBindings.findChildViewById(rootView, id);
      if (spinnerValue == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from androidx.media.R, so the view with that id in
      // this layout is the one bound as timeText.
      id = androidx.media.R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.time_img;
      ImageView timeImg = ViewBindings.findChildViewById(rootView, id);
      if (timeImg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all lookups succeed; the cast fails with ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ActivityHoroscopeBinding((ConstraintLayout) rootView, back, birthday, calendar,
          female, genderArrow, horoscopeImg, male, name, next, nonBinary, reviseDate, spinner,
          spinnerValue, statusBar, timeText, timeImg, view);
    }
    // If R.id.name were the first missing view, getResourceName would yield a name ending in
    // id/name, and that name is appended to the decoded prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
