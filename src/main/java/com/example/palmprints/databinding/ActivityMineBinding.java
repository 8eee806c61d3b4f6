/*
 * Gives typed access to the views of the activity_mine layout. The inflate methods create the
 * layout, optionally attach it to a parent, and pass the root to bind. bind checks twelve ids in a
 * fixed order and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing id. Every view bind finds is kept in a public
 * final field.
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

/**
 * Instances hold the root and the views of activity_mine; none of the references change after bind
 * returns.
 */
public final class ActivityMineBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so the layout's top element must be one or bind
     * throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView contactUs;
    @NonNull
    public final TextView dateBirth;
    @NonNull
    public final ImageView headPortrait;
    @NonNull
    public final ImageView homepage;
    @NonNull
    public final TextView horoscopeName;
    @NonNull
    public final ImageView joinUs;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView privacyPolicy;
    @NonNull
    public final TextView rateUs;
    @NonNull
    public final ImageView revise;
    /**
     * Declared as a plain View, so any widget carrying the status_bar id passes bind.
     */
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView termsOfUse;

    /**
     * Private, so every instance comes from bind after all twelve lookups succeeded.
     */
    private ActivityMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contactUs,
                                @NonNull TextView dateBirth, @NonNull ImageView headPortrait,
                                @NonNull ImageView homepage, @NonNull TextView horoscopeName,
                                @NonNull ImageView joinUs, @NonNull TextView name,
                                @NonNull TextView privacyPolicy, @NonNull TextView rateUs,
                                @NonNull ImageView revise, @NonNull View statusBar,
                                @NonNull TextView termsOfUse) {
        this.rootView = rootView;
        this.contactUs = contactUs;
        this.dateBirth = dateBirth;
        this.headPortrait = headPortrait;
        this.homepage = homepage;
        this.horoscopeName = horoscopeName;
        this.joinUs = joinUs;
        this.name = name;
        this.privacyPolicy = privacyPolicy;
        this.rateUs = rateUs;
        this.revise = revise;
        this.statusBar = statusBar;
        this.termsOfUse = termsOfUse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root gets no parent LayoutParams and is left unattached.
     */
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it directly.
     */
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; attaching is done by hand
        // afterwards.
        View root = inflater.inflate(R.layout.activity_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up; when a lookup returns null the nesting unwinds with id
        // still naming that view. Example: if contact_us and date_birth are found but
        // head_portrait is not, id stays R.id.head_portrait and later ids are not checked.
        int id;
        id = R.id.contact_us;
        // findChildViewById searches rootView's descendants and gives null when the id is absent;
        // a view of the wrong type throws ClassCastException at this assignment.
        TextView contactUs = ViewBindings.findChildViewById(rootView, id);
        if (contactUs != null) {
            id = R.id.date_birth;
            TextView dateBirth = ViewBindings.findChildViewById(rootView, id);
            if (dateBirth != null) {
                id = R.id.head_portrait;
                ImageView headPortrait = ViewBindings.findChildViewById(rootView, id);
                if (headPortrait != null) {
                    id = R.id.homepage;
                    ImageView homepage = ViewBindings.findChildViewById(rootView, id);
                    if (homepage != null) {
                        id = R.id.horoscope_name;
                        TextView horoscopeName = ViewBindings.findChildViewById(rootView, id);
                        if (horoscopeName != null) {
                            id = R.id.join_us;
                            ImageView joinUs = ViewBindings.findChildViewById(rootView, id);
                            if (joinUs != null) {
                                id = R.id.name;
                                TextView name = ViewBindings.findChildViewById(rootView, id);
                                if (name != null) {
                                    id = R.id.privacy_policy;
                                    TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
                                    if (privacyPolicy != null) {
                                        id = R.id.rate_us;
                                        TextView rateUs = ViewBindings.findChildViewById(rootView, id);
                                        if (rateUs != null) {
                                            id = R.id.revise;
                                            ImageView revise = ViewBindings.findChildViewById(rootView, id);
                                            if (revise != null) {
                                                id = R.id.status_bar;
                                                View statusBar = ViewBindings.findChildViewById(rootView, id);
                                                if (statusBar != null) {
                                                    id = R.id.terms_of_use;
                                                    TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
                                                    if (termsOfUse != null) {
                                                        // Reached only when every lookup above returned a
                                                        // view.
                                                        return new ActivityMineBinding((ConstraintLayout) rootView, contactUs,
                                                                dateBirth, headPortrait, homepage, horoscopeName, joinUs, name,
                                                                privacyPolicy, rateUs, revise, statusBar, termsOfUse);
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
            }
        }
        // getResourceName yields the package:type/entry form, so for the example above the name
        // ends in id/head_portrait.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is whatever StringDecoder.decode returns for its argument followed by that
        // name, so a layout lacking a required view fails here rather than when a field is used.
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
