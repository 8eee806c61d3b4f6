package vip;

import state.AppStateUtil;

/** Whether the user has the paid (VIP) tier: an owned subscription. */
public final class VipStatus {
    private VipStatus() {
    }

    public static boolean isVip() {
        return AppStateUtil.isSubscribed();
    }
}
