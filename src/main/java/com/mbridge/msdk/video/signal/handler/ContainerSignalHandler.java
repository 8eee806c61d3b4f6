/*
 * Bridges signals from a web or playable container to the native Activity and
 * MBridgeContainerView. getStatus builds a JSON snapshot of the view's current campaign, device
 * info, unit id and unit settings through buildCampaignJson. Every other override first lets the
 * LogSignalHandler superclass handle the call, then forwards it to the view or the activity. Both
 * fields are set once in the constructor and may be null; each forwarding method checks them
 * before use. Failures inside the forwarding methods are printed, not propagated.
 */
package com.mbridge.msdk.video.signal.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.DeviceInfoHelper;
import com.mbridge.msdk.foundation.tools.SharedPreferencesUtil;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.videocommon.setting.CampaignRecord;
import com.mbridge.msdk.videocommon.setting.SettingsCache;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ContainerSignalHandler extends LogSignalHandler {
   /**
    * Used only to gate sendMessage and setSignalData on being non-null, and to change the
    * requested orientation in setStatus.
    */
   private Activity activity;
   /**
    * Receives close-button and playable-exception forwarding, and supplies the campaign and unit
    * id that getStatus reports.
    */
   private MBridgeContainerView containerView;

   public ContainerSignalHandler(Activity activity, MBridgeContainerView containerView) {
      this.activity = activity;
      this.containerView = containerView;
   }

   /**
    * Returns null when campaigns is null or empty, or when any step throws. Otherwise the object
    * carries the campaign array, device info, unit id, label and extra. It gains a settings object
    * only when CacheManager holds a non-empty raw setting for the app id.
    */
   private String buildCampaignJson(List<CampaignEx> campaigns, String unitId, String label, JSONObject extra) {
      String result = null;
      if(campaigns != null) {
         try {
            if(campaigns.size() > 0) {
               DeviceInfoHelper deviceInfo = new DeviceInfoHelper(AppInfoCache.getInstance().getContext());
               JSONArray campaignArray = CampaignEx.parseCamplistToJson(campaigns);
               JSONObject json = new JSONObject();
               json.put(StringDecoder.decode(""), campaignArray);
               json.put(StringDecoder.decode(""), deviceInfo.toJson());
               json.put(StringDecoder.decode(""), unitId);
               json.put(StringDecoder.decode(""), label);
               json.put(StringDecoder.decode(""), extra);
               if(CacheManager.getInstance() != null) {
                  String rawSetting = CacheManager.getInstance().getRawValue(AppInfoCache.getInstance().getAppId());
                  if(!TextUtils.isEmpty(rawSetting)) {
                     // A malformed cached string makes this constructor throw, and the outer catch
                     // then turns the whole call into a null result.
                     JSONObject settingJson = new JSONObject(rawSetting);

                     // The four per-unit preference lookups have their own try, so a failure there
                     // drops only these overrides; the unit setting and the settings object are
                     // still attached below.
                     try {
                        Context context = AppInfoCache.getInstance().getContext();
                        // Each key is a fixed prefix joined with the unit id, so values are stored
                        // per unit. A missing key yields the empty default, which the checks below
                        // skip, so the cached field keeps its value.
                        String firstValue = SharedPreferencesUtil.getValue(context, StringDecoder.decode("") + unitId, "").toString();
                        String secondValue = SharedPreferencesUtil.getValue(context, StringDecoder.decode("") + unitId, "").toString();
                        String thirdValue = SharedPreferencesUtil.getValue(context, StringDecoder.decode("") + unitId, "").toString();
                        String fourthValue = SharedPreferencesUtil.getValue(context, StringDecoder.decode("") + unitId, "").toString();
                        if(!TextUtils.isEmpty(firstValue)) {
                           settingJson.put(StringDecoder.decode(""), firstValue);
                        }

                        if(!TextUtils.isEmpty(secondValue)) {
                           settingJson.put(StringDecoder.decode(""), secondValue);
                        }

                        if(!TextUtils.isEmpty(thirdValue)) {
                           settingJson.put(StringDecoder.decode(""), thirdValue);
                        }

                        if(!TextUtils.isEmpty(fourthValue)) {
                           settingJson.put(StringDecoder.decode(""), fourthValue);
                        }

                        if(!TextUtils.isEmpty(fourthValue)) {
                           settingJson.put(StringDecoder.decode(""), fourthValue);
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                     }

                     // The per-unit setting is parsed as a nested object. An unparseable value
                     // throws to the outer catch, and the call then returns null.
                     String unitSetting = CacheManager.getInstance().getPrefixedValue(unitId);
                     if(!TextUtils.isEmpty(unitSetting)) {
                        settingJson.put(StringDecoder.decode(""), new JSONObject(unitSetting));
                     }

                     json.put(StringDecoder.decode(""), settingJson);
                  }
               }

               result = json.toString();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return result;
   }

   @Override
   public final String getStatus() {
      // With a view present, the status describes its one current campaign. A null from
      // buildCampaignJson is returned as is; only a Throwable thrown in this block reaches the
      // superclass fallback below.
      if(this.containerView != null) {
         try {
            ArrayList<CampaignEx> campaigns = new ArrayList<>();
            campaigns.add(this.containerView.getCampaign());
            String unitId = this.containerView.getUnitID();
            String label = StringDecoder.decode("");
            CampaignRecord record;
            // SettingsCache may have no instance yet; extra then stays an empty object instead of
            // the unit's record.
            if(SettingsCache.getInstance() == null) {
               record = null;
            } else {
               record = SettingsCache.getInstance().getUnitSetting(AppInfoCache.getInstance().getAppId(), unitId);
            }

            JSONObject extra = new JSONObject();
            if(record != null) {
               extra = record.toJson();
            }

            Logger2.i(StringDecoder.decode(""), StringDecoder.decode("") + this.containerView.getCampaign());
            return this.buildCampaignJson(campaigns, unitId, label, extra);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      } else {
         super.getStatus();
      }

      return super.getStatus();
   }

   @Override
   public final void notifyCloseBtn(int state) {
      super.notifyCloseBtn(state);
      if(this.containerView != null) {
         this.containerView.notifyCloseBtn(state);
      }

   }

   @Override
   public final void sendMessage(String message) {
      super.sendMessage(message);

      try {
         // Only a message equal to one fixed string is forwarded, and only while an activity is
         // set; other messages reach the superclass alone.
         if(this.activity != null && !TextUtils.isEmpty(message) && message.equals(StringDecoder.decode(""))) {
            if(this.containerView != null) {
               this.containerView.triggerCloseBtn(message);
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void setSignalData(String data) {
      super.setSignalData(data);

      try {
         // Any non-empty data is passed to the view as a playable exception report.
         if(this.activity != null && !TextUtils.isEmpty(data) && this.containerView != null) {
            this.containerView.handlerPlayableException(data);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void setStatus(String status) {
      super.setStatus(status);

      try {
         if(this.activity != null && !TextUtils.isEmpty(status)) {
            // Two fixed status strings map to the Android orientation constants 0 (landscape) and
            // 1 (portrait); any other status leaves the orientation unchanged.
            if(status.equals(StringDecoder.decode(""))) {
               this.activity.setRequestedOrientation(0);
            } else if(status.equals(StringDecoder.decode(""))) {
               this.activity.setRequestedOrientation(1);
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void toggleCloseBtn(int state) {
      super.toggleCloseBtn(state);
      if(this.containerView != null) {
         this.containerView.toggleCloseBtn(state);
      }

   }
}
