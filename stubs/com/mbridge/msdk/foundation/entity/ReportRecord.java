// Stand-in for the ad SDK's app-record row (not served): a bean kept as a report row.
package com.mbridge.msdk.foundation.entity;

public class ReportRecord {
    public final String key;
    public final String title;
    public final String description;
    public final String iconUrl;
    public final String unitId;
    public final String campaignId;
    public final int osType;
    public final String osTypeName;

    public ReportRecord(String key, String title, String description, String iconUrl, String unitId, String campaignId, int osType, String osTypeName) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.unitId = unitId;
        this.campaignId = campaignId;
        this.osType = osType;
        this.osTypeName = osTypeName;
    }
}
