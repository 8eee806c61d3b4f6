// Stand-in for the ad SDK's report-row DAO (not served): rows in SQLite.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;

import com.mbridge.msdk.foundation.entity.ReportData;

public final class ReportRecordDao {
    private static ReportRecordDao instance;
    private final DatabaseManager db;

    private ReportRecordDao(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized ReportRecordDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new ReportRecordDao(db);
        }
        return instance;
    }

    public long insert(ReportData data) {
        ContentValues v = new ContentValues();
        v.put("name", data.getKey());
        v.put("value", data.getCampaignId());
        v.put("time", String.valueOf(System.currentTimeMillis()));
        v.put("source", data.getUnitId());
        v.put("data", data.getClickUrl());
        v.put("tag", data.getRequestId());
        v.put("extra", data.getRequestIdNotice());
        v.put("line", data.getNetworkType());
        v.put("flag", data.getType());
        return db.getWritableDatabase().insert("report", null, v);
    }
}
