/*
 * Wraps the video_item layout, which holds a VideoView and mute and no_mute image views. bind
 * checks, in that order, that all three exist under the root, and throws with the first missing
 * id's resource name if one does not. The inflate overloads inflate the layout and pass its root
 * to bind.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

/**
 * Only getRoot is exposed, so bind's lookups act as a check that the layout contains the three
 * views.
 */
public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private VideoItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull VideoView headVideo,
      @NonNull ImageView mute, @NonNull ImageView noMute) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View view) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The checks stop at the first lookup that returns null. For example, if both image views are
    // missing, only mute is reported.
    missingId: {
      id = R.id.head_video;
      VideoView headVideo = ViewBindings.findChildViewById(view, id);
      if (headVideo == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(view, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.no_mute;
      ImageView noMute = ViewBindings.findChildViewById(view, id);
      if (noMute == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new VideoItemBinding((ConstraintLayout) view, headVideo, mute, noMute);
    }
    String missingId = view.getResources().getResourceName(id);
    // The exception message ends with the missing id's resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned for bind, and parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.video_item, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
