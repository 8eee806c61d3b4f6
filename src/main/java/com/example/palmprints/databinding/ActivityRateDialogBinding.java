/*
 * Wraps the inflated rate-dialog layout, whose root is a LinearLayout. Inflation follows the same
 * route as the other bindings: inflate without attaching, optionally add to the parent, then bind.
 * bind requires a cancel image, a text view and five star images, and throws a
 * NullPointerException naming the first missing id. getRoot is the only accessor.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

public final class ActivityRateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityRateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btDialogCancel,
      @NonNull LinearLayout layoutRateDialog, @NonNull TextView rateContent,
      @NonNull ImageView starIv1, @NonNull ImageView starIv2, @NonNull ImageView starIv3,
      @NonNull ImageView starIv4, @NonNull ImageView starIv5) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rate_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bt_dialog_cancel;
      ImageView btDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btDialogCancel == null) {
        break missingId;
      }

      // layout_rate_dialog is the root itself, so no lookup or null check is needed. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutRateDialog = (LinearLayout) rootView;

      id = R.id.rate_content;
      TextView rateContent = ViewBindings.findChildViewById(rootView, id);
      if (rateContent == null) {
        break missingId;
      }

      // The star images are checked from star_iv1 to star_iv5. If, say, only star_iv3 is absent,
      // id is left at R.id.star_iv3.
      id = R.id.star_iv1;
      ImageView starIv1 = ViewBindings.findChildViewById(rootView, id);
      if (starIv1 == null) {
        break missingId;
      }

      id = R.id.star_iv2;
      ImageView starIv2 = ViewBindings.findChildViewById(rootView, id);
      if (starIv2 == null) {
        break missingId;
      }

      id = R.id.star_iv3;
      ImageView starIv3 = ViewBindings.findChildViewById(rootView, id);
      if (starIv3 == null) {
        break missingId;
      }

      id = R.id.star_iv4;
      ImageView starIv4 = ViewBindings.findChildViewById(rootView, id);
      if (starIv4 == null) {
        break missingId;
      }

      id = R.id.star_iv5;
      ImageView starIv5 = ViewBindings.findChildViewById(rootView, id);
      if (starIv5 == null) {
        break missingId;
      }

      return new ActivityRateDialogBinding((LinearLayout) rootView, btDialogCancel, layoutRateDialog,
          rateContent, starIv1, starIv2, starIv3, starIv4, starIv5);
    }
    // Builds the message from a decoded prefix and the missing view's "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
