/*
 * Serves a configuration string that is kept in memory, loaded lazily from a file in the config
 * directory, and refreshed from the style-tag URL in the app's cached SDK settings. getContent
 * checks memory first, then the file. When both are empty it starts a download and returns the
 * default value. A successful download sets the in-memory content, hands the text to WriteTask on
 * a new thread to persist it, and records the URL in ConfigStore so that the same URL is skipped
 * next time.
 */
package com.mbridge.msdk.c.file;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.same.net.listener.StringResponseListener;
import com.mbridge.msdk.foundation.tools.FileUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import strings.StringDecoder;

import java.io.File;

public class ConfigCache {
   private static final String defaultValue = StringDecoder.decode("")
           .replaceAll(StringDecoder.decode(""), "").replaceAll(StringDecoder.decode(""), "");
   private static volatile ConfigCache instance;
   private String content;

   private ConfigCache() {
   }

   /**
    * Returns an empty string when the file is missing, unreadable or fails to read, so callers
    * treat all three cases as no cache.
    */
   private String readFile() {
      String result = "";
      try {
         String directory = DirectoryManager.getDirectoryPath(DirectoryType.CONFIG);
         File file = new File(directory, StringDecoder.decode(""));
         if (file.exists() && file.canRead()) {
            result = FileUtils.readString(file);
         }
      } catch (Exception e) {
         Logger2.error(StringDecoder.decode(""), e.getMessage());
      }
      return result;
   }

   /**
    * Any exception, including one from the settings lookup, yields the default value instead of
    * propagating.
    */
   public final String getContent() {
      try {
         if (TextUtils.isEmpty(this.content)) {
            this.content = this.readFile();
         }
         // The content stays empty here, so every later call rereads the file and may start the
         // download again.
         if (TextUtils.isEmpty(this.content)) {
            // Nothing cached yet: start a download and fall back to the default
            SdkConfig config = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
            if (config != null && !TextUtils.isEmpty(config.getStyleTag())) {
               this.download(AppInfoCache.getInstance().getContext(), config.getStyleTag());
            }
            // A downloaded response reaches content only through the listener, so this call still
            // returns the default.
            return defaultValue;
         }
         return this.content;
      } catch (Exception e) {
         return defaultValue;
      }
   }

   /**
    * Double-checked locking; because instance is volatile, the unsynchronized first read sees a
    * fully constructed object.
    */
   public static ConfigCache getInstance() {
      if (instance == null) {
         synchronized (ConfigCache.class) {
            if (instance == null) {
               instance = new ConfigCache();
            }
         }
      }
      return instance;
   }

   public final void download(Context context, final String url) {
      if (context == null) {
         return;
      }
      // Skip the request when this URL has already been fetched
      String lastUrl = ConfigStore.getInstance().get(StringDecoder.decode(""));
      if (!TextUtils.isEmpty(lastUrl) && lastUrl.equals(url)) {
         return;
      }
      try {
         new BaseRequest(context).get(0, url, null, new StringResponseListener() {
            @Override
            public final void onSuccess(String response) {
               // A blank reply is ignored, so it neither overwrites content nor marks the URL as
               // fetched.
               if (!TextUtils.isEmpty(response)) {
                  ConfigCache.this.content = response;
                  ConfigCache.this.writeFile(response);
                  // The URL is stored only on success; onFailure does nothing, so a failed URL is
                  // requested again on a later call.
                  ConfigStore.getInstance().put(StringDecoder.decode(""), url);
               }
            }

            @Override
            public final void onFailure(String message) {
            }
         });
      } catch (Exception e) {
         Logger2.debug(StringDecoder.decode(""), e.getMessage());
      }
   }

   private void writeFile(String response) {
      // Each write runs on its own thread, and content is already set, so getContent never waits
      // on disk.
      new Thread(new WriteTask(this, response)).start();
   }
}
