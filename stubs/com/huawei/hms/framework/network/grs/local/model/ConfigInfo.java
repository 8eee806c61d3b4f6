// Stand-in for the GRS local config: the app's name, its cache time and its services by name.
package com.huawei.hms.framework.network.grs.local.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigInfo {
    private String name;
    private long cacheControl;
    private final Map<String, ServiceDetail> services = new ConcurrentHashMap<>(16);

    public String getAppName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCacheControl(long cacheControl) {
        this.cacheControl = cacheControl;
    }

    public ServiceDetail getService(String serviceName) {
        return services.get(serviceName);
    }

    public void addService(String serviceName, ServiceDetail service) {
        services.put(serviceName, service);
    }

    public void clear() {
        services.clear();
    }
}
