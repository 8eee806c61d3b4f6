/*
 * Makes the back key exit full screen on the media view and consume the event.
 */
package com.mbridge.msdk.nativex.view;

import android.view.KeyEvent;
import android.view.View;

import com.mbridge.msdk.foundation.tools.Logger2;

import strings.StringDecoder;

// Anonymous inner class of MBMediaView: back key handler.
final class MBMediaView$18 implements View.OnKeyListener {
    final MBMediaView mediaView;

    MBMediaView$18(MBMediaView paramMBMediaView) {
        this.mediaView = paramMBMediaView;
    }

    @Override
    public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
        try {
            // 4 is KeyEvent.KEYCODE_BACK
            if (paramKeyEvent.getKeyCode() == 4) {
                mediaView.exitFullScreen();
                return true;
            }
        } catch (Throwable th) {
            Logger2.debug(StringDecoder.decode(""), th.getMessage());
        }
        // Other keys, and a back press whose handling threw, return false so default key handling
        // continues.
        return false;
    }
}
