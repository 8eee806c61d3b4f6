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

    /** The duration (HH:MM:SS or HH:MM:SS.mmm) in whole seconds; 0 when there is none or it can't be read. */
    public long getDurationSeconds() {
        if (duration == null) {
            return 0;
        }
        String[] parts = duration.trim().split(":");
        if (parts.length != 3) {
            return 0;
        }
        try {
            return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + (long) Double.parseDouble(parts[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
