// Stand-in for the AppLovin SDK's VAST video creative under its short names (the SDK is not served): the creative's media resource.
package com.applovin.impl.c;

public class d_2 {
    private final i_2 media;

    public d_2(i_2 media) {
        this.media = media;
    }

    public i_2 b() {
        return media;
    }
}
