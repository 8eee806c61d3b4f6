// Stand-in for the SCAR adapter library's ad-load listener (a type the contract names).
package com.unity3d.scar.adapter.common;

public interface h_2 {
}
