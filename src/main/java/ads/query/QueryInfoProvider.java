/*
 * Produces signal query info for one named ad request by asking the Google Mobile Ads SDK to
 * generate QueryInfo. The result is routed through QueryInfoCallbackAdapter into a SignalListener
 * that also holds adapterStatus, queryInfoSink and the caller's callback. The default-query path
 * generates nothing and always reports failure.
 */
package ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import signals.SignalListener;
import signals.SignalProvider;
import signals.SignalRequestCallback;
import signals.SignalResultHolder;
import strings.StringDecoder;

public class QueryInfoProvider extends SignalProvider {

    /**
     * Result holder handed to every SignalListener this provider creates.
     */
    private SignalResultHolder<QueryInfo> queryInfoSink;

    public QueryInfoProvider(SignalResultHolder<QueryInfo> queryInfoSink) {
        this.queryInfoSink = queryInfoSink;
    }

    @Override
    public void generateQueryInfo(Context context, String requestName, boolean isInterstitial, com.unity3d.scar.adapter.common.a_2 adapterStatus, SignalRequestCallback callback) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // isInterstitial true gives INTERSTITIAL and false gives REWARDED; no other format is
        // requested.
        AdFormat adFormat = isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED;
        QueryInfo.generate(
                context,
                adFormat,
                adRequest,
                new QueryInfoCallbackAdapter(requestName, new SignalListener<QueryInfo>(adapterStatus, queryInfoSink, callback)));
    }

    @Override
    public void generateDefaultQueryInfo(Context context, boolean isIntersitial, com.unity3d.scar.adapter.common.a_2 adapterStatus, SignalRequestCallback callback) {
        // Calls SignalProvider's reportFailure with a decoded message.
        reportFailure(StringDecoder.decode(""), adapterStatus, callback);
    }
}
