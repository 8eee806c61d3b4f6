// Stand-in for the ad SDK's bid DAO (not served): bid rows in SQLite, queried with parameters.
package com.mbridge.msdk.foundation.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.mbridge.msdk.foundation.entity.BidRecord;

import java.util.ArrayList;
import java.util.List;

public final class BidRecordDao {
    private static BidRecordDao instance;
    private final DatabaseManager db;

    private BidRecordDao(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized BidRecordDao getInstance(Context context) {
        if (instance == null) {
            instance = new BidRecordDao(DatabaseManager.getInstance(context));
        }
        return instance;
    }

    public List<BidRecord> queryByUnitAndRequest(String unitId, String requestId) {
        List<BidRecord> rows = new ArrayList<>();
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT unit_id, request_id, status, price FROM bid WHERE unit_id = ? AND request_id = ?", new String[]{unitId, requestId})) {
            while (c.moveToNext()) {
                rows.add(new BidRecord(c.getString(0), c.getString(1), c.getInt(2), c.getString(3)));
            }
        }
        return rows;
    }

    public int countByRequestId(String requestId) {
        return (int) DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "bid", "request_id = ?", new String[]{requestId});
    }
}
