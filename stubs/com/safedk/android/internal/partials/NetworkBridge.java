// Stand-in for SafeDK's network instrumentation registry (injected into a built app, no artifact): request info by object id.
package com.safedk.android.internal.partials;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkBridge {
    public static final Map<Integer, RequestInfo> b = new ConcurrentHashMap<>();

    private NetworkBridge() {
    }

    public static final class RequestInfo {
        private final String sdk;
        private String url;

        public RequestInfo(String sdk, String url) {
            this.sdk = sdk;
            this.url = url;
        }

        public void a(String url) {
            this.url = url;
        }

        public String a() {
            return sdk;
        }

        public String b() {
            return url;
        }

        @Override
        public String toString() {
            return sdk + " " + url;
        }
    }
}
