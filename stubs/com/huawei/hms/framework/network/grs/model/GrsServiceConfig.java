// Stand-in for the GRS server settings from the local config: the server base URLs and the request paths.
// The local config gives only the URLs, name, version and validity; the paths are empty and the timeout 10 s.
package com.huawei.hms.framework.network.grs.model;

import java.util.List;

public class GrsServiceConfig {
    private List<String> grsBaseUrls;
    private String serviceName;
    private String version;
    private int validity;
    private String appPathFormat = "";
    private String commonPath = "";
    private int timeout = 10;

    public List<String> getGrsBaseUrls() {
        return grsBaseUrls;
    }

    public void setUrls(List<String> urls) {
        this.grsBaseUrls = urls;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public String getAppPathFormat() {
        return appPathFormat;
    }

    public String getCommonPath() {
        return commonPath;
    }

    public int getTimeout() {
        return timeout;
    }
}
