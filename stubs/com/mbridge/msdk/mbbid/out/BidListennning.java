// Stand-in for the ad SDK's public bid listener (not served).
package com.mbridge.msdk.mbbid.out;

import com.mbridge.msdk.mbbid.common.BidResponsedEx;

public interface BidListennning {
    void onSuccessed(BidResponsedEx bidResponse);

    void onFailed(String message);
}
