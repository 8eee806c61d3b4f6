// Stand-in for the ad SDK's bid answer (not served): the bid of one unit.
package com.mbridge.msdk.mbbid.common;

import org.json.JSONObject;

public class BidResponsedEx {
    private String bidId;
    private String unitId;
    private double price;

    public static BidResponsedEx parseBidResponsedEx(JSONObject json, String unitId) {
        if (json == null || json.optString("bid").isEmpty()) {
            return null;
        }
        BidResponsedEx bid = new BidResponsedEx();
        bid.bidId = json.optString("bid");
        bid.price = json.optDouble("price", 0);
        bid.unitId = unitId;
        return bid;
    }

    public String getBidId() {
        return bidId;
    }

    public String getUnitId() {
        return unitId;
    }

    public double getPrice() {
        return price;
    }
}
