/*
 * Wraps the revise_date_dialog layout. inflate builds the tree, and bind checks that dialog_button
 * and dialog_text exist under the root before wrapping it, throwing with the missing id's resource
 * name if one is absent.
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
import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

/**
 * Only getRoot is exposed. The lookups in bind serve as a check that the layout contains both
 * views.
 */
public final class ReviseDateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private ReviseDateDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button dialogButton, @NonNull TextView dialogText) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ReviseDateDialogBinding bind(@NonNull View view) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The checks run in declaration order, so a layout missing both views reports dialog_button.
    missingId: {
      id = R.id.dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(view, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = com.palm.palmreader.fortuneteller.R.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(view, id);
      if (dialogText == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ReviseDateDialogBinding((ConstraintLayout) view, dialogButton, dialogText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }

  @NonNull
  public static ReviseDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviseDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, comes back and is handed to
    // bind. parent is used only to generate layout params.
    View root = inflater.inflate(com.palm.palmreader.fortuneteller.R.layout.revise_date_dialog,
        parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
