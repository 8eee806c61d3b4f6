/*
 * Lazily created singleton that loads web resources for ad pages. URLs whose path ends in a
 * decoded suffix take a zip route, and all others take an HTML route. A flag read from the app's
 * SDK config at construction picks how both routes download. When it is set, files go through the
 * shared download manager into the ZIP or HTML directory. When it is clear, zips use per-URL
 * download tasks tracked in a map, and HTML uses background jobs tracked by a pending-URL list.
 * getResourceUrl maps a URL to its stored copy or returns it unchanged.
 */
package com.mbridge.msdk.videocommon.download;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.download.DownloadMessage;
import com.mbridge.msdk.foundation.download.DownloadPriority;
import com.mbridge.msdk.foundation.download.DownloadResourceType;
import com.mbridge.msdk.foundation.download.MBDownloadManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.same.image.DownloadExecutor;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.UrlUtils;

import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import strings.StringDecoder;

public class WebResourceCache {
   /**
    * Zip downloads in progress, keyed by URL, so a repeat request joins the running task instead
    * of starting another.
    */
   private ConcurrentMap<String, ResourceDownloadTask> downloadTasks;
   /**
    * False unless the config exists and contains code 1; also stays false if construction fails
    * first.
    */
   private boolean enabled = false;
   private static WebResourceCache instance;
   private ZipCacheManager cacheManager;
   /**
    * Saves downloaded HTML bytes and maps URLs to their saved paths.
    */
   SubscriptionChecker resourceLoader;
   /**
    * URLs whose background HTML download is queued; the download listener removes each one when it
    * finishes or fails.
    */
   CopyOnWriteArrayList<String> pendingUrls;

   /**
    * A failure part-way is only logged, and fields after the failing step stay null.
    */
   private WebResourceCache() {
      try {
         this.cacheManager = ZipCacheManager.getInstance();
         this.resourceLoader = SubscriptionChecker.Holder.INSTANCE;
         this.pendingUrls = new CopyOnWriteArrayList();
         this.downloadTasks = new ConcurrentHashMap();
         SdkConfig config = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
         if(config != null) {
            this.enabled = config.containsSkipCode(1);
         }
      } catch (Throwable e) {
         Logger2.e(StringDecoder.decode(""), e.getMessage(), e);
      }

   }

   /**
    * Synchronized so that concurrent first calls build a single instance.
    */
   public static synchronized WebResourceCache getInstance() {
      if(instance == null) {
         instance = new WebResourceCache();
      }

      return instance;
   }

   /**
    * Routes a URL by its path suffix. An invalid URL, a URL without a path, or an exception
    * escaping a route ends with the generic error at the bottom. A null URL makes the matcher
    * throw, so it takes that path too.
    */
   public final void loadResource(String url, LoadCallback callback) {
      try {
         if(Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url)) {
            String path = Uri.parse(url).getPath();
            if(!TextUtils.isEmpty(path)) {
               // Lower-casing the path makes the suffix match case-insensitive.
               if(path.toLowerCase().endsWith(StringDecoder.decode(""))) {
                  // A non-null callback of another type throws ClassCastException here, which the
                  // outer catch turns into the generic error.
                  ZipLoadCallback zipCallback = (ZipLoadCallback)callback;
                  if(this.enabled) {
                     if(TextUtils.isEmpty(url)) {
                        if(zipCallback != null) {
                           zipCallback.onError(url, StringDecoder.decode(""));
                        }
                     } else {
                        try {
                           // Building a java.net.URL checks the URL is well formed; failure
                           // reports an error and returns without downloading.
                           new URL(url);
                        } catch (Exception e) {
                           if(zipCallback != null) {
                              zipCallback.onError(url, StringDecoder.decode(""));
                           }

                           return;
                        }

                        String zipRootPath = DirectoryManager.getDirectoryPath(DirectoryType.ZIP);
                        // The name is the MD5 of the URL's cache key, so the same resource always
                        // maps to the same file.
                        String md5 = SameMD5.getMD5(UrlUtils.getCacheKey(url));
                        String zipDirPath = zipRootPath + StringDecoder.decode("");
                        String savePath = zipRootPath + StringDecoder.decode("") + md5;
                        DownloadMessage download = new DownloadMessage<>(new Object(), url,
                                md5 + StringDecoder.decode(""), 100,
                                DownloadResourceType.DOWNLOAD_RESOURCE_TYPE_ZIP);
                        // Read timeout 30 s, connect timeout 20 s, high priority and one HTTP
                        // retry; the listener gets the MD5-based save path and the zip callback.
                        MBDownloadManager.getInstance().download(download).withReadTimeout(30000L)
                                .withConnectTimeout(20000L).withDownloadPriority(DownloadPriority.HIGH)
                                .withHttpRetryCounter(1).withDirectoryPathInternal(zipDirPath)
                                .withDownloadStateListener(new WebResourceCache$1(this, savePath, zipCallback)).build().start();
                     }
                  } else {
                     try {
                        // A non-empty cached path means the zip is already stored, so success is
                        // reported at once without a download.
                        if(TextUtils.isEmpty(this.cacheManager.getCachedPath(url))) {
                           ResourceDownloadTask downloadTask;
                           if(this.downloadTasks.containsKey(url)) {
                              downloadTask = this.downloadTasks.get(url);
                              // The null check covers a task removed from the map between
                              // containsKey and get.
                              if(downloadTask != null) {
                                 downloadTask.addCallback(zipCallback);
                              }
                           } else {
                              downloadTask = new ResourceDownloadTask(this.downloadTasks, this.cacheManager, zipCallback, url);
                              // The task is put into the map before it is queued, so a request
                              // arriving meanwhile finds it and attaches its callback.
                              this.downloadTasks.put(url, downloadTask);
                              ConfirmDialog.enqueue(url, downloadTask, true);
                           }
                        } else if(zipCallback != null) {
                           zipCallback.onSuccess(url);
                        }
                     } catch (Exception e) {
                        if(zipCallback != null) {
                           zipCallback.onError(url, StringDecoder.decode(""));
                        }

                        if(MBridgeConstans.DEBUG) {
                           e.printStackTrace();
                        }
                     }
                  }
               } else {
                  // Any path without the suffix is treated as HTML.
                  this.downloadHtml(url, callback);
               }

               // Every routed URL returns here, so the error below is reached only for rejected
               // URLs or exceptions that escape a route.
               return;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      if(callback != null) {
         callback.onError(url, StringDecoder.decode(""));
      }

   }

   public final String getCachedPath(String url) {
      ZipCacheManager manager = this.cacheManager;
      // Null when the cache manager was never set.
      return manager != null?manager.getCachedPath(url):null;
   }

   /**
    * Downloads an HTML page. When enabled is set, it uses the download manager after the same
    * empty and URL checks as the zip route. Otherwise it queues one background job per URL.
    */
   public final void downloadHtml(String url, LoadCallback callback) {
      if(this.enabled) {
         if(TextUtils.isEmpty(url)) {
            if(callback != null) {
               callback.onError(StringDecoder.decode(""), url);
            }
         } else {
            try {
               new URL(url);
            } catch (Exception e) {
               if(callback != null) {
                  callback.onError(StringDecoder.decode(""), url);
               }

               return;
            }

            // Pages go into a fixed subfolder of the HTML directory, named from the MD5 of the
            // URL's cache key.
            String savePath = DirectoryManager.getDirectoryPath(DirectoryType.HTML)
                    + StringDecoder.decode("");
            String md5 = SameMD5.getMD5(UrlUtils.getCacheKey(url));
            DownloadMessage download = new DownloadMessage<>(new Object(), url, md5 + StringDecoder.decode(""), 100,
                    DownloadResourceType.DOWNLOAD_RESOURCE_TYPE_HTML);
            MBDownloadManager.getInstance().download(download).withReadTimeout(30000L).withConnectTimeout(20000L)
                    .withDownloadPriority(DownloadPriority.HIGH).withHttpRetryCounter(1)
                    .withDirectoryPathInternal(savePath).withDownloadStateListener(new WebResourceCache$3(this, callback, url)).build().start();
         }
      } else {
         try {
            Logger2.d(StringDecoder.decode(""), StringDecoder.decode("") + url);
            // Each URL is queued only once while its download is pending
            if(!this.pendingUrls.contains(url)) {
               this.pendingUrls.add(url);
               // The listener created under this job, WebResourceCache$2$1, removes the URL from
               // pendingUrls again when the download ends.
               DownloadExecutor.getExecutor().execute(new WebResourceCache$2(this, url, callback));
            }
         } catch (Throwable e) {
            // Failures are printed only in debug builds, and the callback is not called.
            if(MBridgeConstans.DEBUG) {
               e.printStackTrace();
            }
         }

      }
   }

   /**
    * Returns the address a web view should load: the cached zip path for zip URLs, otherwise the
    * loader's saved path. Invalid or pathless URLs and any exception give back the URL unchanged.
    */
   public final String getResourceUrl(String url) {
      try {
         if(Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if(!TextUtils.isEmpty(path)) {
               // A URL with a non-empty value for this query parameter is returned as is, without
               // a cache lookup.
               if(!TextUtils.isEmpty(uri.getQueryParameter(StringDecoder.decode("")))) {
                  return url;
               }

               if(path.toLowerCase().endsWith(StringDecoder.decode(""))) {
                  // May be null when no cache manager is set.
                  return this.getCachedPath(url);
               }

               SubscriptionChecker loader = this.resourceLoader;
               // Without a loader, the URL itself is returned.
               return loader != null?loader.getResourcePath(url):url;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return url;
   }

   /**
    * Adds no methods; it only marks HTML callbacks by type.
    */
   public interface HtmlLoadCallback extends WebResourceCache.LoadCallback {
   }

   /**
    * Result interface shared by both routes; the zip route passes the URL first and a message
    * second to onError.
    */
   public interface LoadCallback {
      void onSuccess(String url);

      void onError(String url, String message);
   }

   /**
    * Raw download events; onSuccess carries the bytes so the receiver decides how to save them, as
    * WebResourceCache$2$1 does.
    */
   public interface ResourceDownloadListener {
      void onStart();

      void onSuccess(String fileName, byte[] data, String url);

      void onError(String message);
   }

   /**
    * loadResource casts every callback on the zip route to this type.
    */
   public interface ZipLoadCallback extends WebResourceCache.LoadCallback {
   }
}
