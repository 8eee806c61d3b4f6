/*
 * Styles and animates views already built from a dynamic template, driven by a DynViewModel and an
 * optional parameter map. Each public method finds child views by name, either through a resource
 * lookup in the app context (findResourceId) or through the name's hashCode (hashResourceId). It
 * then applies text colors, text sizes, gradient backgrounds, margins and ViewAnimator animations.
 * The lookup mode is read from the params map and stored in useHashIds on the instance, so it
 * carries over to later calls on the same styler that pass no such key. Most animators are handed
 * to the hosting custom layouts or click view rather than started here; the entrance animation and
 * the content fade are started directly.
 */
package com.mbridge.msdk.video.dynview.setup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mbridge.msdk.dycreator.baseview.MBFrameLayout;
import com.mbridge.msdk.dycreator.baseview.MBStarLevelLayoutView;
import com.mbridge.msdk.dycreator.baseview.MBTextView;
import com.mbridge.msdk.dycreator.baseview.cusview.MBridgeFramLayout;
import com.mbridge.msdk.dycreator.baseview.cusview.MBridgeTextView;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.foundation.tools.ResourceUtils;
import com.mbridge.msdk.video.dynview.DynViewModel;
import com.mbridge.msdk.video.dynview.config.DynViewMargins;
import com.mbridge.msdk.video.dynview.render.ViewAnimator;
import com.mbridge.msdk.video.dynview.util.background.GradientBackgroundUtil;
import com.mbridge.msdk.video.dynview.widget.MBridgeLevelLayoutView;
import com.mbridge.msdk.video.dynview.widget.MBridgeRelativeLayout;
import com.mbridge.msdk.video.module.MBridgeClickCTAView;

import java.util.Map;

import strings.StringDecoder;

/**
 * Handles visual styling for dynamic views based on DynViewModel.
 * Applies dynamic styling based on configuration from DynViewModel.
 */
public final class DynViewStyler {

    // Default view IDs - looked up either by resource name or by name hash
    private String firstImageName = StringDecoder.decode("");
    /**
     * Names of the four image views animated together by animateImages.
     */
    private String secondImageName = StringDecoder.decode("");
    private String thirdImageName = StringDecoder.decode("");
    private String fourthImageName = StringDecoder.decode("");
    private String labelViewName = StringDecoder.decode("");
    private String extraViewName = StringDecoder.decode("");
    private String contentLayoutName = StringDecoder.decode("");
    private String titleViewName = StringDecoder.decode("");
    private String descriptionViewName = StringDecoder.decode("");
    private String ctaViewName = StringDecoder.decode("");
    private String levelLayoutName = StringDecoder.decode("");
    private String extraLayoutName = StringDecoder.decode("");
    private String actionViewName = StringDecoder.decode("");
    private String rootLayoutName = StringDecoder.decode("");
    // Commonly used style properties
    private String backgroundDrawableName = StringDecoder.decode("");
    /**
     * Color strings are passed to Color.parseColor, which throws IllegalArgumentException for text
     * it cannot parse.
     */
    private String primaryTextColor = StringDecoder.decode("");
    private String secondaryTextColor = StringDecoder.decode("");
    private String boldStrokeColor = StringDecoder.decode("");
    private String gradientEndColor = StringDecoder.decode("");
    private String altGradientStartColor = StringDecoder.decode("");
    private String altStrokeColor = StringDecoder.decode("");
    private String gradientStartColor = StringDecoder.decode("");
    private String altGradientEndColor = StringDecoder.decode("");
    /**
     * False means lookups by resource name until a params map sets the flag. Because the flag is
     * stored on the instance, it then persists for later calls.
     */
    private boolean useHashIds = false;

    /**
     * Applies animations to image views in the dynamic view container
     */
    public final void animateImages(View view, Map<String, Object> params) {
        // Only MBridgeFramLayout roots are handled, because the finished animator set is stored on
        // that layout.
        if (view == null || !(view instanceof MBridgeFramLayout)) {
            return;
        }

        MBridgeFramLayout frameLayout = (MBridgeFramLayout) view;
        ImageView firstImage;
        ImageView secondImage;
        ImageView thirdImage;
        ImageView fourthImage;
        ObjectAnimator firstAnimator;
        ObjectAnimator secondAnimator;
        ObjectAnimator thirdAnimator;
        ObjectAnimator fourthAnimator;
        AnimatorSet animatorSet = new AnimatorSet();

        Context context = view.getContext();
        if (context == null) {
            return;
        }

        // Read the id lookup mode from the parameters
        if (params != null && params.containsKey(StringDecoder.decode(""))) {
            // The value under the key must be a non-null Boolean. Any other object fails the cast,
            // and null fails unboxing.
            this.useHashIds = (Boolean) params.get(StringDecoder.decode(""));
        }

        if (useHashIds) {
            // With hash ids, findViewById matches only views whose ids were set to the same
            // String.hashCode of the name.
            firstImage = view.findViewById(
                    this.hashResourceId(this.firstImageName));
            secondImage = view.findViewById(
                    this.hashResourceId(this.secondImageName));
            thirdImage = view.findViewById(
                    this.hashResourceId(this.thirdImageName));
            fourthImage = view.findViewById(
                    this.hashResourceId(this.fourthImageName));
        } else {
            // Look up the image views by resource name
            firstImage = view
                    .findViewById(this.findResourceId(this.firstImageName));
            secondImage = view
                    .findViewById(this.findResourceId(this.secondImageName));
            thirdImage = view
                    .findViewById(this.findResourceId(this.thirdImageName));
            fourthImage = view.findViewById(this.findResourceId(this.fourthImageName));
        }

        firstAnimator = null;
        if (firstImage != null) {
            // The first and third images get createImageAnimator, while the second and fourth get
            // createAlternateImageAnimator.
            firstAnimator = new ViewAnimator().createImageAnimator(firstImage);
        }

        secondAnimator = null;
        if (secondImage != null) {
            secondAnimator = new ViewAnimator().createAlternateImageAnimator(secondImage);
        }

        thirdAnimator = null;
        if (thirdImage != null) {
            thirdAnimator = new ViewAnimator().createImageAnimator(thirdImage);
        }

        fourthAnimator = null;
        if (fourthImage != null) {
            fourthAnimator = new ViewAnimator().createAlternateImageAnimator(fourthImage);
        }

        // Only create animation set if we have animations to play
        if (firstAnimator != null && thirdAnimator != null && secondAnimator != null
                && fourthAnimator != null) {
            // The set is built only when all four images were found. If any is missing, nothing is
            // attached and the layout keeps whatever animator it had.
            animatorSet.playTogether(firstAnimator, thirdAnimator, secondAnimator,
                    fourthAnimator);
            frameLayout.setAnimatorSet(animatorSet);
        }
    }

    /**
     * Applies styling to level-related views in the dynamic view container
     */
    public final void styleLevelViews(View view, DynViewModel model, Map<String, Object> params) {
        // Returns early on a null view or model. When the view has a context, the level layout,
        // root margins and action view are styled; an entrance animation of 500 ms is started on
        // the view even when the context is null.
        if (view == null || model == null) {
            return;
        }

        if (view.getContext() != null) {
            // Read the id lookup mode from the parameters
            if (params != null && params.containsKey(StringDecoder.decode(""))) {
                // Same Boolean precondition as in animateImages, and the value again persists on
                // the instance.
                this.useHashIds = (Boolean) params.get(StringDecoder.decode(""));
            }

            LinearLayout levelLayout;
            View actionView;
            if (this.useHashIds) {
                levelLayout = view
                        .findViewById(this.hashResourceId(this.levelLayoutName));
                actionView = view
                        .findViewById(this.hashResourceId(this.actionViewName));
            } else {
                levelLayout = view
                        .findViewById(this.findResourceId(this.levelLayoutName));
                actionView = view
                        .findViewById(this.findResourceId(this.actionViewName));
            }

            // A level layout of type MBridgeLevelLayoutView stacks vertically when the model
            // orientation is 1 and horizontally otherwise.
            if (levelLayout != null && levelLayout instanceof MBridgeLevelLayoutView) {
                if (model.getOrientation() == 1) {
                    levelLayout.setOrientation(LinearLayout.VERTICAL);
                } else {
                    levelLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
            }

            // Handle level structure vs star level view
            if (levelLayout != null && levelLayout instanceof MBStarLevelLayoutView) {
                // A star level layout is always horizontal, whatever the orientation.
                levelLayout.setOrientation(LinearLayout.HORIZONTAL);
            }

            // Apply margins to the main container
            RelativeLayout rootLayout = view
                    .findViewById(this.findResourceId(this.rootLayoutName));
            // The root layout is looked up by resource name regardless of useHashIds. Orientation
            // 1 gets FrameLayout params and any other value gets RelativeLayout params, both
            // match-parent. New params start with zero margins, so the result equals the
            // DynViewMargins values; for example, marginLeft 12 gives a left margin of 12.
            if (rootLayout != null) {
                if (model.getOrientation() == 1) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(
                            layoutParams.leftMargin
                                    + DynViewMargins.marginLeft,
                            layoutParams.topMargin
                                    + DynViewMargins.marginTop,
                            layoutParams.rightMargin
                                    + DynViewMargins.marginRight,
                            layoutParams.bottomMargin
                                    + DynViewMargins.marginBottom);
                    rootLayout.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams2.setMargins(
                            layoutParams2.leftMargin
                                    + DynViewMargins.marginLeft,
                            layoutParams2.topMargin
                                    + DynViewMargins.marginTop,
                            layoutParams2.rightMargin
                                    + DynViewMargins.marginRight,
                            layoutParams2.bottomMargin
                                    + DynViewMargins.marginBottom);
                    rootLayout.setLayoutParams(layoutParams2);
                }
            }

            // Apply content styling
            if (actionView != null) {
                if (actionView instanceof TextView) {
                    TextView actionText = (TextView) actionView;
                    // The action text gets the primary color at 25 sp, with a left-to-right
                    // gradient from gradientStartColor to gradientEndColor, a 1-wide stroke in
                    // gradientEndColor and radius 5.
                    actionText.setTextColor(Color.parseColor(primaryTextColor));
                    actionText.setTextSize(25f);
                    GradientBackgroundUtil.applyGradient(actionView, 1.0f, 5.0f, gradientEndColor,
                            new String[]{gradientStartColor, gradientEndColor},
                            GradientDrawable.Orientation.LEFT_RIGHT);
                }

                // A CTA animator is created for any found action view, not only TextViews, and is
                // handed to whichever supported layout type the root view is.
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator actionAnimator = new ViewAnimator().createCtaAnimator(actionView);
                animatorSet.playTogether(actionAnimator);

                // Use AnimatorSet safely depending on root view type
                if (view instanceof MBFrameLayout) {
                    ((MBFrameLayout) view).setAnimator(animatorSet);
                }
                // The three checks are independent, so a root view matching several types would
                // receive the same set on each.
                if (view instanceof MBridgeFramLayout) {
                    ((MBridgeFramLayout) view).setAnimatorSet(animatorSet);
                }
                if (view instanceof MBridgeRelativeLayout) {
                    ((MBridgeRelativeLayout) view).setAnimatorSet(animatorSet);
                }
            }
        }
        // Animate the root view
        new ViewAnimator().startEntranceAnimation(view, 500L);
    }

    /**
     * Applies styling to text views in the dynamic view container
     */
    public final void styleTextViews(View view, DynViewModel model, Map<String, Object> params) {
        // A null view or a view without context, or a null model, leaves everything unstyled.
        Context context = view != null ? view.getContext() : null;
        if (context == null || model == null) {
            return;
        }
        TextView labelView;
        TextView secondTextView;

        // Read the id lookup mode from the parameters
        if (params != null && params.containsKey(StringDecoder.decode(""))) {
            // Only when the key is present does the stored flag choose the lookup. Without the
            // key, the two text views are looked up by resource name, while the content layout
            // lookup further down still follows the stored flag.
            this.useHashIds = (Boolean) params.get(StringDecoder.decode(""));
            if (this.useHashIds) {
                labelView = view.findViewById(this.hashResourceId(this.labelViewName));
                secondTextView = view.findViewById(this.hashResourceId(StringDecoder.decode("")));
            } else {
                labelView = view.findViewById(this.findResourceId(this.labelViewName));
                secondTextView = view.findViewById(this.findResourceId(StringDecoder.decode("")));
            }
        } else {
            // Default lookup by resource name
            labelView = view.findViewById(this.findResourceId(this.labelViewName));
            secondTextView = view.findViewById(this.findResourceId(StringDecoder.decode("")));
        }

        // Style the first text view
        if (labelView != null) {
            // The label gets a background resolved by decoded name and type through ResourceUtils,
            // the primary color and an 11 sp text size.
            labelView.setBackgroundResource(ResourceUtils.getResId(context,
                    StringDecoder.decode(""),
                    StringDecoder.decode("")));
            labelView.setTextColor(Color.parseColor(primaryTextColor));
            labelView.setTextSize(11.0f);
        }

        // Style the second text view
        if (secondTextView != null) {
            // Size is set here, and color and background are set after the template switch below.
            // Both custom TextView types get a CTA animator independently of each other.
            secondTextView.setTextSize(20f);
            // Apply animations based on TextView type
            if (secondTextView instanceof MBridgeTextView) {
                ObjectAnimator textAnimator = new ViewAnimator().createCtaAnimator(secondTextView);
                ((MBridgeTextView) secondTextView).setObjectAnimator(textAnimator);
            }
            if (secondTextView instanceof MBTextView) {
                ObjectAnimator textAnimator = new ViewAnimator().createCtaAnimator(secondTextView);
                ((MBTextView) secondTextView).setAnimator(textAnimator);
            }
        }

        // Defaults used by every template type not listed in the switch: secondary text color, a
        // gradientEndColor stroke, stroke width 1 and corner radius 5.
        String textColor = this.secondaryTextColor;
        String strokeColor = this.gradientEndColor;
        float strokeWidth = 1.0f;
        float cornerRadius = 5.0f;
        String startColor;
        String endColor;

        // Type 302 uses the alternate gradient, primary text, the alternate stroke and radius 10.
        // Type 802 uses the same color for start and end, which gives a solid fill, with a bold
        // stroke of width 0.5 and radius 25. All other types use the default gradient.
        switch (model.getTemplateType()) {
            case 302:
                startColor = this.altGradientStartColor;
                endColor = this.altGradientEndColor;
                textColor = this.primaryTextColor;
                strokeColor = this.altStrokeColor;
                cornerRadius = 10.0f;
                break;

            case 802:
                startColor = this.primaryTextColor;
                textColor = this.secondaryTextColor;
                strokeColor = this.boldStrokeColor;
                strokeWidth = 0.5f;
                cornerRadius = 25.0f;
                endColor = startColor;
                break;

            default:
                startColor = this.gradientStartColor;
                endColor = this.gradientEndColor;
                break;
        }

        // Apply gradient and color to the second text view
        if (secondTextView != null) {
            secondTextView.setTextColor(Color.parseColor(textColor));
            GradientBackgroundUtil.applyGradient(secondTextView, strokeWidth,
                    cornerRadius, strokeColor, new String[]{startColor, endColor},
                    GradientDrawable.Orientation.LEFT_RIGHT);
        }

        // Reset the margins of the model's click view
        if (model.getClickView() != null) {
            // The cast requires the click view's parent to have given it RelativeLayout params.
            // All four margins are then cleared.
            RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) model.getClickView()
                    .getLayoutParams();
            marginParams.setMargins(0, 0, 0, 0);
            model.getClickView().setLayoutParams(marginParams);
        }

        // Fade in the content layout when custom margins are set
        RelativeLayout contentLayout;
        // Unlike the text view lookups, this lookup uses whatever value useHashIds currently
        // holds, including one left by an earlier call.
        if (useHashIds) {
            contentLayout = view.findViewById(this.hashResourceId(this.contentLayoutName));
        } else {
            contentLayout = view.findViewById(this.findResourceId(this.contentLayoutName));
        }

        if (contentLayout != null
                && (DynViewMargins.marginLeft != 0
                || DynViewMargins.marginRight != 0
                || DynViewMargins.marginTop != 0
                || DynViewMargins.marginBottom != 0)) {

            // The fade-in runs only when at least one DynViewMargins value is non-zero, for
            // example marginTop 4 with the others 0. The view is made visible right after the
            // animation starts.
            contentLayout.setVisibility(View.INVISIBLE);
            AlphaAnimation showAnimation = new AlphaAnimation(0.0f, 100.0f);
            showAnimation.setDuration(200);
            contentLayout.startAnimation(showAnimation);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Helper to generate resource ID from string
     */
    private int hashResourceId(String resourceName) {
        // A null or empty name gives -1. Any other name gives its String.hashCode, which can be
        // any int, including a negative one.
        if (!TextUtils.isEmpty(resourceName)) {
            return resourceName.hashCode();
        }
        return -1;
    }

    /**
     * Applies styling to root views in the dynamic view container
     */
    public final void styleRootView(View view, DynViewModel model) {
        // Returns early on a null view, null model or missing context. Unlike the other methods,
        // every lookup here is by resource name, with no hash option.
        if (view == null || model == null) {
            return;
        }

        int margin;
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        // Determine margin based on orientation
        if (model.getOrientation() == 1) {
            // For orientation 1, a drawable resolved from backgroundDrawableName replaces the
            // background, title and description turn the secondary color, and the side margin is 2
            // dp. Otherwise the margin is 10 dp and the existing background's alpha is set to 100
            // on the 0–255 scale.
            int backgroundId = ResourceUtils.getResId(context,
                    backgroundDrawableName,
                    StringDecoder.decode(""));
            view.setBackground(context.getResources().getDrawable(backgroundId));

            // Handle specific text views
            TextView titleView = view.findViewById(this.findResourceId(this.titleViewName));
            if (titleView != null) {
                titleView.setTextColor(Color.parseColor(secondaryTextColor));
            }
            TextView descriptionView = view
                    .findViewById(this.findResourceId(this.descriptionViewName));
            if (descriptionView != null) {
                descriptionView.setTextColor(Color.parseColor(secondaryTextColor));
            }

            margin = SysInfo.dip2px(context, 2f);
        } else {
            margin = SysInfo.dip2px(context, 10f);
            view.getBackground().setAlpha(100);
        }

        // The bottom margin is 8 dp in both orientations.
        int marginBottom = SysInfo.dip2px(context, 8f);

        View cta = view.findViewById(this.findResourceId(this.ctaViewName));
        if (cta != null) {
            // The CTA animator targets the found CTA view but is stored on the model's click view,
            // and only when that click view is an MBridgeClickCTAView.
            if (model.getClickView() != null && model.getClickView() instanceof MBridgeClickCTAView) {
                ObjectAnimator ctaAnimator = new ViewAnimator().createCtaAnimator(cta);
                ((MBridgeClickCTAView) model.getClickView()).setObjectAnimator(ctaAnimator);
            }
            // Apply gradient and color
            if (cta instanceof TextView) {
                TextView ctaText = (TextView) cta;
                // The CTA text gets the primary color at 15 sp with the same gradient, stroke and
                // radius used for the action view in styleLevelViews.
                ctaText.setTextColor(Color.parseColor(primaryTextColor));
                ctaText.setTextSize(15f);
                GradientBackgroundUtil.applyGradient(ctaText, 1.0f, 5.0f, gradientEndColor,
                        new String[]{gradientStartColor, gradientEndColor},
                        GradientDrawable.Orientation.LEFT_RIGHT);
            }
        }
        // Apply margins to layout
        if (view.getLayoutParams() == null) {
            // Margins apply only when the view has no layout params yet, so existing params are
            // left untouched. In portrait this gives 2 dp on the left, top and right, 8 dp at the
            // bottom, and a height of 60 dp.
            RelativeLayout.LayoutParams marginRoot = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            marginRoot.setMargins(margin, margin, margin, marginBottom);
            marginRoot.height = SysInfo.dip2px(context, 60f);
            view.setLayoutParams(marginRoot);
        }
    }

    /**
     * Helper to find resource ID by name
     */
    private int findResourceId(String resourceName) {
        // Resolution uses the app-wide context from AppInfoCache, not the styled view's context,
        // with a decoded resource type.
        Context context = AppInfoCache.getInstance().getContext();
        return ResourceUtils.getResId(context, resourceName,
                StringDecoder.decode(""));
    }
}
