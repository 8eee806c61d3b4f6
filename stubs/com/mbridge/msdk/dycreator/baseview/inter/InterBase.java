// Stand-in for the ad SDK's template view contract (not served): the action and binding strategy a view names.
package com.mbridge.msdk.dycreator.baseview.inter;

public interface InterBase {
    String getActionDes();

    String getStrategyDes();
}
