/*
 * Timer task that asks the owning media player view to hide its pause view; any throwable is
 * caught and logged, so one failure does not kill the Timer thread.
 */
package com.mbridge.msdk.nativex.view;

import com.mbridge.msdk.foundation.tools.Logger2;

import java.util.TimerTask;

import strings.StringDecoder;

final class MediaViewPlayerView$7 extends TimerTask {
   final MediaViewPlayerView view;

   MediaViewPlayerView$7(MediaViewPlayerView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      try {
         this.view.gonePauseView();
      } catch (Throwable e) {
         Logger2.e(StringDecoder.decode(""), e.getMessage(), e);
      }

   }
}
