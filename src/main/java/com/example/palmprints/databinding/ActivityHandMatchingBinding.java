/*
 * Holds typed references to the views of the hand-matching screen layout, so callers reach them
 * without repeating id lookups. An instance comes only from bind, which either finds every
 * expected child under a root view or throws. The two inflate overloads first inflate the layout
 * resource and then hand its root to bind. The root must be a ConstraintLayout, because bind casts
 * it to that type and getRoot returns it as one. Every field is final and set once in the private
 * constructor, so a binding always points at the view tree it was bound to.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.palmprints.util.view.textJustify.SupperTextView;
import com.google.android.material.card.MaterialCardView;
import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

/**
 * Implements ViewBinding, whose one required member is getRoot; holding an instance keeps all the
 * referenced views reachable for as long as the instance lives.
 */
public final class ActivityHandMatchingBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageNameMask;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView childrenTextMask;

  /**
   * Typed as the app's own SupperTextView rather than a plain TextView, so the layout element with
   * this id must be that class or a subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SupperTextView explanationContent;

  @NonNull
  public final ImageView fullExplanationMask;

  @NonNull
  public final TextView futureChildren;

  @NonNull
  public final ImageView futureChildrenMask;

  /**
   * Held as a plain View, so only View methods are available without a cast; marriageAgeView and
   * statusBar are held the same way.
   */
  @NonNull
  public final View futureChildrenView;

  @NonNull
  public final ImageView intimacyMask;

  /**
   * First of five separately bound heart images, love1 through love5; code that shows a rating has
   * to address each one by name, because they are not collected into an array.
   */
  @NonNull
  public final ImageView love1;

  @NonNull
  public final ImageView love2;

  @NonNull
  public final ImageView love3;

  @NonNull
  public final ImageView love4;

  @NonNull
  public final ImageView love5;

  @NonNull
  public final TextView marriageAge;

  @NonNull
  public final ImageView marriageAgeMask;

  @NonNull
  public final View marriageAgeView;

  @NonNull
  public final ImageView palmImg1;

  @NonNull
  public final ImageView palmImg2;

  /**
   * First of five separately bound star images, stars1 through stars5, each addressed by its own
   * field in the same way as the love images.
   */
  @NonNull
  public final ImageView stars1;

  @NonNull
  public final ImageView stars2;

  @NonNull
  public final ImageView stars3;

  @NonNull
  public final ImageView stars4;

  @NonNull
  public final ImageView stars5;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView suitableMask;

  @NonNull
  public final ImageView unlock;

  /**
   * Receives every view bind found, in the same order bind looks them up, and stores the root plus
   * each view that has a public field; it relies on bind having already rejected any null.
   */
  private ActivityHandMatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageNameMask, @NonNull ImageView back, @NonNull TextView childrenTextMask,
      @NonNull ConstraintLayout constraint, @NonNull SupperTextView explanationContent,
      @NonNull ImageView explanationImg, @NonNull ConstraintLayout explanationLayout,
      @NonNull TextView fullExplanation, @NonNull ImageView fullExplanationMask,
      @NonNull TextView futureChildren, @NonNull ImageView futureChildrenMask,
      @NonNull View futureChildrenView, @NonNull ConstraintLayout gradeLayout,
      @NonNull ImageView happinessImg, @NonNull TextView happinessText, @NonNull TextView intimacy,
      @NonNull LinearLayoutCompat intimacyGrade, @NonNull ImageView intimacyMask,
      @NonNull ImageView love1, @NonNull ImageView love2, @NonNull ImageView love3,
      @NonNull ImageView love4, @NonNull ImageView love5, @NonNull TextView marriageAge,
      @NonNull ImageView marriageAgeMask, @NonNull View marriageAgeView,
      @NonNull ImageView palmImg1, @NonNull ImageView palmImg2,
      @NonNull MaterialCardView palmImgMan, @NonNull MaterialCardView palmImgWoman,
      @NonNull ImageView stars1, @NonNull ImageView stars2, @NonNull ImageView stars3,
      @NonNull ImageView stars4, @NonNull ImageView stars5, @NonNull View statusBar,
      @NonNull TextView suitable, @NonNull LinearLayoutCompat suitableGrade,
      @NonNull ImageView suitableMask, @NonNull ImageView unlock) {
    this.rootView = rootView;
    this.ageNameMask = ageNameMask;
    this.back = back;
    this.childrenTextMask = childrenTextMask;
    this.explanationContent = explanationContent;
    this.fullExplanationMask = fullExplanationMask;
    this.futureChildren = futureChildren;
    this.futureChildrenMask = futureChildrenMask;
    this.futureChildrenView = futureChildrenView;
    this.intimacyMask = intimacyMask;
    this.love1 = love1;
    this.love2 = love2;
    this.love3 = love3;
    this.love4 = love4;
    this.love5 = love5;
    this.marriageAge = marriageAge;
    this.marriageAgeMask = marriageAgeMask;
    this.marriageAgeView = marriageAgeView;
    this.palmImg1 = palmImg1;
    this.palmImg2 = palmImg2;
    this.stars1 = stars1;
    this.stars2 = stars2;
    this.stars3 = stars3;
    this.stars4 = stars4;
    this.stars5 = stars5;
    this.statusBar = statusBar;
    this.suitableMask = suitableMask;
    this.unlock = unlock;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, using the narrower return type
   * that covariant overriding allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout params from the XML are not resolved against any
   * container, and the result is left detached for the caller to place, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityHandMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Here parent is used only to build layout params, since false is always passed to the inflater;
   * attaching is done afterwards with addView, so bind receives the layout root rather than the
   * parent. When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityHandMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hand_matching, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent, keeping the layout params the inflater
      // created from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked one after another in a fixed order, so a layout missing several views
   * reports only the earliest in this sequence. A view that is found but has the wrong type throws
   * ClassCastException instead.
   */
  @NonNull
  public static ActivityHandMatchingBinding bind(@NonNull View rootView) {
    // Looks up every child view; the id of the first missing one is reported.
    int id;
    // All lookups sit inside this labeled block so that a missing view can leave it with break
    // while the local id still holds the failing id; the success path returns from inside the
    // block, so code after it runs only on failure.
    missingId: {
      id = R.id.age_name_mask;
      // findChildViewById returns null instead of throwing when nothing matches, which is why each
      // null check below is the failure path; its generic result is cast to the declared local
      // type.
      TextView ageNameMask = ViewBindings.findChildViewById(rootView, id);
      if (ageNameMask == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.children_text_mask;
      TextView childrenTextMask = ViewBindings.findChildViewById(rootView, id);
      if (childrenTextMask == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.explanation_content;
      SupperTextView explanationContent = ViewBindings.findChildViewById(rootView, id);
      if (explanationContent == null) {
        break missingId;
      }

      id = R.id.explanation_img;
      ImageView explanationImg = ViewBindings.findChildViewById(rootView, id);
      if (explanationImg == null) {
        break missingId;
      }

      id = R.id.explanation_layout;
      ConstraintLayout explanationLayout = ViewBindings.findChildViewById(rootView, id);
      if (explanationLayout == null) {
        break missingId;
      }

      id = R.id.full_explanation;
      TextView fullExplanation = ViewBindings.findChildViewById(rootView, id);
      if (fullExplanation == null) {
        break missingId;
      }

      id = R.id.full_explanation_mask;
      ImageView fullExplanationMask = ViewBindings.findChildViewById(rootView, id);
      if (fullExplanationMask == null) {
        break missingId;
      }

      id = R.id.future_children;
      TextView futureChildren = ViewBindings.findChildViewById(rootView, id);
      if (futureChildren == null) {
        break missingId;
      }

      id = R.id.future_children_mask;
      ImageView futureChildrenMask = ViewBindings.findChildViewById(rootView, id);
      if (futureChildrenMask == null) {
        break missingId;
      }

      id = R.id.future_children_view;
      View futureChildrenView = ViewBindings.findChildViewById(rootView, id);
      if (futureChildrenView == null) {
        break missingId;
      }

      id = R.id.grade_layout;
      ConstraintLayout gradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = R.id.happiness_img;
      ImageView happinessImg = ViewBindings.findChildViewById(rootView, id);
      if (happinessImg == null) {
        break missingId;
      }

      id = R.id.happiness_text;
      TextView happinessText = ViewBindings.findChildViewById(rootView, id);
      if (happinessText == null) {
        break missingId;
      }

      id = R.id.intimacy;
      TextView intimacy = ViewBindings.findChildViewById(rootView, id);
      if (intimacy == null) {
        break missingId;
      }

      id = R.id.intimacy_grade;
      LinearLayoutCompat intimacyGrade = ViewBindings.findChildViewById(rootView, id);
      if (intimacyGrade == null) {
        break missingId;
      }

      id = R.id.intimacy_mask;
      ImageView intimacyMask = ViewBindings.findChildViewById(rootView, id);
      if (intimacyMask == null) {
        break missingId;
      }

      id = R.id.love1;
      ImageView love1 = ViewBindings.findChildViewById(rootView, id);
      if (love1 == null) {
        break missingId;
      }

      id = R.id.love2;
      ImageView love2 = ViewBindings.findChildViewById(rootView, id);
      if (love2 == null) {
        break missingId;
      }

      id = R.id.love3;
      ImageView love3 = ViewBindings.findChildViewById(rootView, id);
      if (love3 == null) {
        break missingId;
      }

      id = R.id.love4;
      ImageView love4 = ViewBindings.findChildViewById(rootView, id);
      if (love4 == null) {
        break missingId;
      }

      id = R.id.love5;
      ImageView love5 = ViewBindings.findChildViewById(rootView, id);
      if (love5 == null) {
        break missingId;
      }

      id = R.id.marriage_age;
      TextView marriageAge = ViewBindings.findChildViewById(rootView, id);
      if (marriageAge == null) {
        break missingId;
      }

      id = R.id.marriage_age_mask;
      ImageView marriageAgeMask = ViewBindings.findChildViewById(rootView, id);
      if (marriageAgeMask == null) {
        break missingId;
      }

      id = R.id.marriage_age_view;
      View marriageAgeView = ViewBindings.findChildViewById(rootView, id);
      if (marriageAgeView == null) {
        break missingId;
      }

      id = R.id.palm_img1;
      ImageView palmImg1 = ViewBindings.findChildViewById(rootView, id);
      if (palmImg1 == null) {
        break missingId;
      }

      id = R.id.palm_img2;
      ImageView palmImg2 = ViewBindings.findChildViewById(rootView, id);
      if (palmImg2 == null) {
        break missingId;
      }

      // Looked up as a MaterialCardView, so the element with this id must be a Material card or a
      // subclass of one.
      id = R.id.palm_img_man;
      MaterialCardView palmImgMan = ViewBindings.findChildViewById(rootView, id);
      if (palmImgMan == null) {
        break missingId;
      }

      id = R.id.palm_img_woman;
      MaterialCardView palmImgWoman = ViewBindings.findChildViewById(rootView, id);
      if (palmImgWoman == null) {
        break missingId;
      }

      id = R.id.stars1;
      ImageView stars1 = ViewBindings.findChildViewById(rootView, id);
      if (stars1 == null) {
        break missingId;
      }

      id = R.id.stars2;
      ImageView stars2 = ViewBindings.findChildViewById(rootView, id);
      if (stars2 == null) {
        break missingId;
      }

      id = R.id.stars3;
      ImageView stars3 = ViewBindings.findChildViewById(rootView, id);
      if (stars3 == null) {
        break missingId;
      }

      id = R.id.stars4;
      ImageView stars4 = ViewBindings.findChildViewById(rootView, id);
      if (stars4 == null) {
        break missingId;
      }

      id = R.id.stars5;
      ImageView stars5 = ViewBindings.findChildViewById(rootView, id);
      if (stars5 == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.suitable;
      TextView suitable = ViewBindings.findChildViewById(rootView, id);
      if (suitable == null) {
        break missingId;
      }

      id = R.id.suitable_grade;
      LinearLayoutCompat suitableGrade = ViewBindings.findChildViewById(rootView, id);
      if (suitableGrade == null) {
        break missingId;
      }

      id = R.id.suitable_mask;
      ImageView suitableMask = ViewBindings.findChildViewById(rootView, id);
      if (suitableMask == null) {
        break missingId;
      }

      id = R.id.unlock;
      ImageView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView throws ClassCastException
      // if the layout's top element is not a ConstraintLayout. Arguments follow the constructor's
      // parameter order, and many neighbours share a type, such as love1 and love2, so swapping
      // two of them would still compile but would bind the wrong views.
      return new ActivityHandMatchingBinding((ConstraintLayout) rootView, ageNameMask, back,
          childrenTextMask, constraint, explanationContent, explanationImg, explanationLayout,
          fullExplanation, fullExplanationMask, futureChildren, futureChildrenMask,
          futureChildrenView, gradeLayout, happinessImg, happinessText, intimacy, intimacyGrade,
          intimacyMask, love1, love2, love3, love4, love5, marriageAge, marriageAgeMask,
          marriageAgeView, palmImg1, palmImg2, palmImgMan, palmImgWoman, stars1, stars2, stars3,
          stars4, stars5, statusBar, suitable, suitableGrade, suitableMask, unlock);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so if R.id.back were
    // the first missing view, the message would end in id/back. It throws
    // Resources.NotFoundException when the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name; callers of bind or inflate
    // receive this as an unchecked exception.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
