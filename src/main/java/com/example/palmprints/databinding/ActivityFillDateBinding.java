/*
 * Gives typed access to the views of the activity_fill_date layout: a back image, a next image,
 * the date picker and a status bar view. inflate builds the layout and hands the root to bind.
 * bind resolves six ids in order and only then calls the private constructor.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.palmprints.util.view.dateTimeView.SingleDateAndTimePicker;
import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

public final class ActivityFillDateBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout to fill this field, so a different root type fails
   * before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fillDateBack;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final SingleDateAndTimePicker picker;

  @NonNull
  public final View statusBar;

  /**
   * Reached only from bind after every lookup has returned non-null, so each stored field is
   * non-null.
   */
  private ActivityFillDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dateGuideImg, @NonNull TextView dateGuideText,
      @NonNull ImageView fillDateBack, @NonNull ImageView nextButton,
      @NonNull SingleDateAndTimePicker picker, @NonNull View statusBar) {
    this.rootView = rootView;
    this.fillDateBack = fillDateBack;
    this.nextButton = nextButton;
    this.picker = picker;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFillDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind. A given parent
    // only provides layout params, and attaching happens separately when requested.
    View root = inflater.inflate(R.layout.activity_fill_date, parent, false);
    // Needs a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillDateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, and a null result breaks out with that id kept. The first
    // missing view in this order is the one reported: if date_guide_img is absent, no later id is
    // tried.
    missingId: {
      id = R.id.date_guide_img;
      ImageView dateGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (dateGuideImg == null) {
        break missingId;
      }

      id = R.id.date_guide_text;
      TextView dateGuideText = ViewBindings.findChildViewById(rootView, id);
      if (dateGuideText == null) {
        break missingId;
      }

      id = R.id.fill_date_back;
      ImageView fillDateBack = ViewBindings.findChildViewById(rootView, id);
      if (fillDateBack == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.picker;
      SingleDateAndTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActivityFillDateBinding((ConstraintLayout) rootView, dateGuideImg, dateGuideText,
          fillDateBack, nextButton, picker, statusBar);
    }
    // The failing id's package:id/name string, from getResourceName, ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
