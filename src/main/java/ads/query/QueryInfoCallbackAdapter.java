/*
 * Bridges the Google Mobile Ads QueryInfo generation callback to a QueryInfoResultCallback,
 * tagging each success with the request name given at construction.
 */
package ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import signals.QueryInfoResultCallback;

public class QueryInfoCallbackAdapter extends QueryInfoGenerationCallback {
    private String requestName;
    private QueryInfoResultCallback callback;

    public QueryInfoCallbackAdapter(String requestName, QueryInfoResultCallback callback) {
        this.requestName = requestName;
        this.callback = callback;
    }

    @Override
    public void onFailure(String message) {
        // Only the message is forwarded; requestName is not attached to failures.
        this.callback.onFailure(message);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // Forwards both the query string and the full QueryInfo object.
        this.callback.onQueryInfo(requestName, queryInfo.getQuery(), queryInfo);
    }

}
