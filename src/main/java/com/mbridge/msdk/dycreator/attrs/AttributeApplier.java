/*
 * Walks an AttributeSet and turns each attribute it recognizes into setter calls on the given
 * View, so a layout written as XML attributes can be applied to a view built in code. Each
 * attribute name is looked up in the attribute-type table held by the ValueConverter singleton,
 * and unknown names are skipped. A recognized attribute first passes through a switch for settings
 * common to every view (id, background, visibility, content description, padding), then through a
 * second switch chosen by the view's concrete class. Parsing of colors, dimensions, strings,
 * constants and images is delegated to ValueConverter, resources are resolved through the context
 * held by AppInfoCache, and failures are logged through Logger2 rather than thrown to the caller.
 */
package com.mbridge.msdk.dycreator.attrs;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mbridge.msdk.dycreator.baseview.MBHorizontalScrollView;
import com.mbridge.msdk.dycreator.parser.AttributeType;
import com.mbridge.msdk.dycreator.view.ValueConverter;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.ResourceUtils;
import com.mbridge.msdk.playercommon.PlayerView;

import java.util.HashMap;

import strings.StringDecoder;

/**
 * Apply XML attributes to Android views
 */
public final class AttributeApplier {

    /**
     * Apply XML attribute values to Android view
     * Processes standard and special attributes and applies corresponding settings to View
     *
     * @param view View to apply attributes to
     * @param attrs XML attribute set
     */
    public static void applyAttributes(View view, AttributeSet attrs) {
        // When either argument is null, nothing is applied and nothing is logged.
        if (view == null || attrs == null) {
            return;
        }

        // This outer try catches anything the per-attribute tries do not, such as an exception
        // from the padding cases; it ends the whole loop, so attributes after the failing one are
        // not applied while earlier ones stay applied.
        try {
            // The table maps attribute names, as getAttributeName reports them, to AttributeType
            // constants; without it no attribute can be recognized, so the method returns early.
            HashMap<String, AttributeType> types = ValueConverter.getInstance().getAttrTypes();
            if (types == null || types.isEmpty()) {
                return;
            }

            // Paddings set so far, reused when a single side is changed
            int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;

            // Attributes are handled one at a time in the order the AttributeSet lists them, which
            // matters for padding, where a later attribute overrides an earlier one.
            int attrCount = attrs.getAttributeCount();
            for (int i = 0; i < attrCount; i++) {
                AttributeType type = types.get(attrs.getAttributeName(i));
                // Names absent from the table are skipped without logging.
                if (type == null) continue;

                // Each case reads the raw value itself, because some cases use typed readers such
                // as getAttributeBooleanValue or getAttributeIntValue instead.
                String value;

                // Attributes common to every view
                switch (type) {
                    // Only values starting with one of two decoded prefixes yield an id: the text
                    // after the prefix is hashed with String.hashCode, so a name "abc" becomes id
                    // 96354, and the same id can be recomputed from the name the same way. Values
                    // matching neither prefix leave the id unchanged.
                    case ID: {
                        value = attrs.getAttributeValue(i);
                        try {
                            String viewId;
                            if (value.startsWith(StringDecoder.decode(""))) {
                                viewId = value.substring(StringDecoder.decode("").length());
                            } else if (value.startsWith(StringDecoder.decode(""))) {
                                viewId = value.substring(StringDecoder.decode("").length());
                            } else {
                                viewId = "";
                            }
                            if (!TextUtils.isEmpty(viewId)) {
                                view.setId(viewId.hashCode());
                            }
                        } catch (Exception ex) {
                            // A null value makes startsWith throw; the exception is only logged
                            // and the loop moves on to the next attribute.
                            Logger2.d(StringDecoder.decode(""), ex.getMessage());
                        }
                        break;
                    }

                    // A background value takes one of three forms, chosen by decoded prefix: a
                    // value split into parts that may describe a gradient, a plain color, or a
                    // drawable resource name.
                    case BACKGROUND: {
                        value = attrs.getAttributeValue(i);
                        try {
                            if (value.startsWith(StringDecoder.decode(""))) {
                                String[] parts = null;
                                try {
                                    // parts stays null only if split throws, in which case no
                                    // background is set.
                                    parts = value.split(StringDecoder.decode(""));
                                } catch (Exception ignored) {
                                }
                                if (parts != null) {
                                    // One or two parts are treated as a single color parsed from
                                    // the whole original value, not from any one part.
                                    if (parts.length <= 2) {
                                        view.setBackgroundColor(ValueConverter.getInstance().parseColor(value));
                                    } else if (parts.length == 3) {
                                        GradientDrawable drawable = ValueConverter.getInstance()
                                                .createGradientDrawable(parts);
                                        if (drawable != null) {
                                            view.setBackground(drawable);
                                        } else {
                                            view.setBackgroundColor(ValueConverter.getInstance().parseColor(value));
                                        }
                                    }
                                }
                            } else if (value.startsWith(StringDecoder.decode(""))) {
                                view.setBackgroundColor(ValueConverter.getInstance().parseColor(value));
                            } else if (value.startsWith(StringDecoder.decode(""))) {
                                // The resource name is everything after the first ten characters;
                                // getIdentifier looks it up in the app's package under a decoded
                                // resource type, and a name it cannot find yields 0, which
                                // setBackgroundResource treats as no background.
                                String resName = value.substring(10);
                                view.setBackgroundResource(AppInfoCache.getInstance().getContext()
                                        .getResources()
                                        .getIdentifier(resName, StringDecoder.decode(""),
                                                AppInfoCache.getInstance().getContext().getPackageName()));
                            }
                        } catch (Exception ex) {
                            Logger2.d(StringDecoder.decode(""), ex.getMessage());
                        }
                        break;
                    }

                    // Only two decoded values change visibility, the first compared
                    // case-sensitively and the second ignoring case; any other value leaves the
                    // current visibility alone, and this case never sets VISIBLE.
                    case VISIBILITY: {
                        value = attrs.getAttributeValue(i);
                        try {
                            if (!TextUtils.isEmpty(value)) {
                                if (value.equals(StringDecoder.decode(""))) {
                                    view.setVisibility(View.INVISIBLE);
                                } else if (value.equalsIgnoreCase(StringDecoder.decode(""))) {
                                    view.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception ex) {
                            Logger2.d(StringDecoder.decode(""), ex.getMessage());
                        }
                        break;
                    }

                    case CONTENT_DESCRIPTION: {
                        // Process content description
                        value = attrs.getAttributeValue(i);
                        try {
                            if (!TextUtils.isEmpty(value)) {
                                // The key is the value with the length of a decoded prefix cut
                                // from the front; only the length is used, the prefix itself is
                                // not checked. A value shorter than that throws and is logged, and
                                // a key missing from DescriptionMap.stringMap leaves the
                                // description unset.
                                String description = DescriptionMap.stringMap.get(
                                        value.substring(StringDecoder.decode("").length()));
                                if (!TextUtils.isEmpty(description)) {
                                    view.setContentDescription(description);
                                }
                            }
                        } catch (Exception ex) {
                            Logger2.d(StringDecoder.decode(""), ex.getMessage());
                        }
                        break;
                    }

                    // The four padding locals start at zero, not at the view's existing padding,
                    // so a lone side attribute zeroes the other three sides. With padding parsed
                    // to 8 followed by paddingTop parsed to 4, the view ends at left 8, top 4,
                    // right 8, bottom 8; in the reverse order the general padding overwrites top
                    // back to 8.
                    case PADDING: {
                        // The padding cases have no try of their own, so an exception thrown here
                        // reaches the outer catch and stops all later attributes.
                        int padding = ValueConverter.getInstance().parseDimension(attrs.getAttributeValue(i));
                        paddingLeft = paddingTop = paddingRight = paddingBottom = padding;
                        view.setPadding(padding, padding, padding, padding);
                        break;
                    }
                    case PADDING_TOP:
                        paddingTop = ValueConverter.getInstance().parseDimension(attrs.getAttributeValue(i));
                        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        break;
                    case PADDING_BOTTOM:
                        paddingBottom = ValueConverter.getInstance().parseDimension(attrs.getAttributeValue(i));
                        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        break;
                    case PADDING_LEFT:
                        paddingLeft = ValueConverter.getInstance().parseDimension(attrs.getAttributeValue(i));
                        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        break;
                    case PADDING_RIGHT:
                        paddingRight = ValueConverter.getInstance().parseDimension(attrs.getAttributeValue(i));
                        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        break;
                    // Start is stored as left, and end below as right, without regard to layout
                    // direction.
                    case PADDING_START:
                        paddingLeft = ValueConverter.getInstance().parseDimension(attrs.getAttributeValue(i));
                        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        break;
                    case PADDING_END:
                        paddingRight = ValueConverter.getInstance().parseDimension(attrs.getAttributeValue(i));
                        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        break;

                    // Types that are not common to all views, such as TEXT or SRC, fall through
                    // here so the view-specific switch below can handle them.
                    default:
                        break;
                }

                // Attributes specific to the view type
                if (view instanceof EditText) {
                    // No specific attributes for EditText
                } else if (view instanceof Button) {
                    // Button is tested before TextView because it is a TextView subclass;
                    // EditText, tested first with an empty branch, likewise gets none of the
                    // TextView handling below.
                    Button button = (Button) view;
                    try {
                        switch (type) {
                            case TEXT:
                                // Button text always goes through resolveString, unlike the
                                // TextView branch, which passes plain values through unchanged.
                                button.setText(ValueConverter.getInstance().resolveString(attrs.getAttributeValue(i)));
                                break;
                            case ELLIPSIZE:
                                // A true value turns on a marquee: single line, horizontal
                                // scrolling and focus are set together because TextView scrolls a
                                // marquee only while it is focused or selected, and the repeat
                                // limit is 1000 passes. False or non-boolean values change
                                // nothing.
                                if (attrs.getAttributeBooleanValue(i, false)) {
                                    button.setFocusable(true);
                                    button.setFocusableInTouchMode(true);
                                    button.setSingleLine(true);
                                    button.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    button.setMarqueeRepeatLimit(1000);
                                    button.setSingleLine();
                                    button.setHorizontallyScrolling(true);
                                    button.requestFocus();
                                }
                                break;
                            case FADING_EDGE:
                                // getAttributeBooleanValue falls back to false when the value is
                                // absent or not a boolean.
                                button.setHorizontalFadingEdgeEnabled(attrs.getAttributeBooleanValue(i, false));
                                break;
                            case SCROLL_HORIZONTALLY:
                                button.setHorizontallyScrolling(attrs.getAttributeBooleanValue(i, false));
                                break;
                            case TEXT_COLOR:
                                button.setTextColor(ValueConverter.getInstance().parseColor(attrs.getAttributeValue(i)));
                                break;
                            case TEXT_SIZE: {
                                value = attrs.getAttributeValue(i);
                                if (!TextUtils.isEmpty(value)) {
                                    // setTextSize(float) interprets its argument in scaled pixels,
                                    // so the integer from parseDimension is used as an sp count.
                                    button.setTextSize(ValueConverter.getInstance().parseDimension(value));
                                }
                                break;
                            }
                            case TEXT_STYLE:
                                // Only one decoded style value, matched ignoring case, is applied,
                                // as bold; other values keep the current typeface. Calling
                                // equalsIgnoreCase on the decoded string means a null attribute
                                // value fails the match instead of throwing.
                                if (StringDecoder.decode("").equalsIgnoreCase(attrs.getAttributeValue(i))) {
                                    button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                }
                                break;
                            case TEXT_APPEARANCE: {
                                value = attrs.getAttributeValue(i);
                                // The style name is the text after the first decoded separator; if
                                // the separator is absent, indexOf gives -1 and the whole value is
                                // used. The decoded prefix joined with that name is passed to
                                // readStaticIntField to obtain the style id.
                                String styleName = value.substring(value.indexOf(StringDecoder.decode("")) + 1);
                                int styleId = ValueConverter.getInstance()
                                        .readStaticIntField(StringDecoder.decode("") + styleName);
                                button.setTextAppearance(AppInfoCache.getInstance().getContext(), styleId);
                                break;
                            }
                            case TAG: {
                                value = attrs.getAttributeValue(i);
                                if (!TextUtils.isEmpty(value)) {
                                    // Same prefix-length trim and DescriptionMap.stringMap lookup
                                    // as the content description; the mapped string, not the raw
                                    // value, becomes the tag.
                                    String tagName = DescriptionMap.stringMap.get(
                                            value.substring(StringDecoder.decode("").length()));
                                    if (!TextUtils.isEmpty(tagName)) {
                                        button.setTag(tagName);
                                    }
                                }
                                break;
                            }
                            case GRAVITY:
                                button.setGravity(Gravity.CENTER_HORIZONTAL);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ex) {
                        // Any exception in the Button switch is logged, and only the current
                        // attribute is lost.
                        Logger2.d(StringDecoder.decode(""), ex.getMessage());
                    }
                } else if (view instanceof TextView) {
                    // Reached by TextView and its subclasses other than EditText and Button.
                    TextView textView = (TextView) view;
                    try {
                        switch (type) {
                            case TEXT: {
                                value = attrs.getAttributeValue(i);
                                if (!TextUtils.isEmpty(value)) {
                                    // Values starting with a decoded prefix are treated as
                                    // references and resolved through resolveString; anything else
                                    // is shown as literal text. Empty or null values leave the
                                    // text unchanged.
                                    if (value.startsWith(StringDecoder.decode(""))) {
                                        textView.setText(ValueConverter.getInstance()
                                                .resolveString(attrs.getAttributeValue(i)));
                                    } else {
                                        textView.setText(value);
                                    }
                                }
                                break;
                            }
                            case ELLIPSIZE: {
                                value = attrs.getAttributeValue(i);
                                if (!TextUtils.isEmpty(value)) {
                                    // The four comparisons are separate ifs rather than else-ifs;
                                    // a value matching none of the decoded names leaves the
                                    // ellipsize setting unchanged.
                                    if (value.equals(StringDecoder.decode(""))) {
                                        textView.setEllipsize(TextUtils.TruncateAt.END);
                                    }
                                    if (value.equals(StringDecoder.decode(""))) {
                                        textView.setEllipsize(TextUtils.TruncateAt.START);
                                    }
                                    if (value.equals(StringDecoder.decode(""))) {
                                        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                                    }
                                    if (value.equals(StringDecoder.decode(""))) {
                                        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    }
                                }
                                break;
                            }
                            case FADING_EDGE:
                                textView.setHorizontalFadingEdgeEnabled(attrs.getAttributeBooleanValue(i, false));
                                break;
                            case SCROLL_HORIZONTALLY:
                                textView.setHorizontallyScrolling(attrs.getAttributeBooleanValue(i, false));
                                break;
                            case TEXT_COLOR:
                                textView.setTextColor(ValueConverter.getInstance().parseColor(attrs.getAttributeValue(i)));
                                break;
                            case TEXT_SIZE: {
                                value = attrs.getAttributeValue(i);
                                if (!TextUtils.isEmpty(value)) {
                                    textView.setTextSize(ValueConverter.getInstance().parseDimension(value));
                                }
                                break;
                            }
                            case TEXT_STYLE:
                                if (StringDecoder.decode("").equalsIgnoreCase(attrs.getAttributeValue(i))) {
                                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                }
                                break;
                            case TEXT_APPEARANCE: {
                                value = attrs.getAttributeValue(i);
                                int index = value.indexOf(StringDecoder.decode(""));
                                String styleName = value.substring(index + 1);
                                int styleId = ValueConverter.getInstance().readStaticIntField(StringDecoder.decode("") + styleName);
                                textView.setTextAppearance(AppInfoCache.getInstance().getContext(), styleId);
                                break;
                            }
                            case TAG: {
                                value = attrs.getAttributeValue(i);
                                if (TextUtils.isEmpty(value)) {
                                    break;
                                }
                                // Mirrors the Button tag handling, with early breaks for an empty
                                // value or an unmapped key.
                                String entryKey = value.substring(StringDecoder.decode("").length());
                                String tagName = DescriptionMap.stringMap.get(entryKey);
                                if (TextUtils.isEmpty(tagName)) {
                                    break;
                                }
                                textView.setTag(tagName);
                                break;
                            }
                            case GRAVITY:
                                // Unlike the Button branch, gravity here is taken from the value
                                // through resolveConstant.
                                textView.setGravity(ValueConverter.getInstance().resolveConstant(attrs.getAttributeValue(i)));
                                break;
                            case SINGLE_LINE:
                                textView.setSingleLine(attrs.getAttributeBooleanValue(i, false));
                                break;
                            case LINES:
                                // A value that is not an integer falls back to exactly one line.
                                textView.setLines(attrs.getAttributeIntValue(i, 1));
                                break;
                            case DRAWABLE_LEFT: {
                                value = attrs.getAttributeValue(i);
                                String drawableName = "";
                                // Only values with the decoded prefix give a name, taken after the
                                // first ten characters; ResourceUtils.getResId looks it up under a
                                // decoded resource type, and the drawable goes on the left at its
                                // intrinsic size while top, right and bottom drawables are
                                // cleared.
                                if (value.startsWith(StringDecoder.decode(""))) {
                                    drawableName = value.substring(10);
                                }
                                if (!TextUtils.isEmpty(drawableName)) {
                                    int resId = ResourceUtils.getResId(AppInfoCache.getInstance().getContext(),
                                            drawableName, StringDecoder.decode(""));
                                    textView.setCompoundDrawablesWithIntrinsicBounds(textView.getResources().getDrawable(resId),
                                            null, null, null);
                                }
                                break;
                            }
                            case DRAWABLE_PADDING:
                                // The parsed dimension is used directly as the pixel gap between
                                // the text and its compound drawable.
                                textView.setCompoundDrawablePadding(ValueConverter.getInstance()
                                        .parseDimension(attrs.getAttributeValue(i)));
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ex) {
                        Logger2.d(StringDecoder.decode(""), ex.getMessage());
                    }
                } else if (view instanceof ImageView) {
                    ImageView imgView = (ImageView) view;
                    try {
                        switch (type) {
                            case SRC:
                                value = attrs.getAttributeValue(i);
                                // Loading the image source, and handling any failure to load it,
                                // are left to ValueConverter.loadImage.
                                ValueConverter.getInstance().loadImage(value, imgView);
                                break;
                            case SCALE_TYPE:
                                value = attrs.getAttributeValue(i);
                                if (!TextUtils.isEmpty(value)) {
                                    // Three decoded names map to FIT_XY, CENTER_INSIDE and
                                    // CENTER_CROP; any other value keeps the current scale type.
                                    if (value.equals(StringDecoder.decode(""))) {
                                        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    } else if (value.equals(StringDecoder.decode(""))) {
                                        imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    } else if (value.equals(StringDecoder.decode(""))) {
                                        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ex) {
                        Logger2.d(StringDecoder.decode(""), ex.getMessage());
                    }
                } else if (view instanceof ListView) {
                    ListView listView = (ListView) view;
                    try {
                        switch (type) {
                            case SPLIT_MOTION_EVENTS:
                                // Splitting is enabled for every value except one decoded value; a
                                // missing value throws on equals and is logged.
                                listView.setMotionEventSplittingEnabled(!attrs.getAttributeValue(i)
                                        .equals(StringDecoder.decode("")));
                                break;
                            case CACHE_COLOR_HINT:
                                listView.setCacheColorHint(ValueConverter.getInstance().parseColor(attrs.getAttributeValue(i)));
                                break;
                            case DIVIDER:
                                value = attrs.getAttributeValue(i);
                                // Only a value with the decoded prefix removes the divider; other
                                // values keep the list's current divider.
                                if (!TextUtils.isEmpty(value) && value.startsWith(StringDecoder.decode(""))) {
                                    listView.setDivider(null);
                                }
                                break;
                            case SCROLLBARS:
                                value = attrs.getAttributeValue(i);
                                if (!TextUtils.isEmpty(value)) {
                                    // One decoded value hides the vertical scrollbar and another
                                    // stops scrollbars from fading; the checks are separate, and
                                    // neither re-enables anything.
                                    if (value.equals(StringDecoder.decode(""))) {
                                        listView.setVerticalScrollBarEnabled(false);
                                    }
                                    if (value.equals(StringDecoder.decode(""))) {
                                        listView.setScrollbarFadingEnabled(false);
                                    }
                                }
                                break;
                            case LIST_SELECTOR:
                                value = attrs.getAttributeValue(i);
                                if (!TextUtils.isEmpty(value)) {
                                    listView.setSelector(ValueConverter.getInstance().parseColor(value));
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ex) {
                        Logger2.d(StringDecoder.decode(""), ex.getMessage());
                    }
                } else if (view instanceof GridView) {
                    GridView gridView = (GridView) view;
                    try {
                        switch (type) {
                            // The common ID case above has already run for this attribute; here
                            // the value is hashed again after a decoded prefix, and this
                            // assignment replaces the earlier id.
                            case ID:
                                value = attrs.getAttributeValue(i);
                                if (value.startsWith(StringDecoder.decode(""))) {
                                    gridView.setId(value.substring(StringDecoder.decode("").length()).hashCode());
                                }
                                break;
                            case VERTICAL_SPACING:
                                // The parsed dimension passes through DisplayUtils.toDp with the
                                // app context before becoming the spacing; horizontal spacing
                                // below is converted the same way.
                                gridView.setVerticalSpacing(DisplayUtils.toDp(AppInfoCache.getInstance().getContext(),
                                        ValueConverter.getInstance().parseDimension(attrs.getAttributeValue(i))));
                                break;
                            case NUM_COLUMNS:
                                // A value that is not an integer gives two columns.
                                gridView.setNumColumns(attrs.getAttributeIntValue(i, 2));
                                break;
                            case SPLIT_MOTION_EVENTS:
                                gridView.setMotionEventSplittingEnabled(!attrs.getAttributeValue(i)
                                        .equals(StringDecoder.decode("")));
                                break;
                            case CACHE_COLOR_HINT:
                                gridView.setCacheColorHint(ValueConverter.getInstance().parseColor(attrs.getAttributeValue(i)));
                                break;
                            case HORIZONTAL_SPACING:
                                gridView.setHorizontalSpacing(DisplayUtils.toDp(AppInfoCache.getInstance().getContext(),
                                        ValueConverter.getInstance().parseDimension(attrs.getAttributeValue(i))));
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ex) {
                        Logger2.d(StringDecoder.decode(""), ex.getMessage());
                    }
                } else if (view instanceof ScrollView) {
                    // No specific attributes for ScrollView
                } else if (view instanceof PlayerView) {
                    // PlayerView is assignable to LinearLayout, as this cast shows, so it is
                    // tested before the LinearLayout branch; orientation is the only attribute
                    // applied to it.
                    LinearLayout playerView = (PlayerView) view;
                    try {
                        switch (type) {
                            case ORIENTATION:
                                value = attrs.getAttributeValue(i);
                                // A value matching the decoded name, ignoring case, gives
                                // horizontal; every other value, including a missing one, gives
                                // vertical.
                                if (StringDecoder.decode("").equalsIgnoreCase(value)) {
                                    playerView.setOrientation(LinearLayout.HORIZONTAL);
                                } else {
                                    playerView.setOrientation(LinearLayout.VERTICAL);
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ex) {
                        Logger2.d(StringDecoder.decode(""), ex.getMessage());
                    }
                } else if (view instanceof MBHorizontalScrollView) {
                    // No specific attributes for MBHorizontalScrollView
                } else if (view instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    try {
                        switch (type) {
                            case ORIENTATION:
                                value = attrs.getAttributeValue(i);
                                // Same rule as for PlayerView: one decoded name, ignoring case,
                                // gives horizontal, and anything else, null included, gives
                                // vertical.
                                if (StringDecoder.decode("").equalsIgnoreCase(value)) {
                                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                } else {
                                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ex) {
                        Logger2.d(StringDecoder.decode(""), ex.getMessage());
                    }
                } else if (view instanceof RelativeLayout) {
                    // ScrollView extends FrameLayout but was caught by its own empty branch above,
                    // so it gets nothing from this branch or the FrameLayout check below.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    try {
                        switch (type) {
                            case GRAVITY:
                                // Gravity is resolved through resolveConstant, as in the TextView
                                // branch.
                                relativeLayout.setGravity(ValueConverter.getInstance()
                                        .resolveConstant(attrs.getAttributeValue(i)));
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ex) {
                        Logger2.d(StringDecoder.decode(""), ex.getMessage());
                    }
                } else if (view instanceof FrameLayout) {
                    // No specific attributes for FrameLayout
                }
            }
        } catch (Exception ex) {
            // Only the exception message is logged; the view keeps whatever was applied before the
            // failure.
            Logger2.d(StringDecoder.decode(""), ex.getMessage());
        }
    }
}
