// Stand-in: the ad SDK's unit-settings callback under another name; it is UnitSettingsListener.
package com.mbridge.msdk.videocommon.request;

public abstract class CampaignCallback extends UnitSettingsListener {
}
