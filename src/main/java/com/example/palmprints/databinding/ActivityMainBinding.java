/*
 * Gives typed access to the views of the activity_main layout. The two inflate methods create the
 * layout, attach it to a parent only when asked, and pass the root to bind. bind looks up the
 * required ids one at a time in a fixed order and builds the binding only after every lookup
 * succeeds. When a view is missing, bind stops at that id and throws a NullPointerException that
 * names it. All fields are final, so a binding never changes after bind returns it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palm.palmreader.fortuneteller.R;
import com.youth.banner.Banner;

import strings.StringDecoder;

/**
 * Each instance holds the root plus the views of activity_main that callers use directly; getRoot
 * supplies the ViewBinding contract.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so a layout
     * whose top element is another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Must be a Banner from the imported banner library; findChildViewById returns a generic type,
     * so the cast happens when bind assigns it and a different widget type throws
     * ClassCastException there.
     */
    @NonNull
    public final Banner banner;
    /**
     * Typed as ConstraintLayout, so the view with id daily_horoscope must be one; the same holds
     * for handMatching, horoscopeBox, myPalm, otherHoroscopes and palmBox.
     */
    @NonNull
    public final ConstraintLayout dailyHoroscope;
    /**
     * ImageView fields such as this one need the matching id to be an ImageView or a subclass of
     * it.
     */
    @NonNull
    public final ImageView dailyHoroscopeImg;
    @NonNull
    public final ConstraintLayout handMatching;
    @NonNull
    public final ConstraintLayout horoscopeBox;
    @NonNull
    public final ImageView horoscopeImg;
    @NonNull
    public final ImageView matchingImg;
    @NonNull
    public final ImageView mine;
    @NonNull
    public final ConstraintLayout myPalm;
    @NonNull
    public final ImageView myPalmImg;
    @NonNull
    public final ConstraintLayout otherHoroscopes;
    @NonNull
    public final ImageView otherHoroscopesImg;
    @NonNull
    public final ConstraintLayout palmBox;
    @NonNull
    public final ImageView palmImg;
    /**
     * Declared as a plain View, so any widget type carrying the status_bar id satisfies bind.
     */
    @NonNull
    public final View statusBar;
    @NonNull
    public final ImageView subVip;

    /**
     * Private, so instances come only from bind after all lookups have succeeded; the fields keep
     * the root and the views exposed to callers.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
                                @NonNull ConstraintLayout dailyHoroscope, @NonNull ImageView dailyHoroscopeImg,
                                @NonNull CardView detailsView, @NonNull ConstraintLayout handMatching,
                                @NonNull ConstraintLayout horoscopeBox, @NonNull ImageView horoscopeImg,
                                @NonNull TextView horoscopeSubtitle1, @NonNull TextView horoscopeSubtitle2,
                                @NonNull ImageView matchingImg, @NonNull TextView matchingSubtitle1,
                                @NonNull TextView matchingSubtitle2, @NonNull ImageView mine,
                                @NonNull ConstraintLayout myPalm, @NonNull ImageView myPalmImg,
                                @NonNull ConstraintLayout otherHoroscopes,
                                @NonNull ImageView otherHoroscopesImg,
                                @NonNull TextView otherHoroscopesSubtitle1,
                                @NonNull TextView otherHoroscopesSubtitle2,
                                @NonNull ConstraintLayout palmBox, @NonNull ImageView palmImg,
                                @NonNull TextView palmSubtitle1, @NonNull TextView palmSubtitle2,
                                @NonNull View statusBar, @NonNull ImageView subVip) {
        this.rootView = rootView;
        this.banner = banner;
        this.dailyHoroscope = dailyHoroscope;
        this.dailyHoroscopeImg = dailyHoroscopeImg;
        this.handMatching = handMatching;
        this.horoscopeBox = horoscopeBox;
        this.horoscopeImg = horoscopeImg;
        this.matchingImg = matchingImg;
        this.mine = mine;
        this.myPalm = myPalm;
        this.myPalmImg = myPalmImg;
        this.otherHoroscopes = otherHoroscopes;
        this.otherHoroscopesImg = otherHoroscopesImg;
        this.palmBox = palmBox;
        this.palmImg = palmImg;
        this.statusBar = statusBar;
        this.subVip = subVip;
    }

    /**
     * The covariant ConstraintLayout return type lets callers use the root's layout API without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no LayoutParams from a parent and is not attached
     * anywhere; the caller decides where it goes.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies LayoutParams for the root;
        // attaching is done by hand below, which keeps the returned view the layout root rather
        // than the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout missing a required view is still added to parent
        // before the exception is thrown.
        return bind(root);
    }

    /**
     * Each lookup below runs only if the one before it found its view, so the order of the nesting
     * is the order in which ids are checked.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; when one returns null the nesting falls through
        // with id still set to that view, so the error names the first missing one.
        int id;
        // Example: if banner and daily_horoscope are found but daily_horoscope_img is not, id
        // stays R.id.daily_horoscope_img and none of the later ids are looked up.
        id = R.id.banner;
        // findChildViewById searches rootView's children and their descendants, not rootView
        // itself, and gives null when the id is absent.
        Banner banner = ViewBindings.findChildViewById(rootView, id);
        if (banner != null) {
            id = R.id.daily_horoscope;
            ConstraintLayout dailyHoroscope = ViewBindings.findChildViewById(rootView, id);
            if (dailyHoroscope != null) {
                id = R.id.daily_horoscope_img;
                ImageView dailyHoroscopeImg = ViewBindings.findChildViewById(rootView, id);
                if (dailyHoroscopeImg != null) {
                    // details_view is required here although no public field exposes it; removing
                    // it from the layout makes bind throw.
                    id = R.id.details_view;
                    CardView detailsView = ViewBindings.findChildViewById(rootView, id);
                    if (detailsView != null) {
                        id = R.id.hand_matching;
                        ConstraintLayout handMatching = ViewBindings.findChildViewById(rootView, id);
                        if (handMatching != null) {
                            id = R.id.horoscope_box;
                            ConstraintLayout horoscopeBox = ViewBindings.findChildViewById(rootView, id);
                            if (horoscopeBox != null) {
                                id = R.id.horoscope_img;
                                ImageView horoscopeImg = ViewBindings.findChildViewById(rootView, id);
                                if (horoscopeImg != null) {
                                    // The subtitle TextViews checked from here on are required in
                                    // the same way as details_view, even though the binding gives
                                    // callers no field for them.
                                    id = R.id.horoscope_subtitle1;
                                    TextView horoscopeSubtitle1 = ViewBindings.findChildViewById(rootView, id);
                                    if (horoscopeSubtitle1 != null) {
                                        id = R.id.horoscope_subtitle2;
                                        TextView horoscopeSubtitle2 = ViewBindings.findChildViewById(rootView, id);
                                        if (horoscopeSubtitle2 != null) {
                                            id = R.id.matching_img;
                                            ImageView matchingImg = ViewBindings.findChildViewById(rootView, id);
                                            if (matchingImg != null) {
                                                id = R.id.matching_subtitle1;
                                                TextView matchingSubtitle1 = ViewBindings.findChildViewById(rootView, id);
                                                if (matchingSubtitle1 != null) {
                                                    id = R.id.matching_subtitle2;
                                                    TextView matchingSubtitle2 = ViewBindings.findChildViewById(rootView, id);
                                                    if (matchingSubtitle2 != null) {
                                                        id = R.id.mine;
                                                        ImageView mine = ViewBindings.findChildViewById(rootView, id);
                                                        if (mine != null) {
                                                            id = R.id.my_palm;
                                                            ConstraintLayout myPalm = ViewBindings.findChildViewById(rootView, id);
                                                            if (myPalm != null) {
                                                                id = R.id.my_palm_img;
                                                                ImageView myPalmImg = ViewBindings.findChildViewById(rootView, id);
                                                                if (myPalmImg != null) {
                                                                    id = R.id.other_horoscopes;
                                                                    ConstraintLayout otherHoroscopes = ViewBindings.findChildViewById(rootView, id);
                                                                    if (otherHoroscopes != null) {
                                                                        id = R.id.other_horoscopes_img;
                                                                        ImageView otherHoroscopesImg = ViewBindings.findChildViewById(rootView, id);
                                                                        if (otherHoroscopesImg != null) {
                                                                            id = R.id.other_horoscopes_subtitle1;
                                                                            TextView otherHoroscopesSubtitle1 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (otherHoroscopesSubtitle1 != null) {
                                                                                id = R.id.other_horoscopes_subtitle2;
                                                                                TextView otherHoroscopesSubtitle2 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (otherHoroscopesSubtitle2 != null) {
                                                                                    id = R.id.palm_box;
                                                                                    ConstraintLayout palmBox = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (palmBox != null) {
                                                                                        id = R.id.palm_img;
                                                                                        ImageView palmImg = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (palmImg != null) {
                                                                                            id = R.id.palm_subtitle1;
                                                                                            TextView palmSubtitle1 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (palmSubtitle1 != null) {
                                                                                                id = R.id.palm_subtitle2;
                                                                                                TextView palmSubtitle2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (palmSubtitle2 != null) {
                                                                                                    // status_bar is looked up as a plain View, so its
                                                                                                    // widget type in the layout may change without
                                                                                                    // affecting bind.
                                                                                                    id = R.id.status_bar;
                                                                                                    View statusBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (statusBar != null) {
                                                                                                        id = R.id.sub_vip;
                                                                                                        ImageView subVip = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (subVip != null) {
                                                                                                            // Reached only when all 25 lookups have returned a
                                                                                                            // view; the cast is the last check and concerns the
                                                                                                            // root, not the children.
                                                                                                            return new ActivityMainBinding((ConstraintLayout) rootView, banner,
                                                                                                                    dailyHoroscope, dailyHoroscopeImg, detailsView, handMatching,
                                                                                                                    horoscopeBox, horoscopeImg, horoscopeSubtitle1, horoscopeSubtitle2,
                                                                                                                    matchingImg, matchingSubtitle1, matchingSubtitle2, mine,
                                                                                                                    myPalm, myPalmImg, otherHoroscopes, otherHoroscopesImg,
                                                                                                                    otherHoroscopesSubtitle1, otherHoroscopesSubtitle2, palmBox,
                                                                                                                    palmImg, palmSubtitle1, palmSubtitle2, statusBar, subVip);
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
        }
        // getResourceName returns the full package:type/entry name, so for the example above the
        // text ends in id/daily_horoscope_img.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is whatever StringDecoder.decode returns for its argument followed by that
        // name; throwing here makes a layout that lacks a required view fail at bind time instead
        // of later when a field is read.
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
