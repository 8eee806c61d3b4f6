/*
 * A process-wide singleton wrapping a CampaignDao for the per-unit campaign cache. It covers
 * writes (insert, save, store), deletes (by id, unit, request, age or count) and reads filtered by
 * ready state and freshness. Freshness compares now minus a row's timestamp with the campaign's
 * own lifetime in seconds. When that lifetime is 0 or less, a configured default is used instead.
 * The DAO is created once in the constructor; some methods check it for null, and the rest catch
 * failures and return null, 0 or nothing.
 */
package com.mbridge.msdk.videocommon.cache;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.entity.CacheEntry;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.campaign.SameCampaignHelper;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.videocommon.EventReporter;
import com.mbridge.msdk.videocommon.setting.SettingsCache;
import com.mbridge.msdk.videocommon.setting.UnitSettings;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CampaignCacheManager {
   private static final String TAG = "com.mbridge.msdk.videocommon.a.a";
   /**
    * Created lazily by the synchronized getInstance, so only one instance is ever built.
    */
   private static CampaignCacheManager instance;
   private CampaignDao dbManager;

   /**
    * If the context is null here, dbManager stays null for the singleton's whole life, because the
    * constructor never runs again.
    */
   private CampaignCacheManager() {
      try {
         Context context = AppInfoCache.getInstance().getContext();
         if(context != null) {
            this.dbManager = CampaignDao.create(DatabaseManager.getInstance(context));
         } else {
            Logger2.e(TAG, StringDecoder.decode(""));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static synchronized CampaignCacheManager getInstance() {
      if(instance == null) {
         instance = new CampaignCacheManager();
      }

      return instance;
   }

   /**
    * The cache count from the app's setting, or the default setting, selects the mode. 0 disables
    * cleanup; 2 passes true to both the query and the delete; any other value passes false.
    * Removable campaigns are reported before the delete, so their fields are read while the rows
    * still exist.
    */
   public final synchronized void cleanupCampaigns(String unitId, int type) {
      try {
         SdkConfig config = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
         int cleanMode = (config == null ? CacheManager.getInstance().createDefaultSetting() : config).getCacheCount();
         if(cleanMode == 0) {
            return;
         }

         List<CampaignEx> campaigns = this.dbManager.queryRemovableCampaigns(unitId, type, cleanMode == 2);
         if(campaigns != null && campaigns.size() > 0) {
            for(CampaignEx campaign : campaigns) {
               String requestIdNotice = campaign.getRequestIdNotice();
               String id = campaign.getId();
               String campaignUnitId = campaign.getCampaignUnitId();
               String cmptEntryUrl = campaign.getCMPTEntryUrl();
               // Sends one report per campaign: unit id, campaign id, request notice id and entry
               // URL, joined by fixed separators.
               EventReporter.report(campaignUnitId + StringDecoder.decode("") + id + StringDecoder.decode("")
                       + requestIdNotice + StringDecoder.decode("") + cmptEntryUrl);
            }
         }

         this.dbManager.deleteCampaigns(unitId, type, cleanMode == 2);
      } catch (Exception e) {
         Logger2.e(TAG, e.getMessage());
      }

   }

   /**
    * Counts rows with ready state 0 from either the request-scoped or the unit-wide query, with no
    * freshness check. Returns 0 for an empty unit id, a null result or any exception.
    */
   public final int countReadyCampaigns(String unitId, int type, boolean byRequest, String requestId) {
      int count = 0;

      ArrayList readyCampaigns;
      try {
         if(!TextUtils.isEmpty(unitId)) {
            readyCampaigns = new ArrayList();
            List campaigns;
            if(byRequest) {
               campaigns = this.dbManager.queryByRequest(unitId, 0, 0, type, requestId);
            } else {
               campaigns = this.dbManager.queryCampaigns(unitId, 0, 0, type, false);
            }

            if(campaigns != null) {
               Iterator iterator = campaigns.iterator();

               do {
                  if(!iterator.hasNext()) {
                     count = readyCampaigns.size();
                     break;
                  }

                  CampaignEx campaign = (CampaignEx)iterator.next();
                  if(campaign != null && campaign.getReadyState() == 0) {
                     readyCampaigns.add(campaign);
                  }
               } while(true);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return count;
   }

   /**
    * Synchronized like the other mutating methods here. removeExpiredCampaigns and
    * removeOldestCampaigns call it once per entry to delete.
    */
   public final synchronized void deleteCampaign(String unitId, String id) {
      try {
         this.dbManager.deleteById(id, unitId);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final synchronized void deleteCampaignsBefore(long time, String unitId) {
      try {
         this.dbManager.deleteBefore(time, unitId);
      } catch (Exception e) {
         e.printStackTrace();
         Logger2.e(TAG, e.getMessage());
      }

   }

   /**
    * Checks dbManager itself and has no try, so exceptions from the DAO reach the caller.
    */
   public final void deleteCampaignsByUnit(String unitId, String requestId) {
      if(this.dbManager != null && !TextUtils.isEmpty(unitId)) {
         this.dbManager.deleteByUnit(unitId, requestId);
      }

   }

   /**
    * Returns null for null or empty input or on an exception; otherwise a new list of the non-null
    * campaigns that are still fresh. A positive plct, in seconds, sets the campaign's own window.
    * With plct 0 or less, the settings cache expiry applies; it is 0 when there are no settings,
    * which keeps only campaigns with elapsed time of 0 or less.
    */
   public final List<CampaignEx> filterValidCampaigns(List<CampaignEx> campaigns) {
      List<CampaignEx> validCampaigns = null;
      if(campaigns != null) {
         try {
            UnitSettings settings = SettingsCache.getInstance().getSettings();
            long cacheTimeout = settings != null ? settings.getCacheExpiryMillis() : 0L;
            long now = System.currentTimeMillis();
            if(campaigns.size() > 0) {
               validCampaigns = new ArrayList<>();
               for(CampaignEx campaign : campaigns) {
                  if(campaign != null) {
                     long plctMillis = campaign.getPlct() * 1000L;
                     long elapsed = now - campaign.getTimestamp();
                     // Example: plct 60 gives 60000 ms, so a campaign stored 45000 ms ago is kept
                     // and one stored 61000 ms ago is dropped. With plct 0 and a cache expiry of
                     // 3600000, both are kept.
                     if(plctMillis > 0L && plctMillis >= elapsed || plctMillis <= 0L && cacheTimeout >= elapsed) {
                        validCampaigns.add(campaign);
                     }
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return validCampaigns;
   }

   /**
    * Applies the same freshness rule as filterValidCampaigns to rows read from the DAO, and also
    * requires ready state 0 or load-timeout state 1. Returns null for an empty unit id, a null
    * query result, or an exception before the list exists. An exception after that returns the
    * partly filled list.
    */
   public final CopyOnWriteArrayList<CampaignEx> getAvailableCampaigns(String unitId, int type, boolean byRequest, String requestId) {
      CopyOnWriteArrayList<CampaignEx> availableCampaigns = null;

      try {
         UnitSettings settings = SettingsCache.getInstance().getSettings();
         long cacheTimeout = settings != null ? settings.getCacheExpiryMillis() : 0L;
         if(!TextUtils.isEmpty(unitId)) {
            List<CampaignEx> campaigns;
            if(byRequest) {
               campaigns = this.dbManager.queryByRequest(unitId, 0, 0, type, requestId);
            } else {
               campaigns = this.dbManager.queryCampaigns(unitId, 0, 0, type, false);
            }

            long now = System.currentTimeMillis();
            if(campaigns != null) {
               availableCampaigns = new CopyOnWriteArrayList<>();
               for(CampaignEx campaign : campaigns) {
                  // A campaign with load-timeout state 1 is kept even when its ready state is not
                  // 0.
                  if(campaign != null && (campaign.getReadyState() == 0 || campaign.getLoadTimeoutState() == 1)) {
                     long plctMillis = campaign.getPlct() * 1000L;
                     long elapsed = now - campaign.getTimestamp();
                     if(plctMillis > 0L && plctMillis >= elapsed || plctMillis <= 0L && cacheTimeout >= elapsed) {
                        availableCampaigns.add(campaign);
                     }
                  }
               }
            }
         }

         return availableCampaigns;
      } catch (Exception e) {
         e.printStackTrace();
         return availableCampaigns;
      }
   }

   /**
    * Returns the DAO's entries for the unit, or null for an empty id or on error.
    */
   public final List<CacheEntry> getCampaignsByUnit(String unitId) {
      List<CacheEntry> entries = null;

      try {
         if(!TextUtils.isEmpty(unitId)) {
            entries = this.dbManager.getEntries(unitId);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return entries;
   }

   /**
    * Copies every non-null row for the unit and type, with no ready-state or freshness filter.
    * result is assigned before each hasNext check, so an empty query yields an empty list. It is
    * null only for an empty unit id, a null query result or an error before the loop.
    */
   public final CopyOnWriteArrayList<CampaignEx> getCampaignsList(String unitId, int type) {
      CopyOnWriteArrayList result = null;

      try {
         if(!TextUtils.isEmpty(unitId)) {
            List campaigns = this.dbManager.queryList(unitId, 0, 0, type);
            if(campaigns != null) {
               CopyOnWriteArrayList list = new CopyOnWriteArrayList();
               Iterator iterator = campaigns.iterator();

               while(true) {
                  result = list;
                  if(!iterator.hasNext()) {
                     break;
                  }

                  CampaignEx campaign = (CampaignEx)iterator.next();
                  if(campaign != null) {
                     list.add(campaign);
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return result;
   }

   public final List<CampaignEx> getCampaigns(String unitId, int type, boolean byRequest) {
      // Passes an empty request id, so with byRequest true the request-scoped query runs with that
      // empty id.
      return this.getAvailableCampaigns(unitId, type, byRequest, "");
   }

   /**
    * Stricter than getAvailableCampaigns: only ready state 0 counts. Freshness uses plctb; when
    * plctb is 0 or less, it uses the app's poll count rather than the settings cache expiry.
    */
   public final List<CampaignEx> getReadyCampaigns(String unitId, int type, boolean byRequest, String requestId) {
      List readyCampaigns = null;

      try {
         String appId = AppInfoCache.getInstance().getAppId();
         SdkConfig config = CacheManager.getInstance().loadSetting(appId);
         long pollCount;
         if(config != null) {
            pollCount = config.getPollCount();
         } else {
            pollCount = CacheManager.getInstance().createDefaultSetting().getPollCount();
         }

         // Example: a poll count of 1800 becomes 1800000 ms, so a campaign without a positive
         // plctb stored 1200000 ms ago is returned.
         long timeoutMillis = pollCount * 1000L;
         if(!TextUtils.isEmpty(unitId)) {
            List campaigns;
            if(byRequest) {
               campaigns = this.dbManager.queryByRequest(unitId, 0, 0, type, requestId);
            } else {
               campaigns = this.dbManager.queryCampaigns(unitId, 0, 0, type, false);
            }

            long now = System.currentTimeMillis();
            if(campaigns != null) {
               ArrayList list = new ArrayList();
               Iterator iterator = campaigns.iterator();

               while(true) {
                  // Assigned before each check, so an empty query result gives an empty list
                  // rather than null.
                  readyCampaigns = list;
                  if(!iterator.hasNext()) {
                     break;
                  }

                  CampaignEx campaign = (CampaignEx)iterator.next();
                  if(campaign != null && campaign.getReadyState() == 0) {
                     long plctbMillis = campaign.getPlctb() * 1000L;
                     long elapsed = now - campaign.getTimestamp();
                     if(plctbMillis <= 0L && timeoutMillis >= elapsed || plctbMillis > 0L && plctbMillis >= elapsed) {
                        list.add(campaign);
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return readyCampaigns;
   }

   public final void insertCampaigns(String unitId, List<CampaignEx> campaigns) {
      // Does nothing for an empty unit id, a null or empty list or a null DAO. DAO exceptions are
      // not caught.
      if(!TextUtils.isEmpty(unitId) && campaigns != null && campaigns.size() > 0 && this.dbManager != null) {
         this.dbManager.insertAll(unitId, campaigns);
      }

   }

   public final void markCampaignUsed(CampaignEx campaign, String unitId) {
      try {
         if(campaign != null && !TextUtils.isEmpty(unitId)) {
            // For bid campaigns, the SameCampaignHelper record keyed by unit and request id is
            // removed first. The DAO then marks the row by id, unit, bid flag and request id.
            if(campaign.isBidCampaign()) {
               SameCampaignHelper.remove(unitId, campaign.getRequestId());
            }

            this.dbManager.markUsed(campaign.getId(), unitId, campaign.isBidCampaign(), campaign.getRequestId());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final List<CampaignEx> queryCampaigns(String unitId, int type, boolean byRequest) {
      try {
         if(!TextUtils.isEmpty(unitId)) {
            return this.dbManager.queryCampaigns(unitId, 0, 0, type, byRequest);
         }
      } catch (Exception e) {
         Logger2.e(TAG, e.getLocalizedMessage());
      }

      return null;
   }

   public final void removeCampaign(CampaignEx campaign) {
      try {
         if(campaign != null && !TextUtils.isEmpty(campaign.getId())) {
            // Only the campaign id and request id are passed; no unit id is given to the DAO.
            this.dbManager.deleteByRequest(campaign.getId(), campaign.getRequestId());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   // Deletes entries whose own lifetime (or the configured default) has passed.
   public final void removeExpiredCampaigns(String unitId) {
      try {
         if(TextUtils.isEmpty(unitId)) {
            return;
         }

         ConcurrentHashMap<String, CacheEntry> entries = this.dbManager.getEntryMap(unitId);
         if(entries != null && entries.size() > 0) {
            String appId = AppInfoCache.getInstance().getAppId();
            SdkConfig config = CacheManager.getInstance().loadSetting(appId);
            if(config == null) {
               config = CacheManager.getInstance().createDefaultSetting();
            }

            // Entries with a lifetime of 0 or less use the app's poll count instead. Both are in
            // seconds, hence the multiply by 1000 below.
            long defaultLifetime = config != null ? config.getPollCount() : 0L;
            long now = System.currentTimeMillis();
            for(CacheEntry entry : entries.values()) {
               if(entry != null) {
                  long lifetime = entry.getLifetime();
                  if(lifetime <= 0L) {
                     lifetime = defaultLifetime;
                  }

                  // Example: with timestamp T and lifetime 600, the entry is kept until now passes
                  // T + 600000. Entries with an empty id are skipped, because deleteCampaign
                  // targets rows by id.
                  if(entry.getTimestamp() + lifetime * 1000L >= now || TextUtils.isEmpty(entry.getId())) {
                     continue;
                  }

                  this.deleteCampaign(unitId, entry.getId());
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Deletes the first size minus maxCount entries in the order the DAO returns them. For example,
    * 7 entries and maxCount 5 delete indexes 0 and 1. A maxCount at or above the size deletes
    * nothing. Each entry id is also removed from SameCampaignHelper for the unit.
    */
   public final void removeOldestCampaigns(String unitId, int maxCount) {
      try {
         List entries = this.dbManager.getEntries(unitId);
         if(entries != null && entries.size() > 0) {
            int excess = entries.size() - maxCount;
            if(excess > 0) {
               int index = 0;

               while(true) {
                  if(index >= excess) {
                     break;
                  }

                  this.deleteCampaign(unitId, ((CacheEntry)entries.get(index)).getId());
                  SameCampaignHelper.remove(unitId, ((CacheEntry)entries.get(index)).getId());
                  ++index;
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void saveCampaigns(String unitId, List<CampaignEx> campaigns, String requestId, int type) {
      // Unlike insertCampaigns, this also requires a non-empty request id, and passes both it and
      // type to the DAO.
      if(!TextUtils.isEmpty(unitId) && campaigns != null && campaigns.size() > 0 && !TextUtils.isEmpty(requestId) && this.dbManager != null) {
         this.dbManager.insert(unitId, campaigns, requestId, type);
      }

   }

   public final void storeCampaigns(String placementId, String unitId, List<CampaignEx> campaigns) {
      try {
         // Only the unit id and the list are checked; placementId is passed through as is, with 0
         // as the last DAO argument.
         if(!TextUtils.isEmpty(unitId) && campaigns != null && campaigns.size() > 0) {
            this.dbManager.store(campaigns, placementId, unitId, 0);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
