// Stand-in for the ad SDK's download description (not served): what to fetch and the file name to save it under.
package com.mbridge.msdk.foundation.download;

public class DownloadMessage<T> {
    private final T tag;
    private final String url;
    private final String fileName;
    private final int progressStep;
    private final DownloadResourceType type;

    public DownloadMessage(T tag, String url, String fileName, int progressStep, DownloadResourceType type) {
        this.tag = tag;
        this.url = url;
        this.fileName = fileName;
        this.progressStep = progressStep;
        this.type = type;
    }

    public T getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public DownloadResourceType getType() {
        return type;
    }
}
