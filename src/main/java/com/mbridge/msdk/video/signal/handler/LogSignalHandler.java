/*
 * Implements SignalListener so that every callback only writes a log entry through Logger2 and
 * changes nothing. The class holds no fields, so a value passed to setStatus never affects what
 * getStatus returns.
 */
package com.mbridge.msdk.video.signal.handler;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.video.signal.SignalListener;

/**
 * 该类提供了一套只打印日志的空实现
 */
public class LogSignalHandler implements SignalListener {
    @Override
    public String getStatus() {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        // Returns a fixed decoded string rather than any stored status, because setStatus records
        // nothing.
        return StringDecoder.StringDecoder.decode("");
    }

    @Override
    public void setStatus(String status) {
        // The argument is appended to the message text; a null argument is concatenated as the
        // text null rather than throwing.
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + status);
    }

    @Override
    public void setSignalData(String data) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + data);
    }

    @Override
    public void notifyCloseBtn(int state) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + state);
    }

    @Override
    public void toggleCloseBtn(int state) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + state);
    }

    @Override
    public void sendMessage(String message) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + message);
    }
}
