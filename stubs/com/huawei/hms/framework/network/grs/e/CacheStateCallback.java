// Stand-in for the GRS cache's lookup callback: told whether a cached value was fresh (1) or expired (2).
package com.huawei.hms.framework.network.grs.e;

public interface CacheStateCallback {
    void onCacheState(int state);
}
