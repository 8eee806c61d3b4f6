/*
 * Binds the activity_show_palmprint layout: the custom hand keypoint drawing view and a Lottie
 * animation. It follows the same inflate-then-bind path as the other bindings here. bind looks the
 * two children up in order and stops with a NullPointerException naming the first id that is
 * absent.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.palmprints.palm.gesture.HandKeypointGraphic;
import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

public final class ActivityShowPalmprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HandKeypointGraphic handKeypoint;

  @NonNull
  public final LottieAnimationView longSlidingLine;

  private ActivityShowPalmprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull HandKeypointGraphic handKeypoint,
      @NonNull LottieAnimationView longSlidingLine) {
    this.rootView = rootView;
    this.handKeypoint = handKeypoint;
    this.longSlidingLine = longSlidingLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPalmprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPalmprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflating, so bind gets the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_show_palmprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPalmprintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.hand_key;
      // findChildViewById returns a generic type cast at this assignment. A view with id hand_key
      // that is not a HandKeypointGraphic fails with ClassCastException, not with the missing-id
      // exception.
      HandKeypointGraphic handKeypoint = ViewBindings.findChildViewById(rootView, id);
      if (handKeypoint == null) {
        break missingId;
      }

      id = R.id.long_sliding_line;
      LottieAnimationView longSlidingLine = ViewBindings.findChildViewById(rootView, id);
      if (longSlidingLine == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a ConstraintLayout for the cast
      // to hold.
      return new ActivityShowPalmprintBinding((ConstraintLayout) rootView, handKeypoint,
          longSlidingLine);
    }
    // id still holds whichever of hand_key or long_sliding_line was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
