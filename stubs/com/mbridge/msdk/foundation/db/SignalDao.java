// Stand-in for the ad SDK's signal DAO (not served): rows in SQLite.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.mbridge.msdk.foundation.entity.SignalEntity;

public final class SignalDao {
    private static SignalDao instance;
    private final DatabaseManager db;

    private SignalDao(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized SignalDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new SignalDao(db);
        }
        return instance;
    }

    public long insert(SignalEntity e) {
        ContentValues v = new ContentValues();
        v.put("v1", e.first);
        v.put("v2", e.second);
        v.put("v3", e.third);
        v.put("v4", e.fourth);
        v.put("v5", e.fifth);
        v.put("v6", e.sixth);
        v.put("v7", e.seventh);
        v.put("v8", e.eighth);
        v.put("v9", e.ninth);
        v.put("v10", e.tenth);
        v.put("v11", e.eleventh);
        return db.getWritableDatabase().insert("signal", null, v);
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "signal");
    }
}
