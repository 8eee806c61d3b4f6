// Stand-in for the MAX adapter initialization parameters (the AppLovin SDK is not served).
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public interface MaxAdapterInitializationParameters extends MaxAdapterParameters {
    Bundle getServerParameters();
}
