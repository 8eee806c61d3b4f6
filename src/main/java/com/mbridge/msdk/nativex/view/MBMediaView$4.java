/*
 * A simpler tap handler with no full-screen logic: every tap is an ad click on the tapped view's
 * context.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.widget.ClickableTouchListener;

import strings.StringDecoder;

// Anonymous inner class of MBMediaView: click handler.
final class MBMediaView$4 extends ClickableTouchListener {
    final MBMediaView mediaView;

    MBMediaView$4(MBMediaView paramMBMediaView) {
        super();
        this.mediaView = paramMBMediaView;
    }

    @Override
    protected final void onClick(View paramView) {
        try {
            mediaView.handleAdClick(paramView.getContext());
            // With no listener set, the click is handled without sending an event.
            if (mediaView.mediaEventListener != null) {
                mediaView.mediaEventListener.onMediaEvent(event.MediaEvent.CLICK);
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(""), e.getMessage());
        }
    }
}
