// Stand-in for the ad SDK's campaign-row DAO by id (not served): removes a cached campaign.
package com.mbridge.msdk.foundation.db;

public final class CampaignRecordDao {
    private static CampaignRecordDao instance;
    private final DatabaseManager db;

    private CampaignRecordDao(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized CampaignRecordDao getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new CampaignRecordDao(db);
        }
        return instance;
    }

    public int deleteById(String id) {
        return db.getWritableDatabase().delete("campaign", "id = ?", new String[]{id});
    }
}
