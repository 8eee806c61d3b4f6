/*
 * Callback that tells the end card's web view it was shown or hidden by sending a bridge event.
 * The event data is Base64 JSON whose field is 1 on show and 2 on either hide. Unlike the
 * container callback, it pauses and resumes nothing.
 */
package com.mbridge.msdk.video.module;

import android.util.Base64;

import com.mbridge.msdk.foundation.callback.ContainerCallback;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;

import org.json.JSONObject;

import strings.StringDecoder;

final class MBridgeH5EndCardView$5 implements ContainerCallback {
   final MBridgeH5EndCardView view;

   MBridgeH5EndCardView$5(MBridgeH5EndCardView view) {
      this.view = view;
   }

   @Override
   public final void onShow() {
      String params;
      try {
         JSONObject json = new JSONObject();
         // Without an app context the JSON stays empty, yet the event is still sent.
         if(AppInfoCache.getInstance().getContext() != null) {
            json.put(StringDecoder.decode(""), 1);
         }

         params = json.toString();
      } catch (Throwable e) {
         Logger2.e(StringDecoder.decode(""), e.getMessage(), e);
         // A JSON failure is logged and replaced by an empty string, which Base64 encodes to an
         // empty payload.
         params = "";
      }

      // Flag 2 (NO_WRAP) keeps the Base64 text on one line for the bridge call.
      String encoded = Base64.encodeToString(params.getBytes(), 2);
      WindVaneBridge.getInstance().sendEvent(this.view.windVaneWebView, StringDecoder.decode(""), encoded);
   }

   @Override
   public final void onHide() {
      String params;
      try {
         JSONObject json = new JSONObject();
         if(AppInfoCache.getInstance().getContext() != null) {
            json.put(StringDecoder.decode(""), 2);
         }

         params = json.toString();
      } catch (Throwable e) {
         Logger2.e(StringDecoder.decode(""), e.getMessage(), e);
         params = "";
      }

      String encoded = Base64.encodeToString(params.getBytes(), 2);
      WindVaneBridge.getInstance().sendEvent(this.view.windVaneWebView, StringDecoder.decode(""), encoded);
   }

   @Override
   public final void onHide(String reason) {
      // The reason is ignored, so any hide sends the same value 2.
      String params;
      try {
         JSONObject json = new JSONObject();
         if(AppInfoCache.getInstance().getContext() != null) {
            json.put(StringDecoder.decode(""), 2);
         }

         params = json.toString();
      } catch (Throwable e) {
         Logger2.e(StringDecoder.decode(""), e.getMessage(), e);
         params = "";
      }

      String encoded = Base64.encodeToString(params.getBytes(), 2);
      WindVaneBridge.getInstance().sendEvent(this.view.windVaneWebView, StringDecoder.decode(""), encoded);
   }
}
