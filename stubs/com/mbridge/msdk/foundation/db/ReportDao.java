// Stand-in for the ad SDK's report DAO (not served): rows in SQLite.
package com.mbridge.msdk.foundation.db;

public final class ReportDao extends EventRows {
    private static ReportDao instance;

    private final DatabaseManager db;

    private ReportDao(DatabaseManager db) {
        super(db, "report");
        this.db = db;
    }

    public long insert(com.mbridge.msdk.foundation.entity.ReportRecord record) {
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("name", record.key);
        v.put("value", record.title);
        v.put("time", String.valueOf(System.currentTimeMillis()));
        v.put("source", record.unitId);
        v.put("data", record.description);
        v.put("tag", record.campaignId);
        v.put("extra", record.iconUrl);
        v.put("line", record.osTypeName);
        v.put("flag", record.osType);
        return db.getWritableDatabase().insert("report", null, v);
    }

    public static synchronized ReportDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new ReportDao(db);
        }
        return instance;
    }
}
