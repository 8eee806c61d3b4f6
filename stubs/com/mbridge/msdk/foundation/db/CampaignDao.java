// Stand-in for the ad SDK's pending campaign-event DAO (not served): rows in SQLite.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.mbridge.msdk.foundation.entity.CampaignRecord;

import java.util.ArrayList;
import java.util.List;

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
