// Stand-in for the ad SDK's campaign bean (not served): the fields the area reads and writes.
package com.mbridge.msdk.foundation.entity;

public class CampaignEx {
    private String id;
    private String requestId;
    private String requestIdNotice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestIdNotice() {
        return requestIdNotice;
    }

    public void setRequestIdNotice(String requestIdNotice) {
        this.requestIdNotice = requestIdNotice;
    }
}
