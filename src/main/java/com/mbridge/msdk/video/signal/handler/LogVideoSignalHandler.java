/*
 * Gives VideoSignalListener a no-op implementation. The void callbacks only log their arguments
 * through Logger2, and the query methods answer with constants. No fields are kept, so nothing
 * logged here affects a later query.
 */
package com.mbridge.msdk.video.signal.handler;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.video.signal.VideoSignalListener;

/**
 * 该类提供了一套只打印日志的空实现
 *
 */
public class LogVideoSignalHandler implements VideoSignalListener {
    @Override
    public void showVideoLocation(int top, int left, int width, int height,
                                  int marginLeft, int marginRight, int marginTop, int marginBottom, int borderRadius) {
        // The layout values are joined into a single log message. No view is moved or resized, so
        // a caller that relies on this method to position the video sees no change.
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + top + StringDecoder.StringDecoder.decode("") + left + StringDecoder.StringDecoder.decode("") + width + StringDecoder.StringDecoder.decode("") + height + StringDecoder.StringDecoder.decode("") + marginLeft + StringDecoder.StringDecoder.decode("") + marginRight + StringDecoder.StringDecoder.decode("") + marginRight + StringDecoder.StringDecoder.decode("") + marginTop + StringDecoder.StringDecoder.decode("") + marginBottom + StringDecoder.StringDecoder.decode("") + borderRadius);
    }

    @Override
    public void progressOperate(int type, int progressTime) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + type + StringDecoder.StringDecoder.decode("") + progressTime);
    }

    @Override
    public void progressBarOperate(int type) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + type);
    }

    @Override
    public void soundOperate(int mute, int type, String value) {
        // This overload also logs the extra string value; the two-argument soundOperate below logs
        // only mute and type.
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + mute + StringDecoder.StringDecoder.decode("") + type + StringDecoder.StringDecoder.decode("") + value);
    }

    @Override
    public void soundOperate(int mute, int type) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + mute + StringDecoder.StringDecoder.decode("") + type);
    }

    @Override
    public String getCurrentProgress() {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        // The reported progress is a fixed decoded string and does not depend on any earlier
        // progressOperate call.
        return StringDecoder.StringDecoder.decode("");
    }

    @Override
    public void showAlertView() {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public void dismissAllAlert() {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public void hideAlertView(int type) {
        // Unlike setVisible, this method does not write its argument to the log.
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public void setVisible(int visible) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + visible);
    }

    @Override
    public void closeVideoOperate(int firstState, int secondState) {
        // Both states are appended in order: first, then second.
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + firstState + StringDecoder.StringDecoder.decode("") + secondState);
    }

    @Override
    public void videoOperate(int operate) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + operate);
    }

    @Override
    public void setCover(boolean cover) {
        // Boolean arguments are appended to the message as true or false.
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + cover);
    }

    @Override
    public void setScaleFitXY(int type) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + type);
    }

    @Override
    public void alertWebViewShowed() {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public void setMiniEndCardState(boolean isShow) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + isShow);
    }

    @Override
    public boolean isH5Canvas() {
        // Reports false unconditionally. Neither this method nor the border getters below log
        // anything.
        return false;
    }

    @Override
    public int getBorderViewLeft() {
        // Left, top, height, width and radius are all reported as zero, which describes an empty
        // box at the origin.
        return 0;
    }

    @Override
    public int getBorderViewTop() {
        return 0;
    }

    @Override
    public int getBorderViewHeight() {
        return 0;
    }

    @Override
    public int getBorderViewWidth() {
        return 0;
    }

    @Override
    public int getBorderViewRadius() {
        return 0;
    }

    @Override
    public void notifyCloseBtn(int state) {
        // This close-button notification is declared alongside the video callbacks and logs its
        // state the same way as the other single-int callbacks.
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + state);
    }

    @Override
    public void showIVRewardAlertView(String content) {
        // The content string is received but not logged.
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }
}
