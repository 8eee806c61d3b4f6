// Stand-in for the AppLovin SDK's mediated-ad notifications (the SDK is not served).
package com.applovin.impl.mediation;

import com.applovin.impl.mediation.ads.MediatedAd;

public class MediationAdNotifier {
    public interface MediationAdCallback {
        void onMediationResult(MediatedAd mediatedAd);
    }
}
