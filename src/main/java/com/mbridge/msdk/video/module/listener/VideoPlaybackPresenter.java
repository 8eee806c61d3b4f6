/*
 * Turns numeric playback event ids into tracking and reporting calls, then forwards each event to
 * the video listener, sometimes under a rewritten id. Per-instance flags make end, pause-type and
 * ad URL tracking fire at most once. Progress event 15 drives impression reporting and offset
 * tracking through advImpList. It also detects completion: the first time the position reaches
 * videoCompleteTime, or the duration when that is 0, the event goes to the listener as 17. Event
 * 12 stores the click, saves records and removes the cached video, while 130 overrides the
 * completion time.
 */
package com.mbridge.msdk.video.module.listener;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.controller.sdk.SdkBootstrap;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.db.VideoResourceDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.mbridge.msdk.video.module.listener.VideoEventListener;
import com.mbridge.msdk.video.module.report.VideoTrackingHelper;
import com.mbridge.msdk.videocommon.config.UnitConfig;
import com.mbridge.msdk.videocommon.download.DownloadManager;
import com.mbridge.msdk.videocommon.download.VideoDownloader;

import java.io.File;
import java.util.Map;

public class VideoPlaybackPresenter extends VideoCampaignPresenter {

    /**
     * Guards end tracking for events 2, 6 and 16 together, so only the first of them sends it.
     */
    private boolean playEndReported;
    private boolean resumeReported;
    private boolean pauseReported;
    private boolean endCardReported;
    /**
     * Ensures a progress event is rewritten to 17 only once per instance.
     */
    private boolean completeTriggered = false;
    /**
     * Completion position; 0 means the reported duration is used instead. Event 130 can replace
     * it.
     */
    protected int videoCompleteTime = 0;


    /**
     * Progress-offset tracking map, taken from the campaign only when the instance is valid;
     * otherwise it stays null.
     */
    private Map<Integer, String> advImpList;
    private int lastPlayPosition = -1;

    /**
     * The campaign must be non-null even when the superclass rejects the other arguments, because
     * its complete time is read unconditionally.
     */
    public VideoPlaybackPresenter(final CampaignEx campaign, UnitConfig unitConfig, VideoDownloader videoDownloader, String sessionId, String unitId, VideoEventListener videoListener, int showType, boolean notForSummer) {
        super(campaign, videoDownloader, unitConfig, sessionId, unitId, videoListener, showType, notForSummer);
        if (valid) {
            this.advImpList = campaign.getAdvImpList();
        }
        this.videoCompleteTime = campaign.getVideoCompleteTime();
    }

    @Override
    public void handleEvent(int eventId, Object msg) {
        try {
            switch (eventId) {
                case 2:
                case 6:
                    if (valid) {
                        if (!playEndReported) {
                            playEndReported = true;
                            stopDownload();
                            VideoTrackingHelper.sendEndTracking(AppInfoCache.getInstance().getContext(), campaign);
                        }
                    }
                    break;
                case 16:
                    if (valid) {
                        if (!playEndReported) {
                            playEndReported = true;
                            stopDownload();
                            VideoTrackingHelper.sendEndTracking(AppInfoCache.getInstance().getContext(), campaign);
                        }
                    }
                    break;

                case 15:
                    // These three calls are one-shot, so only the first progress event actually
                    // sends the impression reports.
                    reportPvUrls();
                    reportImpression();
                    reportOnlyImpression();
                    int position = 0;
                    int duration = 0;
                    // A message that is not ProgressInfo leaves both position and duration at 0.
                    if (msg != null && msg instanceof MBridgeVideoView.ProgressInfo) {
                        MBridgeVideoView.ProgressInfo progressInfo = (MBridgeVideoView.ProgressInfo) msg;
                        position = progressInfo.position;
                        duration = progressInfo.duration;
                    }

                    // A zero duration falls back to the campaign's video length.
                    if (duration == 0) {
                        if (this.campaign != null) {
                            duration = this.campaign.getVideoLength();
                        }
                    }

                    VideoTrackingHelper.sendPlaybackTimeTracking(AppInfoCache.getInstance().getContext(), campaign, position, duration);
                    VideoTrackingHelper.sendTrackingAtProgress(campaign, advImpList, unitId, position);

                    // Ad URLs are sent on the first progress event and never again.
                    if (!endCardReported) {
                        this.endCardReported = true;
                        VideoTrackingHelper.sendAdUrls(campaign, unitId);
                    }


                    // Once the completion time is reached, the event is forwarded as 17
                    if (!completeTriggered) {
                        // Example: with videoCompleteTime 0 and duration 30, the update at
                        // position 30 becomes event 17. With videoCompleteTime 15, the first
                        // update at 15 or later does. Later updates keep id 15.
                        int completeTime = videoCompleteTime != 0 ? videoCompleteTime : duration;
                        if (position >= completeTime) {
                            completeTriggered = true;
                            eventId = 17;
                        }
                    }

                    StringBuilder stringBuffer = new StringBuilder();
                    stringBuffer.append(StringDecoder.StringDecoder.decode(""));
                    int nowPosition;
                    nowPosition = position;
                    stringBuffer.append(nowPosition);
                    Logger2.warning(StringDecoder.StringDecoder.decode(""), stringBuffer.toString());
                    // Last reported position, kept as instance state.
                    lastPlayPosition = position;
                    break;
                case 7:
                    if (valid && msg != null && msg instanceof Integer) {
                        int pauseType = (int) msg;
                        // Type 2 sends close tracking and type 1 sends skip tracking, each at most
                        // once; other types and non-Integer messages are ignored.
                        if (pauseType == 2) {
                            if (!pauseReported) {
                                pauseReported = true;
                                VideoTrackingHelper.sendCloseTracking(AppInfoCache.getInstance().getContext(), campaign);
                            }
                        } else if (pauseType == 1) {
                            if (!resumeReported) {
                                resumeReported = true;
                                VideoTrackingHelper.sendSkipTracking(AppInfoCache.getInstance().getContext(), campaign);
                            }
                        }
                    }
                    break;
                case 130:
                    if (msg instanceof Integer) {
                        // Non-Integer messages leave the completion time unchanged.
                        this.videoCompleteTime = (int) msg;
                    }
                    break;
                case 12:
                    // The message is expected to be the clicked URL; any other message type stores
                    // no click record.
                    Runnable loadRunnable = new Runnable() {
                        @Override
                        public final void run() {
                            if (msg != null && msg instanceof String) {
                                String string = (String) msg;
                                reportClickUrl(string);
                            }
                        }
                    };
                    if (SdkBootstrap.getInstance().isFirstLaunch()) {
                        ThreadPools.getDefaultExecutor().execute(loadRunnable);
                    } else {
                        loadRunnable.run();
                    }
                    stopDownload();
                    // Saving the session record and marking the campaign used happen even when no
                    // click record was stored.
                    saveCampaignRecord();
                    recordPlayInfo();
                    Runnable deleteFileRunnable = new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                // A true config flag keeps the cached video and its resource row.
                                if (ConfigStore.getInstance().getBoolean(StringDecoder.StringDecoder.decode(""), false)) {
                                    return;
                                }
                                // The resource row is removed by the encoded video URL before the
                                // file itself is deleted; a missing path or file is skipped.
                                if (valid && downloader != null) {
                                    if (downloader.getCampaign() != null && !TextUtils.isEmpty(downloader.getCampaign().getVideoUrlEncode())) {
                                        String filePathUrl = downloader.getCampaign().getVideoUrlEncode();
                                        VideoResourceDao videoResourceDao = VideoResourceDao.getInstance(DatabaseManager.getInstance(AppInfoCache.getInstance().getContext()));
                                        videoResourceDao.deleteByVideoUrl(filePathUrl);
                                    }
                                    if (!TextUtils.isEmpty(downloader.getFilePath())) {
                                        String filePathStr = downloader.getFilePath();
                                        File file = new File(filePathStr);
                                        if (file.exists() && file.isFile()) {
                                            if (file.delete()) {
                                                Logger2.info(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + file.getAbsolutePath());
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    if (SdkBootstrap.getInstance().isFirstLaunch()) {
                        ThreadPools.getDefaultExecutor().execute(deleteFileRunnable);
                    } else {
                        deleteFileRunnable.run();
                    }
                    // Unpauses the shared download manager after the click path.
                    DownloadManager.getInstance().setPaused(false);
                    break;
                case 13:
                    // Same record keeping as the click path, but without storing a click, stopping
                    // the download or deleting the file.
                    saveCampaignRecord();
                    recordPlayInfo();
                    break;
                case 11:
                    DownloadManager.getInstance().setPaused(false);
                    stopDownload();
                    break;
                default:
                    break;
            }
            // Forwarding happens after the switch, so the listener sees 17 when completion was
            // detected. Exceptions thrown here, including by the listener, are only logged.
            videoListener.handleEvent(eventId, msg);
        } catch (Throwable e) {
            Logger2.error(StringDecoder.StringDecoder.decode(""), e.getMessage(), e);
        }
    }

}
