// Stand-in for the GRS library's query callback: the value to send with a request, and the response.
package com.huawei.hms.framework.network.grs;

import com.huawei.hms.framework.network.grs.query.GrsResponse;

public interface ResultCallback {
    String getValue();

    void onResult(GrsResponse response);
}
