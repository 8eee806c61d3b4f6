// Stand-in for the SCAR adapter library's error handler, which the host hands to an adapter.
package com.unity3d.scar.adapter.common;

public interface d_2 {

    void handleError(ScarAdapterError error);
}
