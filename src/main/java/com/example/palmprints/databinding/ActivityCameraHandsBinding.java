/*
 * Binds the layout R.layout.activity_camera_hands and exposes its back, next and skip images and a
 * status bar view as typed fields. Inflating always goes through bind, which checks six children
 * in order and throws on the first one absent. Two of those children, the guide image and the
 * guide text image, must be present for bind to succeed, yet the binding keeps no field for them.
 * Stored references are set once and are non-null because only bind constructs the object.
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
import strings.StringDecoder;

import com.palm.palmreader.fortuneteller.R;


public final class ActivityCameraHandsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraHandsBack;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView skip;

  @NonNull
  public final View statusBar;

  /**
   * Accepts cameraHandGuideImg and nameGuideText but stores neither, so callers cannot reach those
   * two views through this binding.
   */
  private ActivityCameraHandsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraHandGuideImg, @NonNull ImageView cameraHandsBack,
      @NonNull ImageView nameGuideText, @NonNull ImageView next, @NonNull ImageView skip,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.cameraHandsBack = cameraHandsBack;
    this.next = next;
    this.skip = skip;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraHandsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraHandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params that match that
    // container, while the returned view is still the layout root that bind expects.
    // attachToParent with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_camera_hands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraHandsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The order of these checks decides which id is reported. If both skip and status_bar are
    // missing, the message names skip, because the break at skip leaves id == R.id.skip.
    missingId: {
      id = R.id.camera_hand_guide_img;
      // A view found under this id but of a different class fails the implicit cast with
      // ClassCastException, not with the missing-view error below.
      ImageView cameraHandGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraHandGuideImg == null) {
        break missingId;
      }

      id = R.id.camera_hands_back;
      ImageView cameraHandsBack = ViewBindings.findChildViewById(rootView, id);
      if (cameraHandsBack == null) {
        break missingId;
      }

      id = R.id.name_guide_text;
      ImageView nameGuideText = ViewBindings.findChildViewById(rootView, id);
      if (nameGuideText == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      ImageView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root element of activity_camera_hands is a
      // ConstraintLayout.
      return new ActivityCameraHandsBinding((ConstraintLayout) rootView, cameraHandGuideImg,
          cameraHandsBack, nameGuideText, next, skip, statusBar);
    }
    // Looks up the full resource name of the id that failed. An id unknown to these resources
    // raises Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose text is the decoded prefix followed
    // by the resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
