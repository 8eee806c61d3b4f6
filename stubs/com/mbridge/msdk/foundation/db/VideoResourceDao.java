// Stand-in for the ad SDK's downloaded-video DAO (not served): rows in SQLite.
package com.mbridge.msdk.foundation.db;

public final class VideoResourceDao {
    private static VideoResourceDao instance;
    private final DatabaseManager db;

    private VideoResourceDao(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized VideoResourceDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new VideoResourceDao(db);
        }
        return instance;
    }

    public int deleteByVideoUrl(String url) {
        return db.getWritableDatabase().delete("video_resource", "video_url = ?", new String[]{url});
    }
}
