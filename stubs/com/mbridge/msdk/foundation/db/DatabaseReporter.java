// Stand-in for the ad SDK's report store (not served): report rows kept in SQLite until sent.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;

public final class DatabaseReporter {
    private static DatabaseReporter instance;
    private final DatabaseManager db;

    private DatabaseReporter(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized DatabaseReporter getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new DatabaseReporter(db);
        }
        return instance;
    }

    public long report(String data) {
        ContentValues v = new ContentValues();
        v.put("data", data);
        v.put("time", String.valueOf(System.currentTimeMillis()));
        return db.getWritableDatabase().insert("report", null, v);
    }
}
