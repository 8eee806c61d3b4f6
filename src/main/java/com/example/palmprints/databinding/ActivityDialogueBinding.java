/*
 * Gives typed access to the views of the activity_dialogue layout: a character name label, back
 * and portrait images, a recycler list, a next button and two plain views. inflate builds the
 * layout and passes its root to bind. bind resolves seven ids in order and constructs the binding
 * only when every lookup succeeds.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

public final class ActivityDialogueBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to ConstraintLayout, so a root of another type
   * fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView characterName;

  @NonNull
  public final ImageView dialogueBack;

  @NonNull
  public final RecyclerView dialogueRecycler;

  @NonNull
  public final ImageView headPortrait;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View titleView;

  private ActivityDialogueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView characterName, @NonNull ImageView dialogueBack,
      @NonNull RecyclerView dialogueRecycler, @NonNull ImageView headPortrait,
      @NonNull Button nextButton, @NonNull View statusBar, @NonNull View titleView) {
    this.rootView = rootView;
    this.characterName = characterName;
    this.dialogueBack = dialogueBack;
    this.dialogueRecycler = dialogueRecycler;
    this.headPortrait = headPortrait;
    this.nextButton = nextButton;
    this.statusBar = statusBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and does not attach it, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always the layout root that bind expects.
    // The parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_dialogue, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogueBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id naming the
    // view that was not found. The seven lookups run in order, so the first missing one wins. With
    // character_name present but dialogue_back absent, the error names dialogue_back.
    missingId: {
      id = R.id.character_name;
      TextView characterName = ViewBindings.findChildViewById(rootView, id);
      if (characterName == null) {
        break missingId;
      }

      id = R.id.dialogue_back;
      ImageView dialogueBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogueBack == null) {
        break missingId;
      }

      id = R.id.dialogue_recycler;
      RecyclerView dialogueRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dialogueRecycler == null) {
        break missingId;
      }

      id = R.id.head_portrait_img;
      ImageView headPortrait = ViewBindings.findChildViewById(rootView, id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.next;
      // findChildViewById is generic, so the Button type is checked only at this assignment. A
      // view with this id that is not a Button fails here with ClassCastException.
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityDialogueBinding((ConstraintLayout) rootView, characterName, dialogueBack,
          dialogueRecycler, headPortrait, nextButton, statusBar, titleView);
    }
    // Converts the failed id into its package:id/name form, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
