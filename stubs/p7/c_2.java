// Stand-in for the SCAR adapter library's ad request: the placement and the query it was loaded for.
package p7;

public class c_2 {

    private final String placementId;
    private final String queryId;

    public c_2(String placementId, String queryId) {
        this.placementId = placementId;
        this.queryId = queryId;
    }

    public String c() {
        return placementId;
    }

    public String d() {
        return queryId;
    }
}
