/*
 * Listener for a dynamic view build. On success it adds the built root view to the container at
 * full size and sets a click listener on each click view. It then stores the result state on the
 * video view, signals readiness, clears the static pending flag and keeps the model's setting.
 * Errors are only logged.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.video.dynview.DynViewModel;
import com.mbridge.msdk.video.dynview.DynViewResult;
import com.mbridge.msdk.video.dynview.error.DynViewError;
import com.mbridge.msdk.video.dynview.listener.DynViewListener;

import strings.StringDecoder;

final class MBridgeVideoView$1 implements DynViewListener {
   final MBridgeVideoView videoView;
   final DynViewModel model;
   final ViewGroup container;

   MBridgeVideoView$1(MBridgeVideoView videoView, ViewGroup container, DynViewModel model) {
      this.videoView = videoView;
      this.container = container;
      this.model = model;
   }

   @Override
   public final void onSuccess(DynViewResult result) {
      // A null result is ignored, so the pending flag and state stay as they were.
      if(result != null) {
         if(this.container != null && result.getRootView() != null) {
            // The root fills the container in both directions and is added only when both the
            // container and the root exist.
            result.getRootView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.container.addView(result.getRootView());
         }

         if(result.getClickViews() != null) {
            for(View view : result.getClickViews()) {
               view.setOnTouchListener(new MBridgeVideoView$1$1(this));
            }
         }

         // The state is set before onDynViewReady() runs. The setting is assigned only after that
         // call and after the static flag is cleared.
         this.videoView.dynViewState = result.getState();
         this.videoView.onDynViewReady();
         MBridgeVideoView.dynViewPending = false;
         this.videoView.dynViewSetting = this.model.getSetting();
      }
   }

   @Override
   public final void onError(DynViewError error) {
      // A failed build changes neither the pending flag nor the state.
      Logger2.d(StringDecoder.decode(""), StringDecoder.decode("") + error.getErrorMessage());
   }
}
