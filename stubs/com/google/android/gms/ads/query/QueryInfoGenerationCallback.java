// Stand-in for Google Mobile Ads' QueryInfoGenerationCallback (the GMS ads SDK is not served on Maven Central).
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {

    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String message) {
    }
}
