// Stand-in for the ad SDK's page signal listener contract (not served).
package com.mbridge.msdk.video.signal;

public interface SignalListener {
    String getStatus();

    void setStatus(String status);

    void setSignalData(String data);

    void notifyCloseBtn(int state);

    void toggleCloseBtn(int state);

    void sendMessage(String message);
}
