// Stand-in for the ad SDK's bid row (not served): a bean.
package com.mbridge.msdk.foundation.entity;

public class BidRecord {
    private final String unitId;
    private final String requestId;
    private final int status;
    private final String price;

    public BidRecord(String unitId, String requestId, int status, String price) {
        this.unitId = unitId;
        this.requestId = requestId;
        this.status = status;
        this.price = price;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }
}
