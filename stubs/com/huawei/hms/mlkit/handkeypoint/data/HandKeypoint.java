// Stand-in for the hand keypoint module's native joint, filled by the native library.
package com.huawei.hms.mlkit.handkeypoint.data;

public class HandKeypoint {
    public float pointX;
    public float pointY;
    public float score;
    public int type;

    public HandKeypoint(float pointX, float pointY, float score, int type) {
        this.pointX = pointX;
        this.pointY = pointY;
        this.score = score;
        this.type = type;
    }
}
