/*
 * Builds an image description from an element: a required static URL from one child, an optional
 * click URL from another, and a display size fitted to a configured maximum. It logs a warning and
 * returns null when the static URL is missing or invalid. The tracker sets start empty and parse
 * never adds to them. createImageView builds a hidden, clickable view that loads an image from a
 * URI.
 */
package com.applovin.impl.tracking;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.Worker;

import java.util.HashSet;
import java.util.Set;

import strings.StringDecoder;

public class VastImageResource
{
    /**
     * Public, final and created empty for each instance; the getters below return these same sets
     * rather than copies.
     */
    public final Set<TrackingEvent> clickTrackers      = new HashSet<>();
    public final Set<TrackingEvent> impressionTrackers = new HashSet<>();
    private int width;
    private int height;
    private Uri    staticUri;
    private Uri    clickUri;

    @Nullable
    public static VastImageResource parse(Worker element, SdkCore sdk)
    {
        if ( element == null )
        {
            // Null arguments throw IllegalArgumentException rather than giving null, which is kept
            // for a missing static URL.
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        if ( sdk == null )
        {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        Worker staticResourceElement = element.getChild(StringDecoder.decode(""));
        // Both a missing child and text that URLUtil rejects as a URL give null.
        if ( staticResourceElement == null || !URLUtil.isValidUrl(staticResourceElement.getText()) )
        {
            sdk.getLogger();
            if (Logger2.isEnabled()) sdk.getLogger().warn(StringDecoder.decode(""), StringDecoder.decode(""));
            return null;
        }

        // Static Uri
        VastImageResource imageResource = new VastImageResource();
        imageResource.staticUri = Uri.parse(staticResourceElement.getText());

        // Click Uri (optional)
        Worker clickUrlElement = element.getChildElement(StringDecoder.decode(""));
        // An absent or invalid click URL leaves clickUri null without failing the parse.
        if ( clickUrlElement != null && URLUtil.isValidUrl(clickUrlElement.getText()) )
        {
            imageResource.clickUri = Uri.parse(clickUrlElement.getText());
        }

        // WxH
        String width = (String) element.getAttributes().get(StringDecoder.decode(""));
        // Zero or negative sizes become 0, but non-numeric text makes Integer.parseInt throw
        // NumberFormatException, and there is no try block here, so it reaches the caller.
        int    widthInt = ( width != null && Integer.parseInt(width) > 0 ) ? Integer.parseInt(width) : 0;

        String height = (String) element.getAttributes().get(StringDecoder.decode(""));
        int    heightInt = ( height != null && Integer.parseInt(height) > 0 ) ? Integer.parseInt(height) : 0;

        // The configured maximum caps the larger side and is the fallback size for both sides.
        int maxSize = sdk.get(SettingKey.IMAGE_RESOURCE_MAX_SIZE);
        if ( widthInt > 0 && heightInt > 0 )
        {
            // The ratio is computed in float and then widened, so it carries float precision.
            double aspectRatio = (float) widthInt / (float) heightInt;
            // Example: 640 by 480 with a maximum of 300 gives a ratio near 1.333 and a larger side
            // of 300, so width 300 and height (int)(300 / 1.333) = 225.
            int    largerDimension = Math.min(Math.max(widthInt, heightInt), maxSize);

            if ( widthInt >= heightInt )
            {
                imageResource.width = largerDimension;
                // The int cast truncates, so the smaller side can be one pixel short of the exact
                // ratio.
                imageResource.height = (int) ( largerDimension / aspectRatio );
            }
            else
            {
                imageResource.height = largerDimension;
                // Example: 480 by 640 with a maximum of 1000 gives a ratio of 0.75, height 640 and
                // width 480, so sizes under the cap are kept unchanged.
                imageResource.width = (int) ( largerDimension * aspectRatio );
            }
        }
        else
        {
            // Fall back to the maximum size
            imageResource.height = maxSize;
            // Reached when either size is missing or not positive, giving a square of the maximum
            // size whatever the real aspect ratio.
            imageResource.width = maxSize;
        }

        return imageResource;
    }

    @Nullable
    public Uri getClickUri()
    {
        return clickUri;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    @NonNull
    public Set<TrackingEvent> getClickTrackers()
    {
        return clickTrackers;
    }

    @NonNull
    public Set<TrackingEvent> getImpressionTrackers()
    {
        return impressionTrackers;
    }

    @NonNull
    @Override
    public String toString()
    {
        return StringDecoder.decode("") + getStaticUri() +
                StringDecoder.decode("") + getClickUri() +
                StringDecoder.decode("") + getWidth() +
                StringDecoder.decode("") + getHeight() +
                StringDecoder.decode("");
    }

    /**
     * The uri must be non-null because toString is called on it; FIT_XY stretches the image to the
     * view bounds.
     */
    public static ImageView createImageView(Uri uri, Context context, SdkCore sdk) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setClickable(true);
        // The view starts GONE, so a caller has to make it visible once it should show.
        imageView.setVisibility(View.GONE); // initially invisible
        Utils.setImageUrl(uri.toString(), imageView, sdk);
        return imageView;
    }

    @NonNull
    public Uri getStaticUri()
    {
        return staticUri;
    }
}
