// Stand-in for the ad SDK's click tracker settings (not served): the batch size the settings give.
package com.mbridge.msdk.click.tracking;

public final class ClickTracker {
    public static int batchSize = 1500;

    private ClickTracker() {
    }
}
