// Stand-in for the ad SDK's video download (not served): the campaign, the file it saves to and whether it was stopped.
package com.mbridge.msdk.videocommon.download;

import com.mbridge.msdk.foundation.entity.CampaignEx;

public class VideoDownloader {
    private final CampaignEx campaign;
    private final String filePath;
    private boolean stopped;

    public VideoDownloader(CampaignEx campaign, String filePath) {
        this.campaign = campaign;
        this.filePath = filePath;
    }

    public CampaignEx getCampaign() {
        return campaign;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isStopped() {
        return stopped;
    }
}
