// Stand-in for the ad SDK's show-frequency DAO (not served): rows in SQLite, one day kept.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.mbridge.msdk.foundation.entity.FrequencyEntry;

public final class FrequencyDao {
    private static final long DAY_MS = 24L * 3600 * 1000;
    private static FrequencyDao instance;
    private final DatabaseManager db;

    private FrequencyDao(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized FrequencyDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new FrequencyDao(db);
        }
        return instance;
    }

    public boolean exists(String id) {
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "frequency", "id = ?", new String[]{id}) > 0;
    }

    public long insert(FrequencyEntry entry) {
        ContentValues v = new ContentValues();
        v.put("id", entry.getId());
        v.put("fca", entry.getFca());
        v.put("fcb", entry.getFcb());
        v.put("impression_count", entry.getImpressionCount());
        v.put("click_count", entry.getClickCount());
        v.put("timestamp", entry.getTimestamp());
        return db.getWritableDatabase().insert("frequency", null, v);
    }

    /** Drops rows older than a day. */
    public int cleanUp() {
        return db.getWritableDatabase().delete("frequency", "timestamp < ?", new String[]{String.valueOf(System.currentTimeMillis() - DAY_MS)});
    }
}
