/*
 * Download listener for the background HTML route. On success it drops the URL from the pending
 * list, saves non-empty data through the resource loader and reports success or error to the
 * caller's callback. On error it drops the outer URL and reports the message.
 */
package com.mbridge.msdk.videocommon.download;

import com.mbridge.msdk.MBridgeConstans;

import strings.StringDecoder;

final class WebResourceCache$2$1 implements WebResourceCache.ResourceDownloadListener {
   final WebResourceCache$2 outer;

   WebResourceCache$2$1(WebResourceCache$2 outer) {
      this.outer = outer;
   }

   @Override
   public final void onSuccess(String fileName, byte[] data, String url) {
      try {
         // Removing the URL first lets downloadHtml queue it again later, whatever the outcome.
         this.outer.webResourceCache.pendingUrls.remove(url);
         // Null or empty data drops the URL but calls neither callback method.
         if(data != null && data.length > 0) {
            if(this.outer.webResourceCache.resourceLoader.saveResource(url, data)) {
               WebResourceCache.LoadCallback callback = this.outer.callback;
               if(callback != null) {
                  callback.onSuccess(url);
               }

               return;
            }

            // Reached when saveResource returns false.
            WebResourceCache.LoadCallback callback = this.outer.callback;
            if(callback != null) {
               callback.onError(url, StringDecoder.decode(""));
            }
         }
      } catch (Exception e) {
         // Any exception here, including one from saveResource, reaches the callback as its
         // message.
         if(MBridgeConstans.DEBUG) {
            e.printStackTrace();
         }

         WebResourceCache.LoadCallback callback = this.outer.callback;
         if(callback != null) {
            callback.onError(url, e.getMessage());
         }

      }
   }

   @Override
   public final void onError(String message) {
      try {
         // Uses the URL captured by the outer task, because this event carries no URL.
         this.outer.webResourceCache.pendingUrls.remove(this.outer.url);
         WebResourceCache.LoadCallback callback = this.outer.callback;
         if(callback != null) {
            callback.onError(this.outer.url, message);
         }

      } catch (Exception e) {
         if(MBridgeConstans.DEBUG) {
            e.printStackTrace();
         }

         // If the removal or the callback itself throws, the callback is sent the same error
         // again.
         WebResourceCache.LoadCallback callback = this.outer.callback;
         if(callback != null) {
            callback.onError(this.outer.url, message);
         }

      }
   }

   /**
    * Start events are ignored.
    */
   @Override
   public final void onStart() {
   }
}
