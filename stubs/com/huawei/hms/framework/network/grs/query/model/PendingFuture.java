// Stand-in for the GRS dispatcher's running request: valid while it has not finished.
package com.huawei.hms.framework.network.grs.query.model;

import java.util.concurrent.Future;

public class PendingFuture {
    private final Future future;

    public PendingFuture(Future future) {
        this.future = future;
    }

    public boolean isValid() {
        return !future.isDone();
    }

    public Future getFuture() {
        return future;
    }
}
