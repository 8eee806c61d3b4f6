// Stand-in helper for the ad SDK's event-like tables (not served): counts and reads rows, oldest first.
package com.mbridge.msdk.foundation.db;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.mbridge.msdk.foundation.entity.ReportEvent;

import java.util.ArrayList;
import java.util.List;

abstract class EventRows {
    private final DatabaseManager db;
    private final String table;

    EventRows(DatabaseManager db, String table) {
        this.db = db;
        this.table = table;
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table);
    }

    public List<ReportEvent> query(int limit) {
        List<ReportEvent> rows = new ArrayList<>();
        try (Cursor c = db.getReadableDatabase().query(table, null, null, null, null, null, "id", String.valueOf(limit))) {
            while (c.moveToNext()) {
                rows.add(new ReportEvent(c.getString(c.getColumnIndexOrThrow("name")), c.getString(c.getColumnIndexOrThrow("value")),
                        c.getString(c.getColumnIndexOrThrow("time")), c.getString(c.getColumnIndexOrThrow("source")),
                        c.getString(c.getColumnIndexOrThrow("data")), c.getString(c.getColumnIndexOrThrow("tag")),
                        c.getString(c.getColumnIndexOrThrow("extra")), c.getString(c.getColumnIndexOrThrow("line")),
                        c.getInt(c.getColumnIndexOrThrow("flag"))));
            }
        }
        return rows;
    }
}
