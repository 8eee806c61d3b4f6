/*
 * Wraps the time_dialog layout, which holds a next button, a SingleDateAndTimePicker, a text view
 * and a title background view. bind confirms that each exists under the root, in a fixed order,
 * and throws with the first missing id's resource name otherwise. The inflate overloads inflate
 * the layout and pass its root to bind.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.palmprints.util.view.dateTimeView.SingleDateAndTimePicker;
import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

/**
 * Apart from the root, only titleBg is kept as a field.
 */
public final class TimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Found under R.id.title_bg and typed as plain View.
   */
  @NonNull
  public final View titleBg;

  private TimeDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button next,
      @NonNull SingleDateAndTimePicker picker, @NonNull TextView textView3,
      @NonNull View titleBg) {
    this.rootLayout = rootLayout;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TimeDialogBinding bind(@NonNull View view) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Control reaches the throw after this block only through a break, with id set to the failing
    // lookup.
    missingId: {
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(view, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.picker;
      // picker is the custom SingleDateAndTimePicker. If a different class sits under this id, the
      // generic lookup throws ClassCastException at this assignment.
      SingleDateAndTimePicker picker = ViewBindings.findChildViewById(view, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(view, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title_bg;
      View titleBg = ViewBindings.findChildViewById(view, id);
      if (titleBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new TimeDialogBinding((ConstraintLayout) view, next, picker, textView3, titleBg);
    }
    String missingId = view.getResources().getResourceName(id);
    // The exception message ends with the resource name of the missing id.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }

  @NonNull
  public static TimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.time_dialog, parent, false);
    // Passing true with a null parent makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
