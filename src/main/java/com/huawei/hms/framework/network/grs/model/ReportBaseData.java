/*
 * Base analytics record whose constructor puts one fixed key–value entry into every new instance.
 */
package com.huawei.hms.framework.network.grs.model;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;

import strings.StringDecoder;

public class ReportBaseData extends HianalyticsBaseData {

    public ReportBaseData() {
        put(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
