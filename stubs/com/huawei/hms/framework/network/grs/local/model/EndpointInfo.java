// Stand-in for a GRS endpoint: the country group it serves (its name) and its addresses by key.
package com.huawei.hms.framework.network.grs.local.model;

import java.util.Map;

public class EndpointInfo {
    private String countryGroup;
    private Map<String, String> addresses;

    public String getName() {
        return countryGroup;
    }

    public void setName(String name) {
        this.countryGroup = name;
    }

    public String getCountryGroup() {
        return countryGroup;
    }

    public void setCountryGroup(String countryGroup) {
        this.countryGroup = countryGroup;
    }

    public Map<String, String> getAddresses() {
        return addresses;
    }

    public void setAddresses(Map<String, String> addresses) {
        this.addresses = addresses;
    }
}
