// Stand-in for the AppLovin SDK's VAST linear video (the SDK is not served): its media files and duration.
package com.applovin.impl.tracking;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.Worker;

import java.util.ArrayList;
import java.util.List;

public class VastVideoInfo {
    public enum Mode {
        DEFAULT, LOW, HIGH
    }

    private final List<VastCompanion> mediaFiles = new ArrayList<>();
    private String duration;

    /** Adds the media files and duration of a <Linear> element to the info it augments. */
    public static VastVideoInfo parse(Worker element, VastVideoInfo infoToAugment, AdEventContext context, SdkCore sdk) {
        VastVideoInfo info = infoToAugment != null ? infoToAugment : new VastVideoInfo();
        Worker durationElement = element.getChild("Duration");
        if (durationElement != null) {
            info.duration = durationElement.getText();
        }
        Worker mediaFilesElement = element.getChild("MediaFiles");
        if (mediaFilesElement != null) {
            for (Worker mediaFile : mediaFilesElement.getChildren("MediaFile")) {
                VastCompanion companion = VastCompanion.parse(mediaFile);
                if (companion != null) {
                    info.mediaFiles.add(companion);
                }
            }
        }
        return info;
    }

    public List<VastCompanion> getMediaFiles() {
        return mediaFiles;
    }

    public String getDuration() {
        return duration;
    }
}
