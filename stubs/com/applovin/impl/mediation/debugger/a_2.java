// Stand-in for the AppLovin SDK's mediation debugger error kinds under their short names (the SDK is not served).
package com.applovin.impl.mediation.debugger;

public class a_2 {
    public enum b_2 {
        a, b
    }
}
