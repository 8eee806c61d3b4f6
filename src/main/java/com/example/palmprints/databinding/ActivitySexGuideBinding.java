/*
 * Wraps the inflated sex-guide layout, whose root is a ConstraintLayout, and exposes its
 * navigation images, choice images, ellipse view and status bar as final fields. The inflate
 * overloads inflate the layout without attaching it, optionally add it to the given parent, and
 * hand the root to bind. bind checks 16 ids in a fixed order and constructs the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id. The
 * private constructor means instances only come from bind.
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

import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

public final class ActivitySexGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * ellipseView is a plain View, unlike the ellipse1 to ellipse4 lookups, which must be
   * ImageViews.
   */
  @NonNull
  public final View ellipseView;

  @NonNull
  public final ImageView femaleImg;

  @NonNull
  public final ImageView maleImg;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView nonBinaryImg;

  @NonNull
  public final ImageView skip;

  @NonNull
  public final View statusBar;

  /**
   * Argument order matters because many parameters share the ImageView or TextView type; bind
   * passes them in this exact sequence.
   */
  private ActivitySexGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView ellipse1, @NonNull ImageView ellipse2, @NonNull ImageView ellipse3,
      @NonNull ImageView ellipse4, @NonNull View ellipseView, @NonNull ImageView femaleImg,
      @NonNull TextView femaleText, @NonNull ImageView maleImg, @NonNull TextView maleText,
      @NonNull ImageView next, @NonNull ImageView nonBinaryImg, @NonNull TextView nonBinaryText,
      @NonNull ImageView sexGuideText, @NonNull ImageView skip, @NonNull View statusBar) {
    this.rootView = rootView;
    this.back = back;
    this.ellipseView = ellipseView;
    this.femaleImg = femaleImg;
    this.maleImg = maleImg;
    this.next = next;
    this.nonBinaryImg = nonBinaryImg;
    this.skip = skip;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivitySexGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySexGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sex_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySexGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before searching, so a break carries the id of the view just missed.
    // For example, if back and ellipse1 exist but ellipse2 does not, id ends as R.id.ellipse2.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // All four ellipse images are required, and each must be an ImageView to pass the typed
      // assignment.
      id = R.id.ellipse1;
      ImageView ellipse1 = ViewBindings.findChildViewById(rootView, id);
      if (ellipse1 == null) {
        break missingId;
      }

      id = R.id.ellipse2;
      ImageView ellipse2 = ViewBindings.findChildViewById(rootView, id);
      if (ellipse2 == null) {
        break missingId;
      }

      id = R.id.ellipse3;
      ImageView ellipse3 = ViewBindings.findChildViewById(rootView, id);
      if (ellipse3 == null) {
        break missingId;
      }

      id = R.id.ellipse4;
      ImageView ellipse4 = ViewBindings.findChildViewById(rootView, id);
      if (ellipse4 == null) {
        break missingId;
      }

      id = R.id.ellipse_view;
      View ellipseView = ViewBindings.findChildViewById(rootView, id);
      if (ellipseView == null) {
        break missingId;
      }

      id = R.id.female_img;
      ImageView femaleImg = ViewBindings.findChildViewById(rootView, id);
      if (femaleImg == null) {
        break missingId;
      }

      id = R.id.female_text;
      TextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.male_img;
      ImageView maleImg = ViewBindings.findChildViewById(rootView, id);
      if (maleImg == null) {
        break missingId;
      }

      id = R.id.male_text;
      TextView maleText = ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.non_binary_img;
      ImageView nonBinaryImg = ViewBindings.findChildViewById(rootView, id);
      if (nonBinaryImg == null) {
        break missingId;
      }

      id = R.id.non_binary_text;
      TextView nonBinaryText = ViewBindings.findChildViewById(rootView, id);
      if (nonBinaryText == null) {
        break missingId;
      }

      // The view under sex_guide_text must be an ImageView, because that is the type requested
      // here.
      id = R.id.sex_guide_text;
      ImageView sexGuideText = ViewBindings.findChildViewById(rootView, id);
      if (sexGuideText == null) {
        break missingId;
      }

      id = R.id.skip;
      ImageView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // status_bar is checked last, so a layout missing only this view fails after all 15 earlier
      // lookups succeed.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySexGuideBinding((ConstraintLayout) rootView, back, ellipse1, ellipse2,
          ellipse3, ellipse4, ellipseView, femaleImg, femaleText, maleImg, maleText, next,
          nonBinaryImg, nonBinaryText, sexGuideText, skip, statusBar);
    }
    // The resource name gives the missing view's id in "package:type/entry" form, appended to a
    // decoded prefix for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
