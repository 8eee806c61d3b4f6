// Stand-in for the MAX adapter parameters (the AppLovin SDK is not served).
package com.applovin.mediation.adapter.parameters;

import java.util.Map;

public interface MaxAdapterParameters {
    Map<String, Object> getLocalExtraParameters();
}
