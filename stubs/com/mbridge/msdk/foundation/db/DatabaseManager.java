// Stand-in for the ad SDK's SQLite database (not served): the tables its DAOs keep rows in.
package com.mbridge.msdk.foundation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseManager extends SQLiteOpenHelper {
    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        super(context, "mbridge.db", null, 1);
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE campaign_record (id INTEGER PRIMARY KEY AUTOINCREMENT, record_key TEXT, type TEXT, url TEXT, data TEXT, status INTEGER, time INTEGER, timestamp INTEGER)");
        db.execSQL("CREATE TABLE event (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, value TEXT, time TEXT, source TEXT, data TEXT, tag TEXT, extra TEXT, line TEXT, flag INTEGER)");
        db.execSQL("CREATE TABLE campaign (row_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, unit_id TEXT, request_id TEXT, request_id_notice TEXT, placement_id TEXT, campaign_unit_id TEXT, entry_url TEXT, type INTEGER, ready_state INTEGER, load_timeout_state INTEGER, bid INTEGER, plct INTEGER, plctb INTEGER, timestamp INTEGER, used INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE impression (campaign_id TEXT PRIMARY KEY, count INTEGER)");
        db.execSQL("CREATE TABLE session (id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, unit_id TEXT, campaign_id TEXT)");
        db.execSQL("CREATE TABLE bid (id INTEGER PRIMARY KEY AUTOINCREMENT, unit_id TEXT, request_id TEXT, status INTEGER, price TEXT)");
        db.execSQL("CREATE TABLE video_resource (id INTEGER PRIMARY KEY AUTOINCREMENT, video_url TEXT, path TEXT)");
        db.execSQL("CREATE TABLE frequency (id TEXT PRIMARY KEY, fca INTEGER, fcb INTEGER, impression_count INTEGER, click_count INTEGER, timestamp INTEGER)");
        db.execSQL("CREATE TABLE campaign_status (id TEXT PRIMARY KEY, fca INTEGER, fcb INTEGER, status INTEGER, type INTEGER, time INTEGER)");
        db.execSQL("CREATE TABLE signal (id INTEGER PRIMARY KEY AUTOINCREMENT, v1 TEXT, v2 INTEGER, v3 INTEGER, v4 INTEGER, v5 INTEGER, v6 TEXT, v7 TEXT, v8 INTEGER, v9 TEXT, v10 INTEGER, v11 TEXT)");
        db.execSQL("CREATE TABLE report (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, value TEXT, time TEXT, source TEXT, data TEXT, tag TEXT, extra TEXT, line TEXT, flag INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
