/*
 * Callback that reacts to the container being covered and uncovered: it pauses or resumes the
 * container and then sends its web view a bridge event. The event data is a Base64 JSON object
 * whose single field is 1 on show and 2 on hide. Both hide variants do the same work and ignore
 * the reason string.
 */
package com.mbridge.msdk.video.bt.module;

import android.util.Base64;

import com.mbridge.msdk.foundation.callback.ContainerCallback;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;

import org.json.JSONObject;

import strings.StringDecoder;

final class MBTempContainer$5 implements ContainerCallback {
   final MBTempContainer container;

   MBTempContainer$5(MBTempContainer container) {
      this.container = container;
   }

   @Override
   public final void onShow() {
      // Pausing comes first, so the container stops even when building the payload fails.
      this.container.onPause();

      String params;
      try {
         JSONObject json = new JSONObject();
         // With no app context the field is left out and an empty JSON object is sent.
         if(AppInfoCache.getInstance().getContext() != null) {
            json.put(StringDecoder.decode(""), 1);
         }

         params = json.toString();
      } catch (Throwable e) {
         Logger2.e(MBTempContainer.TAG, e.getMessage(), e);
         // On failure an empty string is encoded, so the web view still gets the event, only with
         // empty data.
         params = "";
      }

      // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks.
      String encoded = Base64.encodeToString(params.getBytes(), 2);
      WindVaneBridge.getInstance().sendEvent(this.container.windVaneWebView, StringDecoder.decode(""), encoded);
   }

   @Override
   public final void onHide() {
      this.container.onResume();

      String params;
      try {
         JSONObject json = new JSONObject();
         if(AppInfoCache.getInstance().getContext() != null) {
            json.put(StringDecoder.decode(""), 2);
         }

         params = json.toString();
      } catch (Throwable e) {
         Logger2.e(MBTempContainer.TAG, e.getMessage(), e);
         params = "";
      }

      String encoded = Base64.encodeToString(params.getBytes(), 2);
      WindVaneBridge.getInstance().sendEvent(this.container.windVaneWebView, StringDecoder.decode(""), encoded);
   }

   @Override
   public final void onHide(String reason) {
      // The reason argument is unused; the body matches onHide().
      this.container.onResume();

      String params;
      try {
         JSONObject json = new JSONObject();
         if(AppInfoCache.getInstance().getContext() != null) {
            json.put(StringDecoder.decode(""), 2);
         }

         params = json.toString();
      } catch (Throwable e) {
         Logger2.e(MBTempContainer.TAG, e.getMessage(), e);
         params = "";
      }

      String encoded = Base64.encodeToString(params.getBytes(), 2);
      WindVaneBridge.getInstance().sendEvent(this.container.windVaneWebView, StringDecoder.decode(""), encoded);
   }
}
