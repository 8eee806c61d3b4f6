// Stand-in: the ad SDK's key-value store under another name; it is the one ConfigStore.
package com.mbridge.msdk.foundation.storage.kv;

import com.mbridge.msdk.foundation.store.config.ConfigStore;

public final class KeyValueStore extends ConfigStore {
    private KeyValueStore() {
    }
}
