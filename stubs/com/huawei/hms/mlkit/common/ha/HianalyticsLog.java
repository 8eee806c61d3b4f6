// Stand-in for the ML kit's analytics event: holds what it was told; it is reported nowhere.
package com.huawei.hms.mlkit.common.ha;

public class HianalyticsLog {
    String moduleName;
    String apiName;
    String apkVersion;
    long beginTime;
    long endTime;

    public HianalyticsLog setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    public HianalyticsLog setApiName(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public HianalyticsLog setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
        return this;
    }
}
