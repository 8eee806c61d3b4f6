/*
 * Records a frequency row for a campaign the first time it is seen, then hands the campaign to
 * BTCommandHandler.saveCampaign under its campaign unit id. As a Runnable, it does this database
 * work on whatever thread executes it.
 */
package com.mbridge.msdk.video.bt.jsbridge;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.db.CampaignStatusDao;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignFrequency;
import com.mbridge.msdk.foundation.tools.Logger2;

import strings.StringDecoder;

final class CampaignSaveTask implements Runnable {
    final CampaignEx campaign;
    final BTCommandHandler handler;

    CampaignSaveTask(BTCommandHandler bTCommandHandler, CampaignEx campaignEx) {
        this.handler = bTCommandHandler;
        this.campaign = campaignEx;
    }

    @Override
    public final void run() {
        try {
            CampaignStatusDao campaignStatusDao = CampaignStatusDao.getInstance(DatabaseManager.getInstance(AppInfoCache.getInstance().getContext()));
            if (campaignStatusDao != null) {
                // A row is inserted only when none exists for the campaign id, so later runs keep
                // the original time and values. New rows get status 0, type 1 and the current
                // time.
                if (!campaignStatusDao.exists(this.campaign.getId())) {
                    CampaignFrequency campaignFrequency = new CampaignFrequency();
                    campaignFrequency.setId(this.campaign.getId());
                    campaignFrequency.setFca(this.campaign.getFca());
                    campaignFrequency.setFcb(this.campaign.getFcb());
                    campaignFrequency.setStatus(0);
                    campaignFrequency.setType(1);
                    campaignFrequency.setTime(System.currentTimeMillis());
                    campaignStatusDao.insert(campaignFrequency);
                }
            }
            // saveCampaign runs even when the DAO is null or the row already existed, but an
            // exception thrown earlier in run skips it.
            this.handler.saveCampaign(this.campaign.getCampaignUnitId(), this.campaign);
        } catch (Throwable th) {
            Logger2.logException(StringDecoder.decode("PAESFAQDACUIA0NF"), th.getMessage(), th);
        }
    }
}
