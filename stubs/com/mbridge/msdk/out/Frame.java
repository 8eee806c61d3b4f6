// Stand-in for the ad SDK's frame of campaigns (not served): a bean.
package com.mbridge.msdk.out;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

public class Frame {
    private List<CampaignEx> campaigns = new ArrayList<>();

    public List<CampaignEx> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<CampaignEx> campaigns) {
        this.campaigns = campaigns;
    }
}
