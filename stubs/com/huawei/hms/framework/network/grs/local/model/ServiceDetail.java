// Stand-in for a GRS service in the local config: how it is routed (routeBy), its endpoints by country group
// and its country groups.
package com.huawei.hms.framework.network.grs.local.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceDetail {
    private String name;
    private String routeBy;
    private final Map<String, EndpointInfo> servings = new ConcurrentHashMap<>(16);
    private List<ServiceItem> countryGroups;

    public void setName(String name) {
        this.name = name;
    }

    public String getRouteBy() {
        return routeBy;
    }

    public void setRouteBy(String routeBy) {
        this.routeBy = routeBy;
    }

    public void addServing(String countryGroup, EndpointInfo endpoint) {
        servings.put(countryGroup, endpoint);
    }

    public EndpointInfo getServing(String countryGroup) {
        return countryGroup == null ? null : servings.get(countryGroup);
    }

    public List<ServiceItem> getCountryGroups() {
        return countryGroups;
    }

    public void setCountryGroups(List<? extends ServiceItem> countryGroups) {
        this.countryGroups = countryGroups == null ? null : new ArrayList<>(countryGroups);
    }
}
