/*
 * Binds the activity_subscribe layout, a scrolling screen with monthly and yearly choices, price
 * texts, a banner and close, continue, privacy and terms controls. inflate creates the layout
 * unattached and passes its root to bind. bind checks twenty-two child ids in a fixed order and
 * only then builds the binding. The constructor receives all of those views but exposes thirteen
 * as public final fields, plus the root. A missing child stops the sequence at that id and raises
 * a NullPointerException naming it, so later ids are not checked.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palm.palmreader.fortuneteller.R;
import com.youth.banner.Banner;

import strings.StringDecoder;

public final class ActivitySubscribeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView choiceMonthly;

  @NonNull
  public final ImageView choiceYearly;

  @NonNull
  public final ImageView continueButton;

  @NonNull
  public final Banner headVideo;

  @NonNull
  public final TextView monthPrice;

  @NonNull
  public final ConstraintLayout monthly;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView subClose;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView yearPrice;

  @NonNull
  public final ConstraintLayout yearly;

  /**
   * Argument order matches the lookup order in bind. Changing one means changing the other,
   * because the call passes all views positionally.
   */
  private ActivitySubscribeBinding(@NonNull NestedScrollView rootView, @NonNull TextView adsText,
      @NonNull ImageView choiceMonthly, @NonNull ImageView choiceYearly,
      @NonNull ImageView continueButton, @NonNull ImageView eathFeaturesImg1,
      @NonNull ImageView eathFeaturesImg2, @NonNull ImageView eathFeaturesImg3,
      @NonNull ImageView eathFeaturesImg4, @NonNull TextView eathFeaturesText,
      @NonNull ImageView featuresImg, @NonNull Banner headVideo, @NonNull TextView monthPrice,
      @NonNull ConstraintLayout monthly, @NonNull TextView privacy,
      @NonNull View statusBar, @NonNull ImageView subClose, @NonNull TextView terms,
      @NonNull TextView textContent, @NonNull TextView textView3, @NonNull ImageView tsClose,
      @NonNull TextView yearPrice, @NonNull ConstraintLayout yearly) {
    this.rootView = rootView;
    this.choiceMonthly = choiceMonthly;
    this.choiceYearly = choiceYearly;
    this.continueButton = continueButton;
    this.headVideo = headVideo;
    this.monthPrice = monthPrice;
    this.monthly = monthly;
    this.privacy = privacy;
    this.statusBar = statusBar;
    this.subClose = subClose;
    this.terms = terms;
    this.textContent = textContent;
    this.yearPrice = yearPrice;
    this.yearly = yearly;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root here is a NestedScrollView, not a ConstraintLayout like most of the other layouts.
    // That type must stay in sync with the cast in bind.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // Lookups run top to bottom. If several children are absent, only the first in this order is
      // reported.
      id = R.id.ads_text;
      TextView adsText = ViewBindings.findChildViewById(rootView, id);
      if (adsText == null) {
        break missingId;
      }

      id = R.id.choice_monthly;
      ImageView choiceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (choiceMonthly == null) {
        break missingId;
      }

      id = R.id.choice_yearly;
      ImageView choiceYearly = ViewBindings.findChildViewById(rootView, id);
      if (choiceYearly == null) {
        break missingId;
      }

      id = R.id.continue_button;
      ImageView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.eath_features_img1;
      ImageView eathFeaturesImg1 = ViewBindings.findChildViewById(rootView, id);
      if (eathFeaturesImg1 == null) {
        break missingId;
      }

      id = R.id.eath_features_img2;
      ImageView eathFeaturesImg2 = ViewBindings.findChildViewById(rootView, id);
      if (eathFeaturesImg2 == null) {
        break missingId;
      }

      id = R.id.eath_features_img3;
      ImageView eathFeaturesImg3 = ViewBindings.findChildViewById(rootView, id);
      if (eathFeaturesImg3 == null) {
        break missingId;
      }

      id = R.id.eath_features_img4;
      ImageView eathFeaturesImg4 = ViewBindings.findChildViewById(rootView, id);
      if (eathFeaturesImg4 == null) {
        break missingId;
      }

      id = R.id.eath_features_text;
      TextView eathFeaturesText = ViewBindings.findChildViewById(rootView, id);
      if (eathFeaturesText == null) {
        break missingId;
      }

      id = R.id.features_img;
      ImageView featuresImg = ViewBindings.findChildViewById(rootView, id);
      if (featuresImg == null) {
        break missingId;
      }

      // headVideo is typed as the Banner widget from an imported library. The view with id
      // head_video must be that class, or the generic result cast throws ClassCastException.
      id = R.id.head_video;
      Banner headVideo = ViewBindings.findChildViewById(rootView, id);
      if (headVideo == null) {
        break missingId;
      }

      id = R.id.month_price;
      TextView monthPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthPrice == null) {
        break missingId;
      }

      // monthly and yearly are containers looked up as ConstraintLayout. This is separate from the
      // root, which is a NestedScrollView.
      id = R.id.monthly;
      ConstraintLayout monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.sub_close;
      ImageView subClose = ViewBindings.findChildViewById(rootView, id);
      if (subClose == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The local textView3 holds the view with id textView. The name and the id differ, and only
      // the id drives the lookup.
      id = R.id.textView;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.ts_close;
      ImageView tsClose = ViewBindings.findChildViewById(rootView, id);
      if (tsClose == null) {
        break missingId;
      }

      id = R.id.year_price;
      TextView yearPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearPrice == null) {
        break missingId;
      }

      id = R.id.yearly;
      ConstraintLayout yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The root must be a NestedScrollView for
      // this cast.
      return new ActivitySubscribeBinding((NestedScrollView) rootView, adsText, choiceMonthly,
          choiceYearly, continueButton, eathFeaturesImg1, eathFeaturesImg2, eathFeaturesImg3,
          eathFeaturesImg4, eathFeaturesText, featuresImg, headVideo, monthPrice, monthly, privacy,
          statusBar, subClose, terms, textContent, textView3, tsClose, yearPrice, yearly);
    }
    // Example: if every child up to terms is present but textContent is absent, id is
    // R.id.textContent and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
