/*
 * View binding for activity_animate: a video view, a progress bar, a status bar and two
 * TextBannerView widgets under a ConstraintLayout root. inflate builds the layout and passes it to
 * bind. bind resolves six child ids in order and throws a NullPointerException naming the first
 * one absent.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palm.palmreader.fortuneteller.R;
import com.superluo.textbannerlibrary.TextBannerView;

import strings.StringDecoder;

public final class ActivityAnimateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoView animateVideo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextBannerView textBanner1;

  @NonNull
  public final TextBannerView textBanner2;

  private ActivityAnimateBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView animateVideo, @NonNull ProgressBar progress,
      @NonNull TextView progressText, @NonNull View statusBar,
      @NonNull TextBannerView textBanner1, @NonNull TextBannerView textBanner2) {
    this.rootView = rootView;
    this.animateVideo = animateVideo;
    this.progress = progress;
    this.statusBar = statusBar;
    this.textBanner1 = textBanner1;
    this.textBanner2 = textBanner2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and any
    // attaching happens below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_animate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The six ids are checked in the order written. If only text_banner2 is absent, the first five
    // succeed, id ends as R.id.text_banner2, and the exception names that view.
    missingId: {
      id = R.id.animate_video;
      VideoView animateVideo = ViewBindings.findChildViewById(rootView, id);
      if (animateVideo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // progress_text must be present for binding to succeed, even though the binding exposes no
      // field for it.
      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_banner1;
      // findChildViewById is generic, so a view with this id that is not a TextBannerView fails
      // with a ClassCastException at this assignment rather than with the missing-id exception.
      TextBannerView textBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (textBanner1 == null) {
        break missingId;
      }

      id = R.id.text_banner2;
      TextBannerView textBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (textBanner2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityAnimateBinding((ConstraintLayout) rootView, animateVideo, progress,
          progressText, statusBar, textBanner1, textBanner2);
    }
    // getResourceName turns the id left by the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
