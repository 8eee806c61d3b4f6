// Stand-in for the ad SDK's campaign DAO (not served): cached campaigns and pending campaign events, rows in SQLite.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.mbridge.msdk.foundation.entity.CacheEntry;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CampaignDao {
    private static CampaignDao instance;
    private final DatabaseManager db;

    private CampaignDao(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized CampaignDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new CampaignDao(db);
        }
        return instance;
    }

    public static CampaignDao create(DatabaseManager db) {
        return getInstance(db);
    }

    // ---- cached campaigns ----

    private long insertCampaign(CampaignEx c, String unitId, String requestId, String placementId, int type) {
        ContentValues v = new ContentValues();
        v.put("id", c.getId());
        v.put("unit_id", unitId);
        v.put("request_id", requestId);
        v.put("request_id_notice", c.getRequestIdNotice());
        v.put("placement_id", placementId);
        v.put("campaign_unit_id", c.getCampaignUnitId());
        v.put("entry_url", c.getCMPTEntryUrl());
        v.put("type", type);
        v.put("ready_state", c.getReadyState());
        v.put("load_timeout_state", c.getLoadTimeoutState());
        v.put("bid", c.isBidCampaign() ? 1 : 0);
        v.put("plct", c.getPlct());
        v.put("plctb", c.getPlctb());
        v.put("timestamp", c.getTimestamp() > 0 ? c.getTimestamp() : System.currentTimeMillis());
        return db.getWritableDatabase().insert("campaign", null, v);
    }

    public void insert(String unitId, List<CampaignEx> campaigns, String requestId, int type) {
        for (CampaignEx c : campaigns) {
            insertCampaign(c, unitId, requestId, null, type);
        }
    }

    public void insertAll(String unitId, List<CampaignEx> campaigns) {
        for (CampaignEx c : campaigns) {
            insertCampaign(c, unitId, c.getRequestId(), null, 0);
        }
    }

    public void store(List<CampaignEx> campaigns, String placementId, String unitId, int type) {
        for (CampaignEx c : campaigns) {
            insertCampaign(c, unitId, c.getRequestId(), placementId, type);
        }
    }

    private List<CampaignEx> select(String where, String[] args, int offset, int limit) {
        List<CampaignEx> rows = new ArrayList<>();
        String range = limit > 0 ? offset + "," + limit : null;
        try (Cursor c = db.getReadableDatabase().query("campaign", null, where, args, null, null, "timestamp, row_id", range)) {
            while (c.moveToNext()) {
                CampaignEx e = new CampaignEx();
                e.setId(c.getString(c.getColumnIndexOrThrow("id")));
                e.setRequestId(c.getString(c.getColumnIndexOrThrow("request_id")));
                e.setRequestIdNotice(c.getString(c.getColumnIndexOrThrow("request_id_notice")));
                e.setCampaignUnitId(c.getString(c.getColumnIndexOrThrow("campaign_unit_id")));
                e.setCMPTEntryUrl(c.getString(c.getColumnIndexOrThrow("entry_url")));
                e.setReadyState(c.getInt(c.getColumnIndexOrThrow("ready_state")));
                e.setLoadTimeoutState(c.getInt(c.getColumnIndexOrThrow("load_timeout_state")));
                e.setBidCampaign(c.getInt(c.getColumnIndexOrThrow("bid")) == 1);
                e.setPlct(c.getLong(c.getColumnIndexOrThrow("plct")));
                e.setPlctb(c.getLong(c.getColumnIndexOrThrow("plctb")));
                e.setTimestamp(c.getLong(c.getColumnIndexOrThrow("timestamp")));
                rows.add(e);
            }
        }
        return rows;
    }

    /** Unused campaigns of a unit and type; bidOnly picks bid or non-bid ones. */
    public List<CampaignEx> queryCampaigns(String unitId, int offset, int limit, int type, boolean bidOnly) {
        return select("unit_id=? AND type=? AND used=0 AND bid=?",
                new String[]{unitId, String.valueOf(type), bidOnly ? "1" : "0"}, offset, limit);
    }

    public List<CampaignEx> queryByRequest(String unitId, int offset, int limit, int type, String requestId) {
        return select("unit_id=? AND type=? AND used=0 AND request_id=?",
                new String[]{unitId, String.valueOf(type), requestId}, offset, limit);
    }

    public List<CampaignEx> queryList(String unitId, int offset, int limit, int type) {
        return select("unit_id=? AND type=?", new String[]{unitId, String.valueOf(type)}, offset, limit);
    }

    /** Used campaigns of a unit and type, which may be removed. */
    public List<CampaignEx> queryRemovableCampaigns(String unitId, int type, boolean bidOnly) {
        return select("unit_id=? AND type=? AND used=1 AND bid=?",
                new String[]{unitId, String.valueOf(type), bidOnly ? "1" : "0"}, 0, 0);
    }

    public void deleteCampaigns(String unitId, int type, boolean bidOnly) {
        db.getWritableDatabase().delete("campaign", "unit_id=? AND type=? AND used=1 AND bid=?",
                new String[]{unitId, String.valueOf(type), bidOnly ? "1" : "0"});
    }

    public void deleteById(String id, String unitId) {
        db.getWritableDatabase().delete("campaign", "id=? AND unit_id=?", new String[]{id, unitId});
    }

    public void deleteBefore(long time, String unitId) {
        db.getWritableDatabase().delete("campaign", "timestamp<? AND unit_id=?", new String[]{String.valueOf(time), unitId});
    }

    public void deleteByUnit(String unitId, String requestId) {
        db.getWritableDatabase().delete("campaign", "unit_id=? AND request_id=?", new String[]{unitId, requestId});
    }

    public void deleteByRequest(String id, String requestId) {
        db.getWritableDatabase().delete("campaign", "id=? AND request_id=?", new String[]{id, requestId});
    }

    public void markUsed(String id, String unitId, boolean bid, String requestId) {
        ContentValues v = new ContentValues();
        v.put("used", 1);
        if (bid) {
            db.getWritableDatabase().update("campaign", v, "id=? AND unit_id=? AND request_id=?", new String[]{id, unitId, requestId});
        } else {
            db.getWritableDatabase().update("campaign", v, "id=? AND unit_id=?", new String[]{id, unitId});
        }
    }

    /** The unit's campaigns as cache entries, oldest first. */
    public List<CacheEntry> getEntries(String unitId) {
        List<CacheEntry> entries = new ArrayList<>();
        for (CampaignEx c : select("unit_id=?", new String[]{unitId}, 0, 0)) {
            entries.add(new CacheEntry(c.getId(), c.getTimestamp(), c.getPlct()));
        }
        return entries;
    }

    public ConcurrentHashMap<String, CacheEntry> getEntryMap(String unitId) {
        ConcurrentHashMap<String, CacheEntry> map = new ConcurrentHashMap<>();
        for (CacheEntry entry : getEntries(unitId)) {
            if (entry.getId() != null) {
                map.put(entry.getId(), entry);
            }
        }
        return map;
    }

    // ---- pending campaign events ----

    public long count() {
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "campaign_record");
    }

    public long insert(CampaignRecord record) {
        ContentValues values = new ContentValues();
        values.put("record_key", record.getKey());
        values.put("type", record.getType());
        values.put("url", record.getUrl());
        values.put("data", record.getData());
        values.put("status", record.getStatus());
        values.put("time", record.getTime());
        values.put("timestamp", record.getTimestamp());
        return db.getWritableDatabase().insert("campaign_record", null, values);
    }

    public List<CampaignRecord> query(int limit) {
        List<CampaignRecord> rows = new ArrayList<>();
        try (Cursor c = db.getReadableDatabase().query("campaign_record", null, null, null, null, null, "id", String.valueOf(limit))) {
            while (c.moveToNext()) {
                CampaignRecord r = new CampaignRecord();
                r.setKey(c.getString(c.getColumnIndexOrThrow("record_key")));
                r.setType(c.getString(c.getColumnIndexOrThrow("type")));
                r.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                r.setData(c.getString(c.getColumnIndexOrThrow("data")));
                r.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                r.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
                r.setTimestamp(c.getLong(c.getColumnIndexOrThrow("timestamp")));
                rows.add(r);
            }
        }
        return rows;
    }
}
