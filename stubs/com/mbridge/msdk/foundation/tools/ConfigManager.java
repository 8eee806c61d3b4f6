// Stand-in: the ad SDK's key-value store under another name; it is the one ConfigStore.
package com.mbridge.msdk.foundation.tools;

import com.mbridge.msdk.foundation.store.config.ConfigStore;

public final class ConfigManager extends ConfigStore {
    private ConfigManager() {
    }
}
