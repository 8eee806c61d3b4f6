// Stand-in for the ad SDK's campaign answer (not served): the campaigns and frames of one response.
package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Frame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignUnit {
    private final ArrayList<CampaignEx> ads = new ArrayList<>();
    private String sessionId = "";
    private final List<Frame> listFrames = new ArrayList<>();
    private String msg = "";

    public String getSessionId() {
        return sessionId;
    }

    public ArrayList<CampaignEx> getAds() {
        return ads;
    }

    public List<Frame> getListFrames() {
        return listFrames;
    }

    /** Reads the "ads" array: one campaign per object, with its id. */
    public static CampaignUnit parseCampaignUnit(JSONObject json) {
        if (json == null) {
            return null;
        }
        CampaignUnit unit = new CampaignUnit();
        unit.msg = json.optString("msg");
        unit.sessionId = json.optString("session_id");
        JSONArray ads = json.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            if (ad != null) {
                CampaignEx campaign = new CampaignEx();
                campaign.setId(ad.optString("id"));
                unit.ads.add(campaign);
            }
        }
        if (!unit.ads.isEmpty()) {
            Frame frame = new Frame();
            frame.setCampaigns(new ArrayList<>(unit.ads));
            unit.listFrames.add(frame);
        }
        return unit;
    }

    public static CampaignUnit parseV5CampaignUnit(JSONObject json) {
        return parseCampaignUnit(json);
    }

    public static CampaignUnit parseCampaignUnit(JSONObject json, String unitId) {
        CampaignUnit unit = parseCampaignUnit(json);
        if (unit != null) {
            for (CampaignEx campaign : unit.ads) {
                campaign.setCampaignUnitId(unitId);
            }
        }
        return unit;
    }

    public static CampaignUnit parseV5CampaignUnit(JSONObject json, String unitId) {
        return parseCampaignUnit(json, unitId);
    }

    /** The server's message for this answer. */
    public String getMsg() {
        return msg;
    }
}
