// Stand-in for the AppLovin SDK's VAST video media file (the SDK is not served): one <MediaFile> of a linear creative.
package com.applovin.impl.tracking;

import android.net.Uri;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Worker;

public class VastCompanion {
    private final Uri uri;
    private final String mimeType;

    VastCompanion(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }

    /** The media file a <MediaFile> element names, or null when it names no URL. */
    public static VastCompanion parse(Worker element) {
        String url = element.getText();
        if (!StringUtils.isValidString(url)) {
            return null;
        }
        return new VastCompanion(Uri.parse(url), element.getAttributes().get("type"));
    }
}
