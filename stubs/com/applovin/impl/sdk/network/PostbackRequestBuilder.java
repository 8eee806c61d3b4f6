// Stand-in for the AppLovin SDK's postback request builder (the SDK is not served).
package com.applovin.impl.sdk.network;

public class PostbackRequestBuilder {
    private String url;
    private boolean flag;

    public static PostbackRequestBuilder newBuilder() {
        return new PostbackRequestBuilder();
    }

    public PostbackRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public PostbackRequestBuilder setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public HttpRequest<String> build() {
        return HttpRequest.<String>builder(null).setUrl(url).setShouldRetry(flag).build();
    }
}
