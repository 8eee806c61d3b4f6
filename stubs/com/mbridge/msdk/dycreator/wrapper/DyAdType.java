// Stand-in for the ad SDK's dynamic-view ad kinds (not served).
package com.mbridge.msdk.dycreator.wrapper;

public enum DyAdType {
    REWARD
}
