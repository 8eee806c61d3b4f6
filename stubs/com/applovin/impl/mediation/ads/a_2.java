// Stand-in for the AppLovin SDK's full-screen MAX ad listener under its short names (the SDK is not served).
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxAdListener;

public class a_2 {
    /** The listener a MAX ad load reports to. */
    public interface a_3 extends MaxAdListener {
    }
}
