// Stand-in for the ad SDK's impression DAO (not served): impression counts per campaign id in SQLite.
package com.mbridge.msdk.foundation.db;

import android.database.Cursor;

public final class ImpressionDao {
    private static ImpressionDao instance;
    private final DatabaseManager db;

    private ImpressionDao(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized ImpressionDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new ImpressionDao(db);
        }
        return instance;
    }

    public void updateImpression(String campaignId) {
        db.getWritableDatabase().execSQL("INSERT OR IGNORE INTO impression (campaign_id, count) VALUES (?, 0)", new Object[]{campaignId});
        db.getWritableDatabase().execSQL("UPDATE impression SET count = count + 1 WHERE campaign_id = ?", new Object[]{campaignId});
    }

    public int getImpressions(String campaignId) {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT count FROM impression WHERE campaign_id = ?", new String[]{campaignId})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
