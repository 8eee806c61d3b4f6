// Stand-in for the AppLovin SDK's VAST video media file (the SDK is not served): one <MediaFile> of a linear creative.
package com.applovin.impl.tracking;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Worker;

public class VastCompanion {
    VastCompanion() {
    }

    /** The media file a <MediaFile> element names, or null when it names no URL. */
    public static VastCompanion parse(Worker element) {
        String url = element.getText();
        if (!StringUtils.isValidString(url)) {
            return null;
        }
        return new VastCompanion();
    }
}
