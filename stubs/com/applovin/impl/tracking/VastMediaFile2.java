// Stand-in for the AppLovin SDK's VAST companion resource (the SDK is not served): a static resource URL or inline HTML.
package com.applovin.impl.tracking;

import android.net.Uri;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Worker;

import java.util.Objects;

public class VastMediaFile2 {
    private Uri resource;
    private String resourceContent;

    /** Reads a companion's <StaticResource>/<IFrameResource> URL or <HTMLResource> content into the resource it augments. */
    public static VastMediaFile2 parse(Worker element, VastMediaFile2 resourceToAugment, SdkCore sdk) {
        VastMediaFile2 result = resourceToAugment != null ? resourceToAugment : new VastMediaFile2();
        for (String name : new String[]{"StaticResource", "IFrameResource"}) {
            Worker child = element.getChild(name);
            if (result.resource == null && child != null && StringUtils.isValidString(child.getText())) {
                result.resource = Uri.parse(child.getText());
            }
        }
        Worker html = element.getChild("HTMLResource");
        if (html != null && StringUtils.isValidString(html.getText())) {
            result.resourceContent = html.getText();
        }
        return result;
    }

    public Uri getResource() {
        return resource;
    }

    public String getResourceContent() {
        return resourceContent;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VastMediaFile2)) {
            return false;
        }
        VastMediaFile2 that = (VastMediaFile2) o;
        return Objects.equals(resource, that.resource) && Objects.equals(resourceContent, that.resourceContent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resource, resourceContent);
    }
}
