// Stand-in for the ad SDK's report DAO (not served): rows in SQLite.
package com.mbridge.msdk.foundation.db;

public final class ReportDao extends EventRows {
    private static ReportDao instance;

    private ReportDao(DatabaseManager db) {
        super(db, "report");
    }

    public static synchronized ReportDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new ReportDao(db);
        }
        return instance;
    }
}
