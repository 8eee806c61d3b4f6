// Stand-in for Google Mobile Ads' QueryInfo (the GMS ads SDK is not served): makes a signal for a format, answering on the main thread.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import java.util.UUID;

public class QueryInfo {

    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null || format == null || request == null) {
                callback.onFailure("No context, format or request to make a signal for");
            } else {
                callback.onSuccess(new QueryInfo(format.name() + ":" + UUID.randomUUID()));
            }
        });
    }
}
