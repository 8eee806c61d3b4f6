// Stand-in: the ad SDK's switches in its key-value store (the one ConfigStore).
package com.mbridge.msdk.foundation.tools;

import com.mbridge.msdk.foundation.store.config.ConfigStore;

public final class SwitchManager extends ConfigStore {
    private SwitchManager() {
    }
}
