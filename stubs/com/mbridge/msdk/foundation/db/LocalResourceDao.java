// Stand-in for the ad SDK's downloaded resource DAO (not served): rows in SQLite, found by URL with a parameter.
package com.mbridge.msdk.foundation.db;

import android.database.Cursor;

import com.mbridge.msdk.foundation.entity.LocalResource;

public final class LocalResourceDao {
    private static LocalResourceDao instance;
    private final DatabaseManager db;

    private LocalResourceDao(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized LocalResourceDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new LocalResourceDao(db);
        }
        return instance;
    }

    public LocalResource find(String url) {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT video_url, path FROM video_resource WHERE video_url = ?", new String[]{url})) {
            return c.moveToFirst() ? new LocalResource(c.getString(0), c.getString(1), 5) : null;
        }
    }
}
