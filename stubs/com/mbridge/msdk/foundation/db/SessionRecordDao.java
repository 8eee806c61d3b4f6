// Stand-in for the ad SDK's show-session DAO (not served): rows in SQLite.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;

import com.mbridge.msdk.foundation.entity.SessionRecord;

public final class SessionRecordDao {
    private static SessionRecordDao instance;
    private final DatabaseManager db;

    private SessionRecordDao(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized SessionRecordDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new SessionRecordDao(db);
        }
        return instance;
    }

    public long insert(SessionRecord record) {
        ContentValues v = new ContentValues();
        v.put("time", record.getTime());
        v.put("unit_id", record.getUnitId());
        v.put("campaign_id", record.getCampaignId());
        return db.getWritableDatabase().insert("session", null, v);
    }
}
