// Stand-in for the ad SDK's video signal listener contract (not served).
package com.mbridge.msdk.video.signal;

public interface VideoSignalListener {
    void showVideoLocation(int top, int left, int width, int height, int marginLeft, int marginRight, int marginTop, int marginBottom, int borderRadius);

    void progressOperate(int type, int progressTime);

    void progressBarOperate(int type);

    void soundOperate(int mute, int type, String value);

    void soundOperate(int mute, int type);

    String getCurrentProgress();

    void showAlertView();

    void dismissAllAlert();

    void hideAlertView(int type);

    void setVisible(int visible);

    void closeVideoOperate(int firstState, int secondState);

    void videoOperate(int operate);

    void setCover(boolean cover);

    void setScaleFitXY(int type);

    void alertWebViewShowed();

    void setMiniEndCardState(boolean isShow);

    boolean isH5Canvas();

    int getBorderViewLeft();

    int getBorderViewTop();

    int getBorderViewHeight();

    int getBorderViewWidth();

    int getBorderViewRadius();

    void notifyCloseBtn(int state);

    void showIVRewardAlertView(String content);
}
