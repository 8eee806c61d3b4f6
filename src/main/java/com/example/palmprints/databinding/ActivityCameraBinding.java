/*
 * Gives the camera screen typed access to seven child views, so callers need not call findViewById
 * themselves. Both inflate overloads inflate R.layout.activity_camera and pass the root to bind.
 * bind looks up each child in a fixed order and either builds the binding or throws on the first
 * one it cannot find. Only bind calls the private constructor, so every public field of a returned
 * binding is non-null and points into getRoot().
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
import strings.StringDecoder;

import com.otaliastudios.cameraview.CameraView;
import com.palm.palmreader.fortuneteller.R;


public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final ImageView changeHand;

  @NonNull
  public final ImageView changeHandImg;

  @NonNull
  public final TextView handText;

  @NonNull
  public final TextView name;

  /**
   * Private, so the only way to get an instance is through bind. It stores the references
   * unchecked and relies on bind to pass only views it has found.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull CameraView camera, @NonNull ImageView cameraButton, @NonNull ImageView changeHand,
      @NonNull ImageView changeHandImg, @NonNull TextView handText, @NonNull TextView name) {
    this.rootView = rootView;
    this.back = back;
    this.camera = camera;
    this.cameraButton = cameraButton;
    this.changeHand = changeHand;
    this.changeHandImg = changeHandImg;
    this.handText = handText;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot
    // stays false so that the call returns the layout's own root rather than the parent, and bind
    // needs that root. parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed check breaks out of this labeled block, past the return, while id still holds the
    // missing resource. For example, if R.id.camera is absent, id stays R.id.camera and later
    // children are never searched.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's children. Its generic result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException rather than
      // yielding null.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.camera_bt;
      ImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.change_hand;
      ImageView changeHand = ViewBindings.findChildViewById(rootView, id);
      if (changeHand == null) {
        break missingId;
      }

      id = R.id.change_hand_img;
      ImageView changeHandImg = ViewBindings.findChildViewById(rootView, id);
      if (changeHandImg == null) {
        break missingId;
      }

      id = R.id.hand_text;
      TextView handText = ViewBindings.findChildViewById(rootView, id);
      if (handText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException here.
      return new ActivityCameraBinding((ConstraintLayout) rootView, back, camera, cameraButton,
          changeHand, changeHandImg, handText, name);
    }
    // Converts the numeric id into its package:type/name form for the message. getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
