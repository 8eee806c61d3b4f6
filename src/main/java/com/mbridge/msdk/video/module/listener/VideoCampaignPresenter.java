/*
 * Reports the lifecycle of one ad campaign and forwards every event to a supplied
 * VideoEventListener. It covers impression, view-only impression, pv URLs, click records, render,
 * error and end card, sending them through ClickSender and ReportSender or storing them with local
 * DAOs. The constructor decides validity, and most reporting methods return early when valid is
 * false. Three per-instance flags make impression, view-only impression and pv reporting fire at
 * most once, and dynamic-view mode suppresses some network sends. Database work for used campaigns
 * and session records runs on the default executor when SdkBootstrap reports first launch, and
 * inline on the caller's thread otherwise.
 */
package com.mbridge.msdk.video.module.listener;

import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.click.ClickSender;
import com.mbridge.msdk.click.cache.ClickCacheManager;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.controller.sdk.SdkBootstrap;
import com.mbridge.msdk.foundation.db.BidRecordDao;
import com.mbridge.msdk.foundation.db.CampaignRecordDao;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.db.ReportRecordDao;
import com.mbridge.msdk.foundation.db.SessionRecordDao;
import com.mbridge.msdk.foundation.entity.BidRecord;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.ReportData;
import com.mbridge.msdk.foundation.entity.SessionRecord;
import com.mbridge.msdk.foundation.same.cache.ReportCache;
import com.mbridge.msdk.foundation.same.report.ReportSender;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.StringUtils;
import com.mbridge.msdk.video.module.listener.VideoEventListener;
import com.mbridge.msdk.video.module.report.VideoTrackingHelper;
import com.mbridge.msdk.videocommon.cache.CampaignCacheManager;
import com.mbridge.msdk.videocommon.config.UnitConfig;
import com.mbridge.msdk.videocommon.download.VideoDownloader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses call the protected report methods in response to playback events; handleEvent here
 * only forwards events.
 */
public class VideoCampaignPresenter extends DefaultEventListener {


    /**
     * Current campaign; it can be replaced later by setCampaign or by restoreCampaign picking an
     * entry from campaigns.
     */
    protected CampaignEx campaign;
    /**
     * Candidate list indexed by restoreCampaign; it stays null until setCampaigns is called.
     */
    protected List<CampaignEx> campaigns;
    protected UnitConfig unitConfig;
    /**
     * True only when one of the two constructor argument checks passes; otherwise the fields keep
     * their defaults and campaign stays null.
     */
    protected boolean valid;
    /**
     * Set to true when the instance is built with notForSummer; in that mode view-only impression
     * and pv sends are skipped for unfiltered dynamic-view campaigns.
     */
    protected boolean dynamicView = false;
    protected String sessionId;

    protected String unitId;

    protected VideoDownloader downloader;

    /**
     * One-shot flag for reportImpression, set before any network work so a failed send is not
     * retried.
     */
    private boolean impressionReported;
    /**
     * One-shot flag for reportOnlyImpression, despite its name; it is also set when that method
     * decides to skip sending.
     */
    private boolean clickReported;
    private boolean pvReported;

    /**
     * Starts as a no-op listener so handleEvent can forward even on an invalid instance; both
     * valid constructor branches require a non-null replacement.
     */
    protected VideoEventListener videoListener = new DefaultEventListener();
    /**
     * Appended to impression URLs; defaults to 1 when the constructor rejects its arguments.
     */
    protected int showType = 1;

    /**
     * The first branch needs a downloader; the notForSummer branch accepts a null one. If neither
     * branch matches, valid stays false and every field but the three flags keeps its default.
     */
    public VideoCampaignPresenter(CampaignEx campaign, VideoDownloader videoDownloader, UnitConfig unitConfig, String sessionId, String unitId, VideoEventListener videoListener, int showType, boolean notForSummer) {
        this.impressionReported = false;
        this.clickReported = false;
        this.pvReported = false;
        // In dynamic-view mode no downloader is required
        if (!notForSummer && campaign != null && StringUtils.isNotEmpty(unitId) && videoDownloader != null && videoListener != null) {
            this.campaign = campaign;
            this.sessionId = sessionId;
            this.unitId = unitId;
            this.downloader = videoDownloader;
            this.unitConfig = unitConfig;
            this.videoListener = videoListener;
            this.valid = true;
            this.showType = showType;
            dynamicView = false;
        } else if (notForSummer && campaign != null && StringUtils.isNotEmpty(unitId) && videoListener != null) {
            this.campaign = campaign;
            this.sessionId = sessionId;
            this.unitId = unitId;
            this.downloader = videoDownloader;
            this.unitConfig = unitConfig;
            this.videoListener = videoListener;
            this.valid = true;
            this.showType = showType;
            dynamicView = true;
        }
    }

    public final void setCampaign(CampaignEx campaign) {
        this.campaign = campaign;
    }

    /**
     * Rewrites the campaign's notice URL for values 1 and 2 only; any other value, a null campaign
     * or an empty URL leaves it unchanged. If the URL already contains the first checked token, an
     * existing segment is rewritten by string replacement. Otherwise the value is appended after
     * one of two separators, chosen by a second contains check. The result is written back with
     * setNoticeUrl.
     */
    public final void updateNoticeUrl(int value) {
        if (this.campaign == null) {
            return;
        }
        String src = this.campaign.getNoticeUrl();
        if (!TextUtils.isEmpty(src)) {
            if (value == 1 || value == 2) {
                if (src.contains(StringDecoder.StringDecoder.decode(""))) {
                    if (value == 2) {
                        if (src.contains(StringDecoder.StringDecoder.decode(""))) {
                            src = src.replace(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
                        }
                    } else if (src.contains(StringDecoder.StringDecoder.decode(""))) {
                        src = src.replace(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
                    }
                } else {
                    StringBuilder targetUrl = new StringBuilder(src);
                    if (src.contains(StringDecoder.StringDecoder.decode(""))) {
                        targetUrl.append(StringDecoder.StringDecoder.decode(""));
                        targetUrl.append(value);
                    } else {
                        targetUrl.append(StringDecoder.StringDecoder.decode(""));
                        targetUrl.append(value);
                    }
                    src = targetUrl.toString();
                }
                this.campaign.setNoticeUrl(src);
            }
        }
    }

    /**
     * Marks the campaign as used for this unit, then cleans cached campaigns for the session and
     * ad type. These are separate try blocks, so a failure while marking does not prevent the
     * cleanup.
     */
    public final void recordPlayInfo() {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (VideoCampaignPresenter.this.valid && VideoCampaignPresenter.this.campaign != null
                                && StringUtils.isNotEmpty(VideoCampaignPresenter.this.unitId)) {
                            CampaignCacheManager campaignCacheManager = CampaignCacheManager.getInstance();
                            campaignCacheManager.markCampaignUsed(VideoCampaignPresenter.this.campaign, VideoCampaignPresenter.this.unitId);
                        }
                    } catch (Exception e) {
                        if (MBridgeConstans.DEBUG) {
                            e.printStackTrace();
                        }
                    }
                    // The cleanup runs even when the instance is invalid; with a null campaign the
                    // dereference throws, and the exception is printed only in debug builds.
                    try {
                        CampaignCacheManager campaignCacheManager = CampaignCacheManager.getInstance();
                        campaignCacheManager.cleanupCampaigns(VideoCampaignPresenter.this.sessionId, VideoCampaignPresenter.this.campaign.getAdType());
                    } catch (Exception e) {
                        if (MBridgeConstans.DEBUG) {
                            e.printStackTrace();
                        }
                    } catch (Throwable e) {
                        Logger2.info(StringDecoder.StringDecoder.decode(""), e.getMessage());
                    }
                }
            };
            // During first launch the work is queued on the shared executor; otherwise it blocks
            // the calling thread.
            if (SdkBootstrap.getInstance().isFirstLaunch()) {
                ThreadPools.getDefaultExecutor().execute(runnable);
            } else {
                runnable.run();
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.StringDecoder.decode(""), e.getMessage(), e);
        }
    }

    /**
     * Only sets the downloader's stopped flag; dynamic-view instances may have no downloader, in
     * which case this does nothing.
     */
    protected final void stopDownload() {
        if (downloader == null)
            return;
        downloader.setStopped(true);
    }

    /**
     * Sends the view-only impression URL at most once across all presenters.
     * ReportCache.impressionTimes is keyed by that URL, so a second presenter for the same URL is
     * skipped too.
     */
    protected final void reportOnlyImpression() {
        try {
            // Unfiltered dynamic-view campaigns shown in dynamic mode consume the one-shot flag
            // without sending anything.
            if (campaign != null && campaign.isDynamicView() && dynamicView && !campaign.isCampaignIsFiltered()) {
                clickReported = true;
                return;
            }
            // The valid check comes first, so the campaign getters below are reached only when the
            // constructor stored a non-null campaign.
            if (!valid || TextUtils.isEmpty(campaign.getOnlyImpressionURL())
                    || ReportCache.impressionTimes == null
                    || ReportCache.impressionTimes.containsKey(campaign.getOnlyImpressionURL())) {
                return;
            }
            if (clickReported) {
                return;
            }

            // The timestamp is stored before the send, so a send that fails is not repeated by
            // later calls.
            ReportCache.impressionTimes.put(campaign.getOnlyImpressionURL(), System.currentTimeMillis());
            String impressionUrl = campaign.getOnlyImpressionURL();
            String fullUrl = "";

            // The final URL is the base URL, then the campaign's cbt, then showType, each joined
            // by a separator; which pair of separators is used depends on the spare offer flag.
            if (campaign.getSpareOfferFlag() == 1) {
                fullUrl = impressionUrl + StringDecoder.StringDecoder.decode("") + campaign.getCbt() + StringDecoder.StringDecoder.decode("") + showType;
            } else {
                fullUrl = impressionUrl + StringDecoder.StringDecoder.decode("") + campaign.getCbt() + StringDecoder.StringDecoder.decode("") + showType;
            }
            if (!dynamicView || campaign.isCampaignIsFiltered()) {
                // Sent with the retry cache type, whereas reportImpression uses the request type.
                ClickSender.sendClick(AppInfoCache.getInstance().getContext(), campaign, unitId, fullUrl, false, true, ClickCacheManager.typeRetry);
                recordPlayInfo();
            }


            // The flag is set even when the send above was skipped by the dynamic-view condition.
            clickReported = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the impression URL once per instance. For bid campaigns it first substitutes the
     * winning price into both impression URLs, then sends, fires impression tracking, deletes the
     * stored campaign row and records the event in ReportCache.
     */
    protected final void reportImpression() {
        try {
            if (!valid || impressionReported) {
                return;
            }
            if (TextUtils.isEmpty(campaign.getImpressionURL())) {
                return;
            }
            impressionReported = true;

            if (campaign.isBidCampaign()) {
                String isContainWinnerPriceKey = StringDecoder.StringDecoder.decode("");
                String isContainWinnerPriceValue = StringDecoder.StringDecoder.decode("");
                if (this.campaign != null) {

                    try {
                        Map<String, String> replaceParams = new HashMap();

                        // Only the first bid record for this unit and request is examined; a null
                        // or empty result leaves both URLs unchanged.
                        List<BidRecord> list = BidRecordDao.getInstance(AppInfoCache.getInstance().getContext()).queryByUnitAndRequest(this.campaign.getCampaignUnitId(), this.campaign.getRequestId());

                        if (list != null && list.size() > 0 && list.get(0) != null) {

                            // Status 1 triggers substitution: each placeholder key is replaced by
                            // itself followed by the price or by "1". Because replaceAll is used,
                            // the keys are treated as regular expressions.
                            if (list.get(0).getStatus() == 1) {
                                replaceParams.put(isContainWinnerPriceKey, isContainWinnerPriceKey + list.get(0).getPrice());
                                replaceParams.put(isContainWinnerPriceValue, isContainWinnerPriceValue + "1");

                                for (Map.Entry<String, String> entry : replaceParams.entrySet()) {
                                    String placeholder = entry.getKey();
                                    String replacement = entry.getValue();
                                    this.campaign.setImpressionURL(this.campaign.getImpressionURL().replaceAll(placeholder, replacement));
                                    this.campaign.setOnlyImpressionURL(this.campaign.getOnlyImpressionURL().replaceAll(placeholder, replacement));
                                }
                            }

                            // The count is only logged and does not affect what is sent.
                            int count = BidRecordDao.getInstance(AppInfoCache.getInstance().getContext()).countByRequestId(this.campaign.getRequestId());
                            Logger2.info(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + count);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
            }


            String impressionUrl = campaign.getImpressionURL();
            String fullUrl = "";

            // The URL is built the same way as in reportOnlyImpression, ending with cbt and
            // showType.
            if (campaign.getSpareOfferFlag() == 1) {
                fullUrl = impressionUrl + StringDecoder.StringDecoder.decode("") + campaign.getCbt() + StringDecoder.StringDecoder.decode("") + showType;
            } else {
                fullUrl += impressionUrl + StringDecoder.StringDecoder.decode("") + campaign.getCbt() + StringDecoder.StringDecoder.decode("") + showType;
            }
            ClickSender.sendClick(AppInfoCache.getInstance().getContext(), campaign, unitId, fullUrl, false, true, ClickCacheManager.typeRequest);

            VideoTrackingHelper.sendImpressionTracking(AppInfoCache.getInstance().getContext(), campaign);

            // The campaign row is deleted on a new thread every time, independent of the
            // first-launch executor rule used elsewhere.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CampaignRecordDao.getInstance(DatabaseManager.getInstance(AppInfoCache.getInstance().getContext())).deleteById(VideoCampaignPresenter.this.campaign.getId());
                    } catch (Throwable e) {
                        Logger2.error(StringDecoder.StringDecoder.decode(""), e.getMessage(), e);
                    }
                }
            }).start();
            // The ReportCache record is skipped when the record map is null or the campaign has no
            // id.
            if (valid && ReportCache.reportRecords != null && !TextUtils.isEmpty(campaign.getId())) {
                ReportCache.record(unitId, campaign, StringDecoder.StringDecoder.decode(""));
            }

        } catch (Throwable e) {
            Logger2.error(StringDecoder.StringDecoder.decode(""), e.getMessage(), e);
        }
    }

    /**
     * Sends each pv tracking URL once per instance, with cache type 0.
     */
    protected final void reportPvUrls() {
        try {
            if (valid && !pvReported && campaign != null) {
                // The flag is set before the dynamic-view check, so a skipped dynamic-view send
                // still uses up the single attempt.
                pvReported = true;
                if (campaign.isDynamicView() && dynamicView && !campaign.isCampaignIsFiltered())
                    return;
                List<String> pvTrackings = campaign.getPv_urls();
                if (pvTrackings != null && pvTrackings.size() > 0) {
                    for (String pvUrl : pvTrackings) {
                        ClickSender.sendClick(AppInfoCache.getInstance().getContext(), campaign, unitId, pvUrl, false, true, 0);
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.warning(StringDecoder.StringDecoder.decode(""), e.getMessage());
        }
    }

    /**
     * Stores a click record in the local report table on the calling thread; nothing is sent here.
     * The notice URL is preferred, the click URL is the fallback, and if both are empty nothing is
     * stored.
     */
    protected final void reportClickUrl(String realUrl) {
        try {
            if (!valid) {
                return;
            }

            ReportRecordDao reportRecordDao = ReportRecordDao.getInstance(DatabaseManager.getInstance(AppInfoCache.getInstance().getContext()));

            ReportData reportData = null;
            if (!TextUtils.isEmpty(campaign.getNoticeUrl())) {
                // The network type code is computed first because the subtype string is derived
                // from it.
                int netTpe = DeviceUtils.getNetworkType(AppInfoCache.getInstance().getContext());
                String netType = DeviceUtils.getNetworkSubtype(AppInfoCache.getInstance().getContext(), netTpe);
                reportData = new ReportData(StringDecoder.StringDecoder.decode(""), netTpe, campaign.getNoticeUrl(), realUrl, netType);
            } else if (!TextUtils.isEmpty(campaign.getClickURL())) {
                int netTpe = DeviceUtils.getNetworkType(AppInfoCache.getInstance().getContext());
                String netType = DeviceUtils.getNetworkSubtype(AppInfoCache.getInstance().getContext(), netTpe);
                reportData = new ReportData(StringDecoder.StringDecoder.decode(""), netTpe, campaign.getClickURL(), realUrl, netType);
            }

            if (reportData != null) {
                reportData.setCampaignId(campaign.getId());
                reportData.setVideoUrlEncode(campaign.getVideoUrlEncode());
                // realUrl is both the constructor's URL argument and the explicit click URL, while
                // the notice or click URL fills the other slot.
                reportData.setClickUrl(realUrl);
                reportData.setRequestId(campaign.getRequestId());
                reportData.setRequestIdNotice(campaign.getRequestIdNotice());
                reportData.setUnitId(unitId);
                reportRecordDao.insert(reportData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the current campaign for the entry whose index appears in the JSON ad content. It
     * returns early when there is no current campaign or the list is null or empty. The index must
     * be within the list, because only JSON parsing errors are caught here.
     */
    protected final void restoreCampaign(String adContent) {
        if (campaign == null)
            return;
        if (campaigns == null) return;
        if (campaigns.size() == 0) return;
        try {
            JSONObject reportObj = new JSONObject(adContent);
            if (reportObj.has(StringDecoder.StringDecoder.decode(""))) {
                int index = reportObj.getInt(StringDecoder.StringDecoder.decode(""));
                campaign = campaigns.get(index);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the native video click URL under the campaign's own unit id rather than this.unitId,
     * and does not check valid.
     */
    protected final void reportNativeVideoTracking() {
        if (this.campaign != null && !TextUtils.isEmpty(campaign.getCampaignUnitId()) && this.campaign.getNativeVideoTracking() != null && this.campaign.getNativeVideoTracking().getClickUrl() != null) {
            ClickSender.sendClick(AppInfoCache.getInstance().getContext(), campaign, this.campaign.getCampaignUnitId(), this.campaign.getNativeVideoTracking().getClickUrl(), false, false, 0);
        }
    }

    public final void setCampaigns(List<CampaignEx> list) {
        this.campaigns = list;
    }

    /**
     * Lets the base listener handle the event first and then forwards the same id and message to
     * the configured listener.
     */
    @Override
    public void handleEvent(int eventId, Object msg) {
        super.handleEvent(eventId, msg);
        videoListener.handleEvent(eventId, msg);

    }

    /**
     * Only types 1 and 2 are sent, and the type is passed alongside showType. Unlike most of the
     * reports, this one does not check valid.
     */
    public final void reportEndCard(int type) {
        if (campaign == null) return;
        if (type == 1 || type == 2) {
            VideoTrackingHelper.sendPlaybackTimeTracking(AppInfoCache.getInstance().getContext(), this.campaign, type, showType);
        }
    }

    /**
     * Sends a render report; the type is MRAID when the campaign is marked MRAID, and the default
     * type otherwise.
     */
    public final void reportRender() {

        if (!valid || campaign == null) return;
        int netType = DeviceUtils.getNetworkType(AppInfoCache.getInstance().getContext());
        ReportData reportData = new ReportData(StringDecoder.StringDecoder.decode(""), campaign.getId(), campaign.getRequestId(), campaign.getRequestIdNotice(), this.unitId, netType);
        reportData.setType(campaign.isMraid() ? ReportData.TYPE_MRAID : ReportData.TYPE_DEFAULT);
        ReportSender.sendRenderReport(reportData, AppInfoCache.getInstance().getContext(), unitId);
    }

    /**
     * Requires only a non-null campaign, so an error can still be reported for an instance whose
     * valid flag is false.
     */
    public final void reportError(int state, String message) {
        if (campaign == null) return;
        int netType = DeviceUtils.getNetworkType(AppInfoCache.getInstance().getContext());
        ReportData reportData = new ReportData(StringDecoder.StringDecoder.decode(""), campaign.getId(), campaign.getRequestId(), campaign.getRequestIdNotice(), this.unitId, netType, state, message);
        ReportSender.sendErrorReport(reportData, AppInfoCache.getInstance().getContext(), unitId);
    }

    /**
     * Inserts a session record holding the current time, the unit id and the campaign id,
     * following the same executor-or-inline rule as recordPlayInfo.
     */
    public final void saveCampaignRecord() {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                try {
                    // A missing application context skips the insert instead of failing inside the
                    // DAO.
                    if (valid && campaign != null && StringUtils.isNotEmpty(unitId) && AppInfoCache.getInstance().getContext() != null) {
                        SessionRecordDao sessionRecordDao = SessionRecordDao.getInstance(DatabaseManager.getInstance(AppInfoCache.getInstance().getContext()));
                        SessionRecord sessionRecord = new SessionRecord();
                        sessionRecord.setTime(System.currentTimeMillis());
                        sessionRecord.setUnitId(unitId);
                        sessionRecord.setCampaignId(campaign.getId());
                        sessionRecordDao.insert(sessionRecord);
                    }
                } catch (Throwable e) {
                    Logger2.error(StringDecoder.StringDecoder.decode(""), e.getMessage(), e);
                }
            }
        };
        if (SdkBootstrap.getInstance().isFirstLaunch()) {
            ThreadPools.getDefaultExecutor().execute(runnable);
        } else {
            runnable.run();
        }
    }
}
