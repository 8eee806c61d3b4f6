// Stand-in for the ad SDK's signal handler base (not served): the lifecycle state and the page-call hooks a handler keeps.
package com.mbridge.msdk.video.signal.handler;

import android.app.Activity;
import android.content.res.Configuration;

import com.mbridge.msdk.click.ClickManager;
import com.mbridge.msdk.videocommon.setting.CampaignRecord;

public class BaseSignalHandler implements Runnable {
    /** What a page handler tells its owner. */
    public interface SignalHandlerListener {
        void onInit();

        void onFinish();

        void setLinkTypeMatched(boolean matched);

        void onH5Error(int type, String message);
    }

    /** Hands every call on to the wrapped listener. */
    public static class ListenerWrapper implements SignalHandlerListener {
        private final BaseSignalHandler handler;
        private final SignalHandlerListener listener;

        public ListenerWrapper(BaseSignalHandler handler, SignalHandlerListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        @Override
        public void onInit() {
            if (listener != null) {
                listener.onInit();
            }
        }

        @Override
        public void onFinish() {
            if (listener != null) {
                listener.onFinish();
            }
        }

        @Override
        public void setLinkTypeMatched(boolean matched) {
            if (listener != null) {
                listener.setLinkTypeMatched(matched);
            }
        }

        @Override
        public void onH5Error(int type, String message) {
            if (listener != null) {
                listener.onH5Error(type, message);
            }
        }
    }

    protected String unitId;
    protected SignalHandlerListener signalListener;
    protected CampaignRecord rewardSetting;
    protected int mode;
    protected ClickManager clickManager;
    protected boolean initialized;
    private int state;

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setListener(SignalHandlerListener listener) {
        this.signalListener = listener;
    }

    public void setRewardSetting(CampaignRecord rewardSetting) {
        this.rewardSetting = rewardSetting;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void onStart() {
        state = 1;
    }

    public void onStop() {
        state = 0;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public String getContent() {
        return null;
    }

    public void setContent(String content) {
    }

    public void setActivity(Activity activity) {
    }

    public void notifyFinish() {
    }

    public void close() {
    }

    public void handleEvent(int type, String json) {
    }

    @Override
    public void run() {
    }

    public String init() {
        return null;
    }

    public void click(int action, String json) {
    }

    public void handlerH5Exception(int type, String message) {
    }

    public String getInfo(int type) {
        return null;
    }
}
