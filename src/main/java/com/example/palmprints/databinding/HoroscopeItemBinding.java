/*
 * Binds the horoscope_item layout, which has a ConstraintLayout root and three required children
 * (date, image and name). bind looks those up by id. The root itself is reused as the fourth
 * argument rather than found by id. The first missing id raises a NullPointerException naming it.
 * Only the root is stored, available through getRoot.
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

import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

public final class HoroscopeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the root is kept. linearLayout receives the same object as rootView.
   */
  private HoroscopeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView horoscopeDate, @NonNull ImageView horoscopeImg,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView horoscopeName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroscopeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoroscopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horoscope_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroscopeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.horoscope_date;
      TextView horoscopeDate = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeDate == null) {
        break missingId;
      }

      id = R.id.horoscope_img;
      ImageView horoscopeImg = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeImg == null) {
        break missingId;
      }

      // The root itself fills this slot, so no id is looked up and this step cannot take the
      // missing-id path. A root that is not a ConstraintLayout fails here with ClassCastException,
      // before horoscope_name is checked.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      // id is set only after the cast, so a failure reported below names horoscope_name and never
      // the root.
      id = R.id.horoscope_name;
      TextView horoscopeName = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeName == null) {
        break missingId;
      }

      return new HoroscopeItemBinding((ConstraintLayout) rootView, horoscopeDate, horoscopeImg,
          linearLayout, horoscopeName);
    }
    // id holds horoscope_date, horoscope_img or horoscope_name, whichever lookup came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
