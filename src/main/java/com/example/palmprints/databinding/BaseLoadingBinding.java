/*
 * Binds the base_loading layout, which has no child views with ids to resolve. inflate creates the
 * layout and passes its root to bind. bind only checks that root for null and wraps it as a
 * FrameLayout.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

public final class BaseLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BaseLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives the FrameLayout root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.base_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case rejected. Its message comes from
    // StringDecoder.decode alone, with no resource name attached.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
    return new BaseLoadingBinding((FrameLayout) rootView);
  }
}
