// Stand-in for the ad SDK's captured signal row (not served): eleven positional values.
package com.mbridge.msdk.foundation.entity;

public class SignalEntity {
    public final String first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final String sixth;
    public final String seventh;
    public final int eighth;
    public final String ninth;
    public final int tenth;
    public final String eleventh;

    public SignalEntity(String first, int second, int third, int fourth, int fifth, String sixth, String seventh,
            int eighth, String ninth, int tenth, String eleventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
    }
}
