// Stand-in for the MAX adapter load parameters (the AppLovin SDK is not served).
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public interface MaxAdapterResponseParameters extends MaxAdapterParameters {
    Bundle getServerParameters();

    Bundle getCustomParameters();

    String getThirdPartyAdPlacementId();

    boolean isTesting();
}
