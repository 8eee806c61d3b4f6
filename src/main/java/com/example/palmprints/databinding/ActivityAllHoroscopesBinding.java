/*
 * View binding for the activity_all_horoscopes layout, holding its root ConstraintLayout, the back
 * button, the horoscope list and the status bar view. The inflate overloads build the view tree
 * and delegate to bind. bind looks each child up by id and throws, naming the first id it cannot
 * find.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

public final class ActivityAllHoroscopesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView horoscopeRecycler;

  @NonNull
  public final View statusBar;

  private ActivityAllHoroscopesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView horoscopeRecycler,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.horoscopeRecycler = horoscopeRecycler;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllHoroscopesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllHoroscopesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching happens below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_all_horoscopes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllHoroscopesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order back, horoscope_recycler, status_bar. If back exists but
    // horoscope_recycler does not, id holds R.id.horoscope_recycler at the break and status_bar is
    // never looked up.
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.horoscope_recycler;
      RecyclerView horoscopeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeRecycler == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityAllHoroscopesBinding((ConstraintLayout) rootView, backButton,
          horoscopeRecycler, statusBar);
    }
    // getResourceName turns the numeric id into its resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
