// Stand-in for the AppLovin SDK's friendly obstruction under its short names (the SDK is not served): FriendlyObstruction.
package com.applovin.impl.sdk.a;

import android.view.View;

import com.applovin.impl.sdk.viewability.FriendlyObstruction;
import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;

public class d_2 extends FriendlyObstruction {
    public d_2(View view, FriendlyObstructionPurpose purpose, String reason) {
        super(view, purpose, reason);
    }
}
