/*
 * Pushes native player events into one WebView through the WindVaneBridge singleton. Each send
 * method first runs the ConfirmDialog superclass version, then builds a small JSON payload or
 * takes a string. It Base64-encodes the payload with flag 2 (NO_WRAP, so no line breaks) and sends
 * it under a fixed event name. calcRatio supplies the formatted progress ratio. If building a
 * payload throws, the event is dropped and the error printed.
 */
package com.mbridge.msdk.video.signal.handler;

import android.util.Base64;
import android.webkit.WebView;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.video.module.MBridgeVideoView;

import strings.StringDecoder;

import org.json.JSONObject;

public final class WebViewSignalSender extends ConfirmDialog {
   private WebView webView;

   public WebViewSignalSender(WebView webView) {
      this.webView = webView;
   }

   @Override
   public final void sendObject(Object value) {
      super.sendObject(value);
      String encoded = "";
      // Non-string values still trigger a send, but with an empty payload.
      if(value != null && value instanceof String) {
         encoded = Base64.encodeToString(value.toString().getBytes(), 2);
      }

      WindVaneBridge.getInstance().send(this.webView, StringDecoder.decode(""), encoded);
   }

   @Override
   public final void sendProgress(MBridgeVideoView.ProgressInfo progress) {
      super.sendProgress(progress);

      try {
         JSONObject json = new JSONObject();
         // The payload carries the formatted ratio plus current and total as strings. A null
         // progress throws here, so no event is sent.
         json.put(StringDecoder.decode(""), this.calcRatio(progress.current, progress.total));
         json.put(StringDecoder.decode(""), String.valueOf(progress.current));
         json.put(StringDecoder.decode(""), String.valueOf(progress.total));
         String encoded = Base64.encodeToString(json.toString().getBytes(), 2);
         WindVaneBridge.getInstance().send(this.webView, StringDecoder.decode(""), encoded);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void sendStatus(int type, int state, int width, int height) {
      super.sendStatus(type, state, width, height);

      try {
         JSONObject json = new JSONObject();
         JSONObject data = new JSONObject();
         String status;
         // Type 2 picks one of two names by whether state is 1; every other type picks by whether
         // state is 2. The status string therefore depends on both arguments.
         if(type == 2) {
            if(state != 1) {
               status = StringDecoder.decode("");
            } else {
               status = StringDecoder.decode("");
            }
         } else if(state == 2) {
            status = StringDecoder.decode("");
         } else {
            status = StringDecoder.decode("");
         }

         data.put(StringDecoder.decode(""), status);
         data.put(StringDecoder.decode(""), width);
         data.put(StringDecoder.decode(""), height);
         json.put(StringDecoder.decode(""), data);
         String encoded = Base64.encodeToString(json.toString().getBytes(), 2);
         WindVaneBridge.getInstance().send(this.webView, StringDecoder.decode(""), encoded);
      } catch (Exception e) {
         // Unlike the other senders, failures here are printed only when the DEBUG flag is set.
         if(MBridgeConstans.DEBUG) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Returns the total as text when total is 0, which avoids dividing by zero. Otherwise it
    * formats current/total, computed in float and widened to double, with SysInfo.format. If
    * formatting throws, it falls back to the total text. For current 30 and total 120, the value
    * formatted is 0.25.
    */
   private String calcRatio(int current, int total) {
      String ratio = "" + total;
      if(total != 0) {
         double value = (double)((float)current / (float)total);

         try {
            ratio = "" + SysInfo.format(Double.valueOf(value));
         } catch (Throwable e) {
            e.printStackTrace();
            ratio = "" + total;
         }
      }

      return ratio;
   }

   @Override
   public final void sendValue(int value) {
      super.sendValue(value);

      try {
         JSONObject json = new JSONObject();
         json.put(StringDecoder.decode(""), value);
         String encoded = Base64.encodeToString(json.toString().getBytes(), 2);
         WindVaneBridge.getInstance().send(this.webView, StringDecoder.decode(""), encoded);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void sendValueWithMessage(int value, String message) {
      super.sendValueWithMessage(value, message);

      try {
         JSONObject json = new JSONObject();
         json.put(StringDecoder.decode(""), value);
         // A null message leaves this key out, since org.json removes the mapping when put is
         // given null.
         json.put(StringDecoder.decode(""), message);
         String encoded = Base64.encodeToString(json.toString().getBytes(), 2);
         WindVaneBridge.getInstance().send(this.webView, StringDecoder.decode(""), encoded);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
