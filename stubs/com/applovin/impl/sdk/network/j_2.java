// Stand-in for the AppLovin SDK's postback request builder under its short names (the SDK is not served).
package com.applovin.impl.sdk.network;

import org.json.JSONObject;

import java.util.Map;

public class j_2 extends l_2 {
    private j_2(c_2.a_2<Object> builder, String name, boolean trackResult, boolean viaWebView) {
        super(builder, name, trackResult, viaWebView);
    }

    public static a_3 o() {
        return new a_3();
    }

    public static class a_3 {
        private final c_2.a_2<Object> request = new c_2.a_2<>();
        private String name = "";
        private boolean trackResult;
        private boolean viaWebView;

        /** The URL. */
        public a_3 c(String url) {
            request.a(url);
            return this;
        }

        /** The method. */
        public a_3 b(String method) {
            request.b(method);
            return this;
        }

        /** Query parameters. */
        public a_3 b(Map<String, String> query) {
            request.a(query);
            return this;
        }

        /** Whether the postback is fired from a web view. */
        public a_3 a(boolean viaWebView) {
            this.viaWebView = viaWebView;
            return this;
        }

        /** Parameters sent as the JSON body. */
        public a_3 c(Map<String, Object> body) {
            if (body != null && !body.isEmpty()) {
                request.a(new JSONObject(body));
            }
            return this;
        }

        /** Whether the postback's outcome is reported. */
        public a_3 b(boolean trackResult) {
            this.trackResult = trackResult;
            return this;
        }

        public a_3 d(String name) {
            this.name = name;
            return this;
        }

        public j_2 a() {
            request.a();
            return new j_2(request, name, trackResult, viaWebView);
        }
    }
}
