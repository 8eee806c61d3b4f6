// Stand-in for the SCAR adapter library's error codes (only those the checkout names).
package com.unity3d.scar.adapter.common;

public enum c_2 {
    h,
    k,
    o,
    p,
    r,
    t,
    u
}
