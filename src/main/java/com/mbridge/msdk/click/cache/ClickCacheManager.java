/*
 * Holds pending click requests of selected click types in a bounded in-memory cache so they can be
 * sent again later, and reports records that expire or run out of attempts to the analytics host.
 * addClick turns the URL into a key, reuses or builds a ClickRecord, and then either reports it at
 * once or caches it and posts a delayed main-looper message. The handler later calls
 * dispatchClick, which takes the record out of the LruCache, moves it into clickRecords and sends
 * the click with keySuffix appended. A broadcast matching the registered filter makes the handler
 * dispatch every cached key in one pass. The private constructor copies limits from the app's
 * settings into static fields, so those values apply only after the singleton has been created.
 */
package com.mbridge.msdk.click.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.click.ClickSender;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignRecord;
import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.same.report.request.ReportCallback;
import com.mbridge.msdk.foundation.same.report.request.ReportRequest;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.UrlUtils;

import java.net.URLEncoder;
import java.util.concurrent.ConcurrentHashMap;

import strings.StringDecoder;

public final class ClickCacheManager {
   private static String logTag = StringDecoder.decode("");
   public static String keySuffix = StringDecoder.decode("");
   /**
    * Delay before a scheduled message dispatches a key; the constructor replaces this default with
    * a settings value times 1000, so a setting of 10 gives 10000 ms.
    */
   public static int messageDelayMillis = 10000;
   public static int maxRetryCount = 3;
   public static int cacheSize = 50;
   /**
    * A record stays live while the current time is at most createTime + expireMillis; with 600000
    * and createTime 0 it is live at 600000 and expired at 600001.
    */
   public static int expireMillis = 600000;
   /**
    * When zero, preload and offer clicks are reported instead of cached; typeBSwitch does the same
    * for request and retry clicks.
    */
   private static int typeASwitch = 0;
   private static int typeBSwitch = 0;
   /**
    * Click type codes tested by addClick; with these defaults typeNone matches none of the
    * accepted types, so addClick ignores it.
    */
   public static int typeNone = 0;
   public static int typeRequest = 1;
   public static int typeRetry = 2;
   public static int typePreload = 3;
   public static int typeOffer = 4;
   public static int typeInstant = 5;
   /**
    * Records that have already been dispatched, keyed by the normalized URL, so a later addClick
    * for the same URL reuses the record instead of creating a new one.
    */
   private ConcurrentHashMap<String, ClickRecord> clickRecords;
   /**
    * Records waiting for dispatch, capped at cacheSize entries; the least recently used entry is
    * dropped when the cap is exceeded.
    */
   private LruCache cache;
   /**
    * Bound to the main looper, so every dispatchClick triggered by a message runs on the main
    * thread.
    */
   private final Handler handler;
   private BroadcastReceiver receiver;

   private ClickCacheManager() {
      this.clickRecords = new ConcurrentHashMap<>();
      this.cache = new LruCache(cacheSize);
      this.handler = new ClickCacheManager.MessageHandler(Looper.getMainLooper());
      // Settings for the current app id overwrite the static defaults, and every later call uses
      // the new values.
      SdkConfig config = CacheManager.getInstance().getSettingOrDefault(AppInfoCache.getInstance().getAppId());
      maxRetryCount = config.getCacheSizeLimit();
      messageDelayMillis = config.getWriteTimeout() * 1000;
      expireMillis = config.getMaxItems() * 1000;
      typeASwitch = config.getMaxConnections();
      typeBSwitch = config.getRetryCount();

      // Registration errors are caught, so the manager still works without broadcast-driven
      // dispatch.
      try {
         if (this.receiver == null) {
            this.receiver = new BroadcastReceiver() {
               @Override
               public final void onReceive(Context context, Intent intent) {
                  if (StringDecoder.decode("").equals(intent.getAction())) {
                     // Message 2 makes the handler dispatch every key currently in the cache.
                     ClickCacheManager.this.handler.sendEmptyMessage(2);
                  }

               }
            };
            Context context = AppInfoCache.getInstance().getContext();
            // Without a context no receiver is registered, and only timer messages dispatch
            // records.
            if (context != null) {
               context.registerReceiver(this.receiver, new IntentFilter(StringDecoder.decode("")));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * The holder class creates the instance on first use, and class initialization makes that
    * creation thread-safe.
    */
   public static ClickCacheManager getInstance() {
      return ClickCacheManager.SingletonHolder.instance;
   }

   /**
    * A record without a campaign is reported with empty request ids; any exception is caught and
    * the report is dropped.
    */
   private void reportRecord(ClickRecord record) {
      try {
         CampaignEx campaign = record.getCampaign();
         String requestIdNotice;
         String requestId;
         if (campaign != null) {
            requestId = campaign.getRequestId();
            requestIdNotice = campaign.getRequestIdNotice();
         } else {
            requestId = "";
            requestIdNotice = "";
         }

         reportEvent(AppInfoCache.getInstance().getContext(), record.getUrl().toString(), record.getExtra(), requestId, requestIdNotice, record.getClickType());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private boolean isRetryType(int clickType) {
      return clickType == typeRequest || clickType == typeRetry;
   }

   /**
    * Nothing is sent when context is null or url is empty. extra and url are URL-encoded, and the
    * request ids and global extras are appended only when they are non-empty. Any exception, such
    * as URLEncoder rejecting a null extra, is caught and the event is dropped.
    */
   private static void reportEvent(Context context, String url, String extra, String requestId, String requestIdNotice, int clickType) {
      try {
         StringBuffer buffer;
         if (context != null && !TextUtils.isEmpty(url)) {
            buffer = new StringBuffer();
            buffer.append(StringDecoder.decode(""));
            buffer.append(StringDecoder.decode("") + URLEncoder.encode(extra, StringDecoder.decode("")) + StringDecoder.decode(""));
            buffer.append(StringDecoder.decode("") + clickType + StringDecoder.decode(""));
            if (!TextUtils.isEmpty(GlobalConfig.firstReportExtra)) {
               buffer.append(StringDecoder.decode("") + GlobalConfig.firstReportExtra + StringDecoder.decode(""));
            }

            if (!TextUtils.isEmpty(GlobalConfig.secondReportExtra)) {
               buffer.append(StringDecoder.decode("") + GlobalConfig.secondReportExtra + StringDecoder.decode(""));
            }

            if (!TextUtils.isEmpty(requestId)) {
               buffer.append(StringDecoder.decode(""));
               buffer.append(requestId);
               buffer.append(StringDecoder.decode(""));
            }

            if (!TextUtils.isEmpty(requestIdNotice)) {
               buffer.append(StringDecoder.decode(""));
               buffer.append(requestIdNotice);
               buffer.append(StringDecoder.decode(""));
            }

            buffer.append(StringDecoder.decode("") + URLEncoder.encode(url, StringDecoder.decode("")));
            // With batch reporting on, the string is queued in ReportManager and no request is
            // posted here.
            if (ReportManager.getInstance().isBatchReportEnabled()) {
               ReportManager.getInstance().addToBatch(buffer.toString());
               return;
            }

            postReport(context, buffer.toString());
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   private static void postReport(final Context context, final String data) {
      if (context != null && !TextUtils.isEmpty(data)) {
         try {
            BaseRequest request = new ReportRequest(context);
            NetRequest params = ReportUtils.buildReportParams(data, context);
            // The callback runs after the request completes; only a failure writes to the
            // database, and a success only logs the response.
            request.post(0, HostManager.getInstance().analyticsHost, params, new ReportCallback() {
               @Override
               public final void onFailed(String response) {
                  // keep the failed report so it can be sent again later
                  CampaignRecord record = new CampaignRecord();
                  record.setData(data);
                  record.setTimestamp(System.currentTimeMillis());
                  record.setStatus(0);
                  record.setKey(StringDecoder.decode(""));
                  record.setUrl(HostManager.getInstance().analyticsHost);
                  CampaignDao.getInstance(DatabaseManager.getInstance(context)).insert(record);
               }

               @Override
               public final void onSuccess(String response) {
                  Logger2.d(ClickCacheManager.logTag, response);
               }
            });
         } catch (Exception e) {
            e.printStackTrace();
            Logger2.d(logTag, e.getMessage());
            return;
         }
      }

   }

   /**
    * Posts message 1 carrying the key; when it fires after messageDelayMillis, the handler calls
    * dispatchClick with TRIGGER_TIMER.
    */
   private void scheduleExpiry(String key) {
      Message message = this.handler.obtainMessage();
      message.what = 1;
      message.obj = key;
      this.handler.sendMessageDelayed(message, (long)messageDelayMillis);
   }

   /**
    * A record still in the cache is removed from it either way. If it is live, it is tagged with
    * the trigger, moved to clickRecords and sent again. If it is expired, it is reported, unless
    * the trigger is a broadcast. A key that is not cached but is live in clickRecords gets another
    * timer, but only while its retry count is below maxRetryCount and the trigger is not a
    * broadcast.
    */
   private void dispatchClick(String key, int trigger) {
      if (this.cache != null) {
         ClickRecord record = this.cache.getRecord(key);
         this.cache.removeRecord(key);
         if (record != null) {
            if (System.currentTimeMillis() <= record.getCreateTime() + (long)expireMillis) {
               record.setTrigger(trigger);
               this.clickRecords.put(key, record);
               String clickUrl;
               // The separator placed before keySuffix depends on whether the key already has
               // query parameters.
               if (UrlUtils.countQueryParams(key) == 0) {
                  clickUrl = key + StringDecoder.decode("") + keySuffix;
               } else {
                  clickUrl = key + StringDecoder.decode("") + keySuffix;
               }

               CampaignEx campaign = record.getCampaign();
               ClickSender.sendClick(AppInfoCache.getInstance().getContext(), campaign, record.getUnitId(), clickUrl, record.isReportEnabled(), record.isTrackingEnabled(), record.getClickType());
            } else if (trigger != ClickRecord.TRIGGER_BROADCAST) {
               this.reportRecord(record);
            }
         } else {
            record = this.clickRecords.get(key);
            if (record != null && System.currentTimeMillis() <= record.getCreateTime() + (long)expireMillis) {
               if (record.getRetryCount() >= maxRetryCount || trigger == ClickRecord.TRIGGER_BROADCAST) {
                  return;
               }

               this.scheduleExpiry(key);
            }
         }
      }

   }

   private boolean isPreloadType(int clickType) {
      return clickType == typeOffer || clickType == typePreload;
   }

   /**
    * Stripping both suffix forms maps a resent URL back to the key of the original click. An
    * existing record is taken out of clickRecords and reused, and its extra is replaced unless a
    * broadcast sent it. Example: typePreload with typeASwitch 0 is reported at once, while
    * typeInstant is always cached if still live. Note that the expiry check here uses < while
    * dispatchClick uses <=.
    */
   public final void addClick(String url, String extra, CampaignEx campaign, String unitId, boolean reportEnabled, boolean trackingEnabled, int clickType) {
      if ((this.isPreloadType(clickType) || this.isRetryType(clickType) || clickType == typeInstant) && !TextUtils.isEmpty(url)) {
         String key = url.replace(StringDecoder.decode("") + keySuffix, "").replace(StringDecoder.decode("") + keySuffix, "");
         if (this.clickRecords == null) {
            this.clickRecords = new ConcurrentHashMap<>();
         }

         ClickRecord record = this.clickRecords.remove(key);
         if (record == null) {
            record = new ClickRecord(url, extra);
            record.setClickType(clickType);
            record.setReportEnabled(reportEnabled);
            record.setTrackingEnabled(trackingEnabled);
            record.setCampaign(campaign);
            record.setUnitId(unitId);
         } else if (record.getTrigger() != ClickRecord.TRIGGER_BROADCAST) {
            record.setExtra(extra);
         }

         // only cached when the matching switch from the settings is on
         boolean cacheable = this.isPreloadType(clickType) && typeASwitch != 0
               || this.isRetryType(clickType) && typeBSwitch != 0
               || clickType == typeInstant;

         if (!cacheable) {
            this.reportRecord(record);
         } else if (System.currentTimeMillis() < record.getCreateTime() + (long)expireMillis) {
            if (this.cache == null) {
               this.cache = new LruCache(cacheSize);
            }

            this.cache.putRecord(key, record);
            // Only timer-triggered records get a new message here; other records stay cached until
            // a broadcast or a later call dispatches them.
            if (record.getTrigger() == ClickRecord.TRIGGER_TIMER) {
               if (record.getRetryCount() > maxRetryCount) {
                  this.reportRecord(record);
               } else {
                  this.scheduleExpiry(key);
               }
            }
         } else if (record.getTrigger() == ClickRecord.TRIGGER_TIMER) {
            this.reportRecord(record);
         }
      }

   }

   /**
    * Message 1 dispatches the single key in obj as a timer trigger; message 2 dispatches every
    * cached key as a broadcast trigger.
    */
   private static final class MessageHandler extends Handler {
      public MessageHandler(Looper looper) {
         super(looper);
      }

      @Override
      public final void handleMessage(Message message) {
         int what = message.what;
         if (what != 1) {
            if (what == 2) {
               ClickCacheManager manager = ClickCacheManager.getInstance();
               LruCache cache = manager.cache;
               if (cache != null) {
                  // keySet returns a copy, so dispatchClick can remove entries while this loop
                  // runs.
                  for (String key : cache.keySet()) {
                     manager.dispatchClick(key, ClickRecord.TRIGGER_BROADCAST);
                  }
               }
            }
         } else {
            Object obj = message.obj;
            if (obj instanceof String) {
               String key = (String)obj;
               ClickCacheManager.getInstance().dispatchClick(key, ClickRecord.TRIGGER_TIMER);
            }
         }

      }
   }

   private static final class SingletonHolder {
      private static ClickCacheManager instance = new ClickCacheManager();
   }
}
