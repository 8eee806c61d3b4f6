// Stand-in for the SCAR adapter library's rewarded-ad listener (a type the contract names).
package com.unity3d.scar.adapter.common;

public interface g_2 {
}
