/*
 * Wraps the inflated palm-reading layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Both inflate overloads inflate the layout without attaching it,
 * add it to the parent only on request, and pass the root to bind. bind looks up each required id
 * in a fixed order. It builds the binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first id it could not find. The constructor is private, so every
 * instance comes from bind and every @NonNull field points at a view that was found.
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

import com.google.android.material.card.MaterialCardView;
import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

public final class ActivityPalmBinding implements ViewBinding {
  /**
   * The layout root, typed as the NestedScrollView that bind casts the incoming view to; getRoot
   * hands back this same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView back;

  /**
   * careerLine heads the first of five groups (career, felling, life, marriage, wisdom) that share
   * four roles: a ConstraintLayout container, an arrow image, a content text and a content mask
   * image.
   */
  @NonNull
  public final ConstraintLayout careerLine;

  @NonNull
  public final ImageView careerLineArrow;

  @NonNull
  public final TextView careerLineContent;

  @NonNull
  public final ImageView careerLineContentMask;

  @NonNull
  public final ConstraintLayout fellingLine;

  @NonNull
  public final ImageView fellingLineArrow;

  @NonNull
  public final TextView fellingLineContent;

  @NonNull
  public final ImageView fellingLineContentMask;

  @NonNull
  public final ConstraintLayout lifeLine;

  @NonNull
  public final ImageView lifeLineArrow;

  @NonNull
  public final TextView lifeLineContent;

  @NonNull
  public final ImageView lifeLineContentMask;

  @NonNull
  public final ConstraintLayout marriageLine;

  @NonNull
  public final ImageView marriageLineArrow;

  @NonNull
  public final TextView marriageLineContent;

  @NonNull
  public final ImageView marriageLineContentMask;

  @NonNull
  public final ImageView palmImg;

  @NonNull
  public final View statusBar;

  /**
   * view1 to view5 are typed only as View, so callers get no subclass methods without casting.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final ConstraintLayout wisdomLine;

  @NonNull
  public final ImageView wisdomLineArrow;

  @NonNull
  public final TextView wisdomLineContent;

  @NonNull
  public final ImageView wisdomLineContentMask;

  /**
   * The parameter list mixes many views of the same type, so the call in bind must pass arguments
   * in exactly this order: swapping two ImageViews would still compile but would bind the wrong
   * views.
   */
  private ActivityPalmBinding(@NonNull NestedScrollView rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout careerLine, @NonNull ImageView careerLineArrow,
      @NonNull TextView careerLineContent, @NonNull ImageView careerLineContentMask,
      @NonNull ImageView careerLineImg, @NonNull TextView careerLineText,
      @NonNull ConstraintLayout fellingLine, @NonNull ImageView fellingLineArrow,
      @NonNull TextView fellingLineContent, @NonNull ImageView fellingLineContentMask,
      @NonNull ImageView fellingLineImg, @NonNull TextView fellingLineText,
      @NonNull ConstraintLayout lifeLine, @NonNull ImageView lifeLineArrow,
      @NonNull TextView lifeLineContent, @NonNull ImageView lifeLineContentMask,
      @NonNull ImageView lifeLineImg, @NonNull TextView lifeLineText,
      @NonNull ConstraintLayout marriageLine, @NonNull ImageView marriageLineArrow,
      @NonNull TextView marriageLineContent, @NonNull ImageView marriageLineContentMask,
      @NonNull ImageView marriageLineImg, @NonNull TextView marriageLineText,
      @NonNull ImageView palmImg, @NonNull MaterialCardView palmLayout, @NonNull View statusBar,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull ConstraintLayout wisdomLine, @NonNull ImageView wisdomLineArrow,
      @NonNull TextView wisdomLineContent, @NonNull ImageView wisdomLineContentMask,
      @NonNull ImageView wisdomLineImg, @NonNull TextView wisdomLineText) {
    // Every assignment here happens once, and the fields are final, so a binding always refers to
    // the single view tree it was built from.
    this.rootView = rootView;
    this.back = back;
    this.careerLine = careerLine;
    this.careerLineArrow = careerLineArrow;
    this.careerLineContent = careerLineContent;
    this.careerLineContentMask = careerLineContentMask;
    this.fellingLine = fellingLine;
    this.fellingLineArrow = fellingLineArrow;
    this.fellingLineContent = fellingLineContent;
    this.fellingLineContentMask = fellingLineContentMask;
    this.lifeLine = lifeLine;
    this.lifeLineArrow = lifeLineArrow;
    this.lifeLineContent = lifeLineContent;
    this.lifeLineContentMask = lifeLineContentMask;
    this.marriageLine = marriageLine;
    this.marriageLineArrow = marriageLineArrow;
    this.marriageLineContent = marriageLineContent;
    this.marriageLineContentMask = marriageLineContentMask;
    this.palmImg = palmImg;
    this.statusBar = statusBar;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.wisdomLine = wisdomLine;
    this.wisdomLineArrow = wisdomLineArrow;
    this.wisdomLineContent = wisdomLineContent;
    this.wisdomLineContentMask = wisdomLineContentMask;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same view object that was passed to bind, not a copy or a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityPalmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root has no parent from which to build layout
    // params, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPalmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for the root;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_palm, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so views inflated by either overload pass the same
    // missing-view checks.
    return bind(root);
  }

  @NonNull
  public static ActivityPalmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order written. If several views are missing, only the first one in this
    // order is reported. For example, if back exists but career_line does not, the break leaves id
    // set to R.id.career_line.
    missingId: {
      id = R.id.back;
      // findChildViewById is generic, so the result type comes from the variable. A view of an
      // unrelated class under this id throws ClassCastException here instead of failing the null
      // check.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.career_line;
      ConstraintLayout careerLine = ViewBindings.findChildViewById(rootView, id);
      if (careerLine == null) {
        break missingId;
      }

      id = R.id.career_line_arrow;
      ImageView careerLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (careerLineArrow == null) {
        break missingId;
      }

      id = R.id.career_line_content;
      TextView careerLineContent = ViewBindings.findChildViewById(rootView, id);
      if (careerLineContent == null) {
        break missingId;
      }

      id = R.id.career_line_content_mask;
      ImageView careerLineContentMask = ViewBindings.findChildViewById(rootView, id);
      if (careerLineContentMask == null) {
        break missingId;
      }

      // The image and text views of each line group are required lookups as well, so an absent one
      // aborts binding just like an absent container.
      id = R.id.career_line_img;
      ImageView careerLineImg = ViewBindings.findChildViewById(rootView, id);
      if (careerLineImg == null) {
        break missingId;
      }

      id = R.id.career_line_text;
      TextView careerLineText = ViewBindings.findChildViewById(rootView, id);
      if (careerLineText == null) {
        break missingId;
      }

      id = R.id.felling_line;
      ConstraintLayout fellingLine = ViewBindings.findChildViewById(rootView, id);
      if (fellingLine == null) {
        break missingId;
      }

      id = R.id.felling_line_arrow;
      ImageView fellingLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (fellingLineArrow == null) {
        break missingId;
      }

      id = R.id.felling_line_content;
      TextView fellingLineContent = ViewBindings.findChildViewById(rootView, id);
      if (fellingLineContent == null) {
        break missingId;
      }

      id = R.id.felling_line_content_mask;
      ImageView fellingLineContentMask = ViewBindings.findChildViewById(rootView, id);
      if (fellingLineContentMask == null) {
        break missingId;
      }

      id = R.id.felling_line_img;
      ImageView fellingLineImg = ViewBindings.findChildViewById(rootView, id);
      if (fellingLineImg == null) {
        break missingId;
      }

      id = R.id.felling_line_text;
      TextView fellingLineText = ViewBindings.findChildViewById(rootView, id);
      if (fellingLineText == null) {
        break missingId;
      }

      id = R.id.life_line;
      ConstraintLayout lifeLine = ViewBindings.findChildViewById(rootView, id);
      if (lifeLine == null) {
        break missingId;
      }

      id = R.id.life_line_arrow;
      ImageView lifeLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (lifeLineArrow == null) {
        break missingId;
      }

      id = R.id.life_line_content;
      TextView lifeLineContent = ViewBindings.findChildViewById(rootView, id);
      if (lifeLineContent == null) {
        break missingId;
      }

      id = R.id.life_line_content_mask;
      ImageView lifeLineContentMask = ViewBindings.findChildViewById(rootView, id);
      if (lifeLineContentMask == null) {
        break missingId;
      }

      id = R.id.life_line_img;
      ImageView lifeLineImg = ViewBindings.findChildViewById(rootView, id);
      if (lifeLineImg == null) {
        break missingId;
      }

      id = R.id.life_line_text;
      TextView lifeLineText = ViewBindings.findChildViewById(rootView, id);
      if (lifeLineText == null) {
        break missingId;
      }

      id = R.id.marriage_line;
      ConstraintLayout marriageLine = ViewBindings.findChildViewById(rootView, id);
      if (marriageLine == null) {
        break missingId;
      }

      id = R.id.marriage_line_arrow;
      ImageView marriageLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (marriageLineArrow == null) {
        break missingId;
      }

      id = R.id.marriage_line_content;
      TextView marriageLineContent = ViewBindings.findChildViewById(rootView, id);
      if (marriageLineContent == null) {
        break missingId;
      }

      id = R.id.marriage_line_content_mask;
      ImageView marriageLineContentMask = ViewBindings.findChildViewById(rootView, id);
      if (marriageLineContentMask == null) {
        break missingId;
      }

      id = R.id.marriage_line_img;
      ImageView marriageLineImg = ViewBindings.findChildViewById(rootView, id);
      if (marriageLineImg == null) {
        break missingId;
      }

      id = R.id.marriage_line_text;
      TextView marriageLineText = ViewBindings.findChildViewById(rootView, id);
      if (marriageLineText == null) {
        break missingId;
      }

      id = R.id.palm_img;
      ImageView palmImg = ViewBindings.findChildViewById(rootView, id);
      if (palmImg == null) {
        break missingId;
      }

      // palm_layout must resolve to a MaterialCardView or a subclass of it to pass this
      // assignment.
      id = R.id.palm_layout;
      MaterialCardView palmLayout = ViewBindings.findChildViewById(rootView, id);
      if (palmLayout == null) {
        break missingId;
      }

      // status_bar is declared as a plain View, so any view class in the layout satisfies this
      // lookup.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.wisdom_line;
      ConstraintLayout wisdomLine = ViewBindings.findChildViewById(rootView, id);
      if (wisdomLine == null) {
        break missingId;
      }

      id = R.id.wisdom_line_arrow;
      ImageView wisdomLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (wisdomLineArrow == null) {
        break missingId;
      }

      id = R.id.wisdom_line_content;
      TextView wisdomLineContent = ViewBindings.findChildViewById(rootView, id);
      if (wisdomLineContent == null) {
        break missingId;
      }

      id = R.id.wisdom_line_content_mask;
      ImageView wisdomLineContentMask = ViewBindings.findChildViewById(rootView, id);
      if (wisdomLineContentMask == null) {
        break missingId;
      }

      id = R.id.wisdom_line_img;
      ImageView wisdomLineImg = ViewBindings.findChildViewById(rootView, id);
      if (wisdomLineImg == null) {
        break missingId;
      }

      id = R.id.wisdom_line_text;
      TextView wisdomLineText = ViewBindings.findChildViewById(rootView, id);
      if (wisdomLineText == null) {
        break missingId;
      }

      // This point is reached only when all 39 child lookups returned non-null. The root cast
      // throws ClassCastException, not the NullPointerException below, when the layout root is not
      // a NestedScrollView.
      return new ActivityPalmBinding((NestedScrollView) rootView, back, careerLine, careerLineArrow,
          careerLineContent, careerLineContentMask, careerLineImg, careerLineText, fellingLine,
          fellingLineArrow, fellingLineContent, fellingLineContentMask, fellingLineImg, fellingLineText,
          lifeLine, lifeLineArrow, lifeLineContent, lifeLineContentMask, lifeLineImg, lifeLineText,
          marriageLine, marriageLineArrow, marriageLineContent, marriageLineContentMask,
          marriageLineImg, marriageLineText, palmImg, palmLayout, statusBar, view1, view2, view3,
          view4, view5, wisdomLine, wisdomLineArrow, wisdomLineContent, wisdomLineContentMask,
          wisdomLineImg, wisdomLineText);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so the error names
    // the missing view by its XML id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by that resource name. Callers see a
    // NullPointerException, not a null binding.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
