// Stand-in for the SCAR adapter's request status object, handed along with each signal request (no members are called on it).
package com.unity3d.scar.adapter.common;

public class a_2 {
}
