// Stand-in for the AppLovin SDK's mediated-ad load notifications under their short names (the SDK is not served): listeners told of each loaded mediated ad.
package com.applovin.impl.mediation;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class h_2 {
    public interface a_2 {
        void a(com.applovin.impl.mediation.a.a_2 ad);
    }

    private final Set<a_2> listeners = new CopyOnWriteArraySet<>();

    public void a(a_2 listener) {
        listeners.add(listener);
    }

    public void b(a_2 listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that a mediated ad loaded. */
    public void a(com.applovin.impl.mediation.a.a_2 ad) {
        for (a_2 listener : listeners) {
            listener.a(ad);
        }
    }
}
