/*
 * Wraps the msg_item layout in typed view references. bind looks up each expected child id under
 * the given view in a fixed order, and either builds a binding or throws with the name of the
 * first id it could not find. Both inflate overloads inflate the layout and then pass its root to
 * bind, so a binding from either path has passed the same checks. Callers reach the tree through
 * getRoot and the public rightLayout field.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

/**
 * An instance exists only after bind has found every required child, so holding one means the
 * layout had all the expected ids at bind time.
 */
public final class MsgItemBinding implements ViewBinding {
  /**
   * This is the view given to bind. It must be a ConstraintLayout because bind casts it before
   * calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Found under R.id.right_layout and typed as plain View, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View rightLayout;

  /**
   * The constructor is private, so the only way to build an instance is bind, which has already
   * null-checked each view it passes in.
   */
  private MsgItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ProgressBar careerProgress, @NonNull TextView careerProgressText,
      @NonNull TextView careerText, @NonNull TextView explainResults,
      @NonNull ProgressBar healthProgress, @NonNull TextView healthProgressText,
      @NonNull TextView healthText, @NonNull ConstraintLayout leftLayout,
      @NonNull TextView leftMsg, @NonNull ProgressBar lifeProgress,
      @NonNull TextView lifeProgressText, @NonNull TextView lifeText,
      @NonNull ProgressBar loveProgress, @NonNull TextView loveProgressText,
      @NonNull TextView loveText, @NonNull LottieAnimationView noLoad, @NonNull TextView results,
      @NonNull ImageView rightImg, @NonNull View rightLayout,
      @NonNull ConstraintLayout rightLayout2, @NonNull ConstraintLayout rightLayout3,
      @NonNull ProgressBar wealthProgress, @NonNull TextView wealthProgressText,
      @NonNull TextView wealthText) {
    this.rootLayout = rootLayout;
    this.rightLayout = rightLayout;
  }

  /**
   * Returns the same root object on every call: the view that was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Each id is resolved with ViewBindings.findChildViewById, which searches the children of view
   * rather than matching view itself. The first lookup that returns null ends the search. If view
   * is not a ConstraintLayout, all the lookups can succeed and the cast in the return statement
   * then throws ClassCastException.
   */
  @NonNull
  public static MsgItemBinding bind(@NonNull View view) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Every successful path returns from inside this block. Control reaches the throw below only
    // through a break, and id then still holds the id that failed.
    missingId: {
      id = R.id.career_progress;
      ProgressBar careerProgress = ViewBindings.findChildViewById(view, id);
      if (careerProgress == null) {
        break missingId;
      }

      // Example: if career_progress is found but this lookup fails, id has just been set to
      // R.id.career_progress_text. That is the name reported, and the later ids are never checked.
      id = R.id.career_progress_text;
      TextView careerProgressText = ViewBindings.findChildViewById(view, id);
      if (careerProgressText == null) {
        break missingId;
      }

      id = R.id.career_text;
      TextView careerText = ViewBindings.findChildViewById(view, id);
      if (careerText == null) {
        break missingId;
      }

      id = R.id.explain_results;
      TextView explainResults = ViewBindings.findChildViewById(view, id);
      if (explainResults == null) {
        break missingId;
      }

      id = R.id.health_progress;
      ProgressBar healthProgress = ViewBindings.findChildViewById(view, id);
      if (healthProgress == null) {
        break missingId;
      }

      id = R.id.health_progress_text;
      TextView healthProgressText = ViewBindings.findChildViewById(view, id);
      if (healthProgressText == null) {
        break missingId;
      }

      id = R.id.health_text;
      TextView healthText = ViewBindings.findChildViewById(view, id);
      if (healthText == null) {
        break missingId;
      }

      id = R.id.left_layout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(view, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_msg;
      TextView leftMsg = ViewBindings.findChildViewById(view, id);
      if (leftMsg == null) {
        break missingId;
      }

      id = R.id.life_progress;
      ProgressBar lifeProgress = ViewBindings.findChildViewById(view, id);
      if (lifeProgress == null) {
        break missingId;
      }

      id = R.id.life_progress_text;
      TextView lifeProgressText = ViewBindings.findChildViewById(view, id);
      if (lifeProgressText == null) {
        break missingId;
      }

      id = R.id.life_text;
      TextView lifeText = ViewBindings.findChildViewById(view, id);
      if (lifeText == null) {
        break missingId;
      }

      id = R.id.love_progress;
      ProgressBar loveProgress = ViewBindings.findChildViewById(view, id);
      if (loveProgress == null) {
        break missingId;
      }

      id = R.id.love_progress_text;
      TextView loveProgressText = ViewBindings.findChildViewById(view, id);
      if (loveProgressText == null) {
        break missingId;
      }

      id = R.id.love_text;
      TextView loveText = ViewBindings.findChildViewById(view, id);
      if (loveText == null) {
        break missingId;
      }

      id = R.id.no_load;
      LottieAnimationView noLoad = ViewBindings.findChildViewById(view, id);
      if (noLoad == null) {
        break missingId;
      }

      id = R.id.results;
      TextView results = ViewBindings.findChildViewById(view, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(view, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.right_layout;
      View rightLayout = ViewBindings.findChildViewById(view, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_layout2;
      ConstraintLayout rightLayout2 = ViewBindings.findChildViewById(view, id);
      if (rightLayout2 == null) {
        break missingId;
      }

      id = R.id.right_layout3;
      ConstraintLayout rightLayout3 = ViewBindings.findChildViewById(view, id);
      if (rightLayout3 == null) {
        break missingId;
      }

      id = R.id.wealth_progress;
      ProgressBar wealthProgress = ViewBindings.findChildViewById(view, id);
      if (wealthProgress == null) {
        break missingId;
      }

      id = R.id.wealth_progress_text;
      TextView wealthProgressText = ViewBindings.findChildViewById(view, id);
      if (wealthProgressText == null) {
        break missingId;
      }

      id = R.id.wealth_text;
      TextView wealthText = ViewBindings.findChildViewById(view, id);
      if (wealthText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many neighbouring parameters
      // share a type, so a swap would still compile.
      return new MsgItemBinding((ConstraintLayout) view, careerProgress, careerProgressText,
          careerText, explainResults, healthProgress, healthProgressText, healthText, leftLayout,
          leftMsg, lifeProgress, lifeProgressText, lifeText, loveProgress, loveProgressText,
          loveText, noLoad, results, rightImg, rightLayout, rightLayout2, rightLayout3,
          wealthProgress, wealthProgressText, wealthText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as one ending in
    // id/career_text, so the message is readable.
    String missingId = view.getResources().getResourceName(id);
    // The exception message ends with that resource name. A missing view is reported as a
    // NullPointerException instead of returning a binding with null fields.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a parent.
   */
  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so LayoutInflater returns the layout's own
   * root, which bind needs, while parent can still supply layout params. Attaching is done by hand
   * afterwards. When attachToParent is true, parent must be non-null or addView fails.
   */
  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing, the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }
}
