/*
 * Receives image-loader results for a campaign view. On success it puts the bitmap into the target
 * view and makes the view visible. On failure it builds a load-error report from the campaign,
 * unit id, network type and error message and inserts it into the local database. That insert runs
 * on the default executor during the SDK's first launch and synchronously on the caller's thread
 * otherwise. Instances made with only a view have no campaign, so their failures are logged but
 * never stored.
 */
package com.mbridge.msdk.video.module.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.controller.sdk.SdkBootstrap;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.db.LoadErrorDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.LoadErrorReport;
import com.mbridge.msdk.foundation.same.image.LoadCallback;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import strings.StringDecoder;

public class ImageLoadCallback implements LoadCallback {
    private CampaignEx campaign;
    protected ImageView imageView;
    private String unitId;

    public ImageLoadCallback(ImageView imageView, CampaignEx campaignEx, String unitId) {
        this.imageView = imageView;
        this.campaign = campaignEx;
        this.unitId = unitId;
    }

    /**
     * Leaves campaign and unitId null, which makes onFailedLoad skip the database insert.
     */
    public ImageLoadCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onFailedLoad(final String errorMessage, String url) {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                try {
                    // The DAO is obtained before the campaign check, so a database setup failure
                    // is caught below even when no report would be written.
                    LoadErrorDao dao = LoadErrorDao.getInstance(DatabaseManager.getInstance(AppInfoCache.getInstance().getContext()));
                    // Without a campaign there is nothing to report, so only a log line is
                    // written.
                    if (ImageLoadCallback.this.campaign == null) {
                        Logger2.info(StringDecoder.decode(""), StringDecoder.decode(""));
                        return;
                    }
                    LoadErrorReport report = new LoadErrorReport();
                    report.setEventKey(StringDecoder.decode(""));
                    report.setNetworkType(DeviceUtils.getNetworkType(AppInfoCache.getInstance().getContext()));
                    report.setCampaignId(ImageLoadCallback.this.campaign.getId());
                    report.setImageUrl(ImageLoadCallback.this.campaign.getImageUrl());
                    report.setRequestId(ImageLoadCallback.this.campaign.getRequestId());
                    report.setRequestIdNotice(ImageLoadCallback.this.campaign.getRequestIdNotice());
                    report.setUnitId(ImageLoadCallback.this.unitId);
                    report.setErrorMessage(errorMessage);
                    dao.insert(report);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // On first launch the insert is handed to the shared executor; otherwise it blocks the
        // calling thread until done.
        if (SdkBootstrap.getInstance().isFirstLaunch()) {
            ThreadPools.getDefaultExecutor().execute(runnable);
        } else {
            runnable.run();
        }
        // When the insert runs on the executor, this log line may come before it finishes.
        Logger2.debug(StringDecoder.decode(""), StringDecoder.decode("") + errorMessage);
    }

    @Override
    public void onSuccessLoad(Bitmap bitmap, String url) {
        try {
            // A null bitmap leaves the view untouched.
            if (bitmap == null) {
                Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }
            ImageView target = this.imageView;
            // A recycled bitmap is skipped because Android cannot draw it; the view then keeps its
            // previous image and visibility.
            if (target != null && !bitmap.isRecycled()) {
                target.setImageBitmap(bitmap);
                this.imageView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable throwable) {
            // Any error while setting the image is swallowed and printed only in debug builds.
            if (MBridgeConstans.DEBUG) {
                throwable.printStackTrace();
            }
        }
    }
}
