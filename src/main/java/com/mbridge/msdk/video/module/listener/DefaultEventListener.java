/*
 * Base listener that only logs each event code with its payload; subclasses such as the click
 * redirect listener call it before their own handling.
 */
package com.mbridge.msdk.video.module.listener;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.video.module.listener.VideoEventListener;

import strings.StringDecoder;

public class DefaultEventListener implements VideoEventListener {
    @Override
    public void handleEvent(int i, Object obj) {
        Logger2.debug(StringDecoder.decode(""), StringDecoder.decode("") + i + StringDecoder.decode("") + obj);
    }
}
