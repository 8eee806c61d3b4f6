/*
 * Binds the views of the activity_show_matching layout to typed public fields, so callers reach
 * them without their own lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind resolves seven children by id in a fixed order and hands them to the private
 * constructor. A caller may also call bind directly on a root it inflated itself. The first child
 * that is not found stops the lookups and raises a NullPointerException naming that id, so no
 * binding is ever returned with a null field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

public final class ActivityShowMatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView manHandImg;

  @NonNull
  public final LottieAnimationView matchingLottie;

  @NonNull
  public final LottieAnimationView shortSlidingLine;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView womanHandImg;

  /**
   * Only bind calls this, and only after every argument has been found non-null. The fields are
   * final, so the binding keeps pointing at these exact view instances.
   */
  private ActivityShowMatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView manHandImg,
      @NonNull LottieAnimationView matchingLottie,
      @NonNull LottieAnimationView shortSlidingLine, @NonNull TextView showText,
      @NonNull View statusBar, @NonNull ImageView womanHandImg) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.manHandImg = manHandImg;
    this.matchingLottie = matchingLottie;
    this.shortSlidingLine = shortSlidingLine;
    this.statusBar = statusBar;
    this.womanHandImg = womanHandImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout is not attached, and the root's XML layout params have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done by hand below so that bind
    // always receives the layout root itself, rather than the parent that inflate returns when it
    // attaches. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_show_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowMatchingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // The variable id is updated before each lookup, so after a break it names the child that
      // was missing.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.man_hand_img;
      ImageView manHandImg = ViewBindings.findChildViewById(rootView, id);
      if (manHandImg == null) {
        break missingId;
      }

      id = R.id.matching_lottie;
      LottieAnimationView matchingLottie = ViewBindings.findChildViewById(rootView, id);
      if (matchingLottie == null) {
        break missingId;
      }

      id = R.id.short_sliding_line;
      LottieAnimationView shortSlidingLine = ViewBindings.findChildViewById(rootView, id);
      if (shortSlidingLine == null) {
        break missingId;
      }

      id = R.id.show_text;
      TextView showText = ViewBindings.findChildViewById(rootView, id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The id is spelled woMan_hand_img in resources, while the field is womanHandImg. The lookup
      // matches on the id.
      id = R.id.woMan_hand_img;
      ImageView womanHandImg = ViewBindings.findChildViewById(rootView, id);
      if (womanHandImg == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityShowMatchingBinding((ConstraintLayout) rootView, backButton, manHandImg,
          matchingLottie, shortSlidingLine, showText, statusBar, womanHandImg);
    }
    // Example: back is found but man_hand_img is not. The break leaves id = R.id.man_hand_img, and
    // its full resource name is appended to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
