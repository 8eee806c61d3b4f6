/*
 * Touch listener set on each click view of a dynamic layout; a recognised click calls the video
 * view's onViewClick with a fixed decoded argument.
 */
package com.mbridge.msdk.video.module;

import android.view.View;

import com.mbridge.msdk.widget.ClickableTouchListener;

import strings.StringDecoder;

final class MBridgeVideoView$1$1 extends ClickableTouchListener {
   final MBridgeVideoView$1 outer;

   MBridgeVideoView$1$1(MBridgeVideoView$1 listener) {
      this.outer = listener;
   }

   @Override
   protected final void onClicked(View view) {
      this.outer.videoView.onViewClick(StringDecoder.decode(""));
   }
}
