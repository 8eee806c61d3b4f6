/*
 * Operations an ad adapter exposes: setup with a listener, permission requests, loading plain or
 * rewarded ads from a p7.c_2 request, and showing an ad by game and zone id.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

public interface ScarAdapterContract {
    public void initialize(Context context, q7.b_2 initlistener);

    public void requestPermissions(Context context, String[] permissions, String[] appendix, q7.b_2 initListener);

    public void loadAd(Context context, p7.c_2 request, h_2 loadListener);

    public void showAd(Activity activity, String gameId, String zoneId);

    public void loadRewardedAd(Context context, p7.c_2 request, g_2 rewardListener);
}
