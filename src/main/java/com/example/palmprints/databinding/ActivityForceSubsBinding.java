/*
 * Gives typed access to the views of the activity_force_subs layout, whose root is a
 * NestedScrollView. The views include a card container, an inner ConstraintLayout, a Lottie
 * animation view, price, privacy, terms and content text, a close image and a text-based button.
 * inflate builds the layout and passes its root to bind. bind resolves twelve ids in a fixed order
 * and constructs the binding only when every one is found. Callers then read the public fields and
 * show getRoot.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

public final class ActivityForceSubsBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other screens, this root is a NestedScrollView. bind
   * casts to that type, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ConstraintLayout forceSub;

  @NonNull
  public final LottieAnimationView lottieButton;

  @NonNull
  public final TextView monthPrice;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView subButton;

  @NonNull
  public final ImageView subClose;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView textContent;

  private ActivityForceSubsBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cardContainer, @NonNull ImageView forceImg,
      @NonNull ConstraintLayout forceSub, @NonNull TextView forceText,
      @NonNull LottieAnimationView lottieButton, @NonNull TextView monthPrice,
      @NonNull TextView privacy, @NonNull View statusBar, @NonNull TextView subButton,
      @NonNull ImageView subClose, @NonNull TextView terms, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.forceSub = forceSub;
    this.lottieButton = lottieButton;
    this.monthPrice = monthPrice;
    this.privacy = privacy;
    this.statusBar = statusBar;
    this.subButton = subButton;
    this.subClose = subClose;
    this.terms = terms;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceSubsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent. Any supplied
    // parent only contributes layout params before bind runs.
    View root = inflater.inflate(R.layout.activity_force_subs, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceSubsBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in this order, and each stores its id before searching. The first null
    // result breaks out of the block with id still set, so the exception reports exactly that
    // view. If card_container and force_img are found but force_sub is missing, id is
    // R.id.force_sub and no later ids are checked.
    missingId: {
      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.force_img;
      ImageView forceImg = ViewBindings.findChildViewById(rootView, id);
      if (forceImg == null) {
        break missingId;
      }

      id = R.id.force_sub;
      // This ConstraintLayout is a view under the scroll root, found by searching rootView's
      // children and their descendants. It is held as a public field separate from rootView.
      ConstraintLayout forceSub = ViewBindings.findChildViewById(rootView, id);
      if (forceSub == null) {
        break missingId;
      }

      id = R.id.force_text;
      TextView forceText = ViewBindings.findChildViewById(rootView, id);
      if (forceText == null) {
        break missingId;
      }

      id = R.id.lottie_btn;
      LottieAnimationView lottieButton = ViewBindings.findChildViewById(rootView, id);
      if (lottieButton == null) {
        break missingId;
      }

      id = R.id.month_price;
      TextView monthPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthPrice == null) {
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

      id = R.id.sub_button;
      // Held as a TextView, so whatever view carries sub_button must be a TextView or a subclass.
      // Any other type fails at this assignment because the generic lookup casts on return.
      TextView subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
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

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The cast must match the layout root's real type. Construction happens only here, after all
      // twelve views were found.
      return new ActivityForceSubsBinding((NestedScrollView) rootView, cardContainer, forceImg,
          forceSub, forceText, lottieButton, monthPrice, privacy, statusBar, subButton, subClose,
          terms, textContent);
    }
    // Maps the failed id to its package:id/name string, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
