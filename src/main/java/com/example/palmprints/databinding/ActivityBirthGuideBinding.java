/*
 * View binding for activity_birth_guide. It exposes the back, next and skip image buttons, an
 * ellipse view, a status bar and a SingleDateAndTimePicker under a ConstraintLayout root. bind
 * requires twelve child ids, including a guide image, guide text and four ellipse images, and
 * stops at the first one missing with a NullPointerException that carries its resource name. The
 * inflate overloads only build the view tree and hand it to bind.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.palmprints.util.view.dateTimeView.SingleDateAndTimePicker;
import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

public final class ActivityBirthGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView birthGuideBack;

  @NonNull
  public final View ellipseView;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final SingleDateAndTimePicker picker;

  @NonNull
  public final ImageView skipButton;

  @NonNull
  public final View statusBar;

  /**
   * Receives all twelve looked-up views but keeps fields for six. The guide image, guide text and
   * four ellipse images are checked for presence only.
   */
  private ActivityBirthGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView birthGuideBack, @NonNull ImageView birthGuideImg,
      @NonNull ImageView birthGuideText, @NonNull ImageView ellipse1, @NonNull ImageView ellipse2,
      @NonNull ImageView ellipse3, @NonNull ImageView ellipse4, @NonNull View ellipseView,
      @NonNull ImageView nextButton, @NonNull SingleDateAndTimePicker picker,
      @NonNull ImageView skipButton, @NonNull View statusBar) {
    this.rootView = rootView;
    this.birthGuideBack = birthGuideBack;
    this.ellipseView = ellipseView;
    this.nextButton = nextButton;
    this.picker = picker;
    this.skipButton = skipButton;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching is done below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_birth_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirthGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The twelve lookups run top to bottom and each one must succeed before the next is tried. If
    // ellipse3 is absent, for example, id holds R.id.ellipse3 at the break and the nine lookups
    // after it never run.
    missingId: {
      id = R.id.birth_guide_back;
      ImageView birthGuideBack = ViewBindings.findChildViewById(rootView, id);
      if (birthGuideBack == null) {
        break missingId;
      }

      // Required for binding to succeed even though no field keeps it.
      id = R.id.birth_guide_img;
      ImageView birthGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (birthGuideImg == null) {
        break missingId;
      }

      id = R.id.birth_guide_text;
      ImageView birthGuideText = ViewBindings.findChildViewById(rootView, id);
      if (birthGuideText == null) {
        break missingId;
      }

      // The four ellipse images are required one after another, each in its own step.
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

      id = R.id.next;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.picker;
      // findChildViewById is generic, so a view with id picker that is not a
      // SingleDateAndTimePicker fails with a ClassCastException here instead of the missing-id
      // exception.
      SingleDateAndTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.skip;
      ImageView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityBirthGuideBinding((ConstraintLayout) rootView, birthGuideBack, birthGuideImg,
          birthGuideText, ellipse1, ellipse2, ellipse3, ellipse4, ellipseView, nextButton, picker,
          skipButton, statusBar);
    }
    // getResourceName turns the id left by the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
