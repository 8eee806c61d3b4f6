// Stand-in for the ad SDK's cached-campaign reader (not served): counts the cached campaigns and reads one column of them.
package com.mbridge.msdk.foundation.db;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.mbridge.msdk.foundation.entity.CampaignIdFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CampaignDbAdapter {
    private static final List<String> COLUMNS = Arrays.asList("id", "unit_id", "request_id", "request_id_notice", "placement_id", "campaign_unit_id", "entry_url");
    private static CampaignDbAdapter instance;
    private final DatabaseManager db;

    private CampaignDbAdapter(DatabaseManager db) {
        this.db = db;
    }

    public static synchronized CampaignDbAdapter getInstance(DatabaseManager db) {
        if (instance == null) {
            instance = new CampaignDbAdapter(db);
        }
        return instance;
    }

    public long getCount() {
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "campaign");
    }

    /** The values of one known column of the cached campaigns; none for another name. */
    public List<CampaignIdFormatter> query(String column) {
        List<CampaignIdFormatter> rows = new ArrayList<>();
        if (!COLUMNS.contains(column)) {
            return rows;
        }
        try (Cursor c = db.getReadableDatabase().query("campaign", new String[]{column}, null, null, null, null, "row_id")) {
            while (c.moveToNext()) {
                rows.add(new CampaignIdFormatter(c.getString(0)));
            }
        }
        return rows;
    }
}
