// Stand-in for the ad SDK's campaign status DAO (not served): rows in SQLite.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.mbridge.msdk.foundation.entity.CampaignFrequency;

public final class CampaignStatusDao {
    private static CampaignStatusDao instance;
    private final DatabaseManager db;

    private CampaignStatusDao(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized CampaignStatusDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new CampaignStatusDao(db);
        }
        return instance;
    }

    public boolean exists(String id) {
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "campaign_status", "id = ?", new String[]{id}) > 0;
    }

    public long insert(CampaignFrequency entry) {
        ContentValues v = new ContentValues();
        v.put("id", entry.getId());
        v.put("fca", entry.getFca());
        v.put("fcb", entry.getFcb());
        v.put("status", entry.getStatus());
        v.put("type", entry.getType());
        v.put("time", entry.getTime());
        return db.getWritableDatabase().insert("campaign_status", null, v);
    }

    public int delete(String id) {
        return db.getWritableDatabase().delete("campaign_status", "id = ?", new String[]{id});
    }
}
