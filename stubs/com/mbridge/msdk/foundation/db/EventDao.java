// Stand-in for the ad SDK's event DAO (not served): rows in SQLite.
package com.mbridge.msdk.foundation.db;

public final class EventDao extends EventRows {
    private static EventDao instance;

    private EventDao(DatabaseManager db) {
        super(db, "event");
    }

    public static synchronized EventDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new EventDao(db);
        }
        return instance;
    }
}
