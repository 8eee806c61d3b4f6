// Stand-in for the SCAR signals library's QueryInfo result callback.
package signals;

public interface QueryInfoResultCallback {

    void onQueryInfo(String requestName, String query, Object queryInfo);

    void onFailure(String message);
}
