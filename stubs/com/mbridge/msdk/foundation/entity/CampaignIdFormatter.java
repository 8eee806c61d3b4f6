// Stand-in for the ad SDK's cached-campaign column row (not served): one value, and the report text of a list of them.
package com.mbridge.msdk.foundation.entity;

import java.util.List;

public class CampaignIdFormatter {
    private final String value;

    public CampaignIdFormatter(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    private static String join(List<CampaignIdFormatter> rows) {
        StringBuilder sb = new StringBuilder();
        if (rows != null) {
            for (CampaignIdFormatter row : rows) {
                if (row.value != null && !row.value.isEmpty()) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(row.value);
                }
            }
        }
        return sb.toString();
    }

    public static String formatIds(List<CampaignIdFormatter> rows) {
        return join(rows);
    }

    public static String formatList(List<CampaignIdFormatter> rows) {
        return join(rows);
    }

    public static String formatEntries(List<CampaignIdFormatter> rows) {
        return join(rows);
    }

    public static String formatItems(List<CampaignIdFormatter> rows) {
        return join(rows);
    }

    public static String formatRecords(List<CampaignIdFormatter> rows) {
        return join(rows);
    }

    public static String formatValues(List<CampaignIdFormatter> rows) {
        return join(rows);
    }
}
