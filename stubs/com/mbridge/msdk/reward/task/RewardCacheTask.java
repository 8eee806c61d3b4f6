// Stand-in for the ad SDK's reward cache task (not served): the state its report step reads.
package com.mbridge.msdk.reward.task;

import android.content.Context;

import com.mbridge.msdk.foundation.db.DatabaseManager;

public class RewardCacheTask {
    public Context context;
    public DatabaseManager databaseManager;
    public String reportData;
    public String keyPrefix;
    public int count;

    public RewardCacheTask(Context context, String keyPrefix, String reportData, int count) {
        this.context = context;
        this.keyPrefix = keyPrefix;
        this.reportData = reportData;
        this.count = count;
    }
}
