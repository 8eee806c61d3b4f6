// Stand-in for the ad SDK's mini-program models (not served): one model per campaign id.
package com.mbridge.msdk.scheme.applet;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppletModelManager {
    private static final AppletModelManager INSTANCE = new AppletModelManager();
    private final Map<String, AppletsModel> models = new ConcurrentHashMap<>();

    private AppletModelManager() {
    }

    public static AppletModelManager getInstance() {
        return INSTANCE;
    }

    public AppletsModel get(CampaignEx campaign) {
        return campaign == null || campaign.getId() == null ? null : models.get(campaign.getId());
    }

    public void replace(AppletsModel model, CampaignEx campaign) {
        if (campaign != null && campaign.getId() != null && model != null) {
            models.put(campaign.getId(), model);
        }
    }
}
