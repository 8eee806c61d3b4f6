// Stand-in for the GRS library's request parameters: the app's name and its service, registration and issue
// countries, as a cache key and as a query string.
package com.huawei.hms.framework.network.grs;

import android.content.Context;
import android.text.TextUtils;

import java.util.Objects;

public class GrsBaseInfo {
    private String appName;
    private String serCountry;
    private String regCountry;
    private String issueCountry;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSerCountry() {
        return serCountry;
    }

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }

    public String getRegCountry() {
        return regCountry;
    }

    public String getIssueCountry() {
        return issueCountry;
    }

    /** The key of these parameters for the caches, with the app name and/or the package name as asked. */
    public String getGrsParasKey(boolean withAppName, boolean withPackageName, Context context) {
        return getGrsReqParamJoint(withAppName, withPackageName, appName, context);
    }

    /** These parameters as a query string, with the given app name and/or the package name as asked. */
    public String getGrsReqParamJoint(boolean withAppName, boolean withPackageName, String appName, Context context) {
        StringBuilder joint = new StringBuilder();
        append(joint, "ser_country", serCountry);
        append(joint, "reg_country", regCountry);
        append(joint, "issue_country", issueCountry);
        if (withAppName) {
            append(joint, "app_name", appName);
        }
        if (withPackageName && context != null) {
            append(joint, "package_name", context.getPackageName());
        }
        return joint.toString();
    }

    private static void append(StringBuilder joint, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            joint.append(joint.length() == 0 ? "" : "&").append(key).append('=').append(value);
        }
    }

    public String uniqueCode() {
        return String.valueOf(Objects.hash(appName, serCountry, regCountry, issueCountry));
    }
}
