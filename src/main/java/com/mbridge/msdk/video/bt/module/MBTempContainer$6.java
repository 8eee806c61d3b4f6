/*
 * Volume listener that logs each new volume and, only for MRAID campaigns, passes it to the
 * container's H5 end card view.
 */
package com.mbridge.msdk.video.bt.module;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbsignalcommon.mraid.MraidVolumeMonitor;
import com.mbridge.msdk.video.module.MBridgeContainerView;

import strings.StringDecoder;

final class MBTempContainer$6 implements MraidVolumeMonitor.MraidVolumeListener {
   final MBTempContainer container;

   MBTempContainer$6(MBTempContainer container) {
      this.container = container;
   }

   @Override
   public final void onVolumeChanged(double volume) {
      StringBuilder message = new StringBuilder();
      message.append(StringDecoder.decode(""));
      message.append(volume);
      Logger2.d(MBTempContainer.TAG, message.toString());

      try {
         if(this.container.campaign.isMraid()) {
            MBridgeContainerView containerView = this.container.containerView;
            // The view and end card are null-checked so nothing is sent before they exist. Any
            // exception here, including one from a null campaign, is only logged at debug level.
            if(containerView != null && containerView.getH5EndCardView() != null) {
               this.container.containerView.getH5EndCardView().volumeChange(volume);
            }
         }
      } catch (Exception e) {
         Logger2.d(MBTempContainer.TAG, e.getMessage());
      }

   }
}
