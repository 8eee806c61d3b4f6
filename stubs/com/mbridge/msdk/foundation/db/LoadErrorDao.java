// Stand-in for the ad SDK's image-load error DAO (not served): rows in SQLite.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;

import com.mbridge.msdk.foundation.entity.LoadErrorReport;

public final class LoadErrorDao {
    private static LoadErrorDao instance;
    private final DatabaseManager db;

    private LoadErrorDao(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized LoadErrorDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new LoadErrorDao(db);
        }
        return instance;
    }

    public long insert(LoadErrorReport report) {
        ContentValues v = new ContentValues();
        v.put("name", report.getEventKey());
        v.put("value", report.getCampaignId());
        v.put("time", String.valueOf(System.currentTimeMillis()));
        v.put("source", report.getUnitId());
        v.put("data", report.getImageUrl());
        v.put("tag", report.getRequestId());
        v.put("extra", report.getErrorMessage());
        v.put("line", report.getRequestIdNotice());
        v.put("flag", report.getNetworkType());
        return db.getWritableDatabase().insert("report", null, v);
    }
}
