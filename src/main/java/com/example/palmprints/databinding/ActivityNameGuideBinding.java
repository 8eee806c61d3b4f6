/*
 * Gives typed access to the views of the activity_name_guide layout. The inflate methods create
 * the layout, optionally attach it to a parent, and hand the root to bind. bind checks ten ids in
 * order and builds the binding only when each is found; otherwise it throws a NullPointerException
 * naming the first missing id. Only six of those views are kept as fields, but all ten must exist.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

/**
 * Instances hold the root and the views of activity_name_guide that callers use; all references
 * are final.
 */
public final class ActivityNameGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView back;
    /**
     * A plain View, so any widget with the ellipse_view id satisfies bind.
     */
    @NonNull
    public final View ellipseView;
    @NonNull
    public final EditText nameGuideEdit;
    @NonNull
    public final ImageView next;
    @NonNull
    public final ImageView skip;
    @NonNull
    public final View statusBar;

    /**
     * Private, so instances come only from bind; it receives every view bind found and keeps those
     * declared as fields.
     */
    private ActivityNameGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
                                     @NonNull ImageView ellipse1, @NonNull ImageView ellipse2,
                                     @NonNull View ellipseView, @NonNull EditText nameGuideEdit,
                                     @NonNull ImageView nameGuideImg, @NonNull ImageView nameGuideText,
                                     @NonNull ImageView next, @NonNull ImageView skip,
                                     @NonNull View statusBar) {
        this.rootView = rootView;
        this.back = back;
        this.ellipseView = ellipseView;
        this.nameGuideEdit = nameGuideEdit;
        this.next = next;
        this.skip = skip;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root gets no parent LayoutParams and stays unattached.
     */
    @NonNull
    public static ActivityNameGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static ActivityNameGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_name_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNameGuideBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up, so after a failed lookup it names the missing view; for
        // example, if back is found but ellipse1 is not, id stays R.id.ellipse1.
        int id;
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            // ellipse1, ellipse2, name_guide_img and name_guide_text have no public field, yet
            // removing any of them from the layout still makes bind throw.
            id = R.id.ellipse1;
            ImageView ellipse1 = ViewBindings.findChildViewById(rootView, id);
            if (ellipse1 != null) {
                id = R.id.ellipse2;
                ImageView ellipse2 = ViewBindings.findChildViewById(rootView, id);
                if (ellipse2 != null) {
                    id = R.id.ellipse_view;
                    View ellipseView = ViewBindings.findChildViewById(rootView, id);
                    if (ellipseView != null) {
                        id = R.id.name_guide_edit;
                        EditText nameGuideEdit = ViewBindings.findChildViewById(rootView, id);
                        if (nameGuideEdit != null) {
                            id = R.id.name_guide_img;
                            ImageView nameGuideImg = ViewBindings.findChildViewById(rootView, id);
                            if (nameGuideImg != null) {
                                id = R.id.name_guide_text;
                                ImageView nameGuideText = ViewBindings.findChildViewById(rootView, id);
                                if (nameGuideText != null) {
                                    id = R.id.next;
                                    ImageView next = ViewBindings.findChildViewById(rootView, id);
                                    if (next != null) {
                                        id = R.id.skip;
                                        ImageView skip = ViewBindings.findChildViewById(rootView, id);
                                        if (skip != null) {
                                            id = R.id.status_bar;
                                            View statusBar = ViewBindings.findChildViewById(rootView, id);
                                            if (statusBar != null) {
                                                // Reached only when all ten lookups have returned a
                                                // view; the root must also be a ConstraintLayout for
                                                // the cast.
                                                return new ActivityNameGuideBinding((ConstraintLayout) rootView,
                                                        back, ellipse1, ellipse2, ellipseView, nameGuideEdit,
                                                        nameGuideImg, nameGuideText, next, skip, statusBar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is whatever StringDecoder.decode returns for its argument followed by the
        // package:type/entry name of the missing id.
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
