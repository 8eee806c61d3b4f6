// Stand-in for a GRS service under the name the map parser creates it by (see ServiceDetail).
package com.huawei.hms.framework.network.grs.local.model;

public class ServiceModel extends ServiceDetail {
    public void addEndpoint(String countryGroup, EndpointInfo endpoint) {
        addServing(countryGroup, endpoint);
    }
}
