// Stand-in for the ML SDK's hand keypoint: one joint (type 0 wrist, then 4 per finger) at a pixel position.
package com.huawei.hms.mlsdk.handkeypoint;

public class MLHandKeypoint {
    private final float pointX;
    private final float pointY;
    private final int type;
    private final float score;

    public MLHandKeypoint(float pointX, float pointY, int type, float score) {
        this.pointX = pointX;
        this.pointY = pointY;
        this.type = type;
        this.score = score;
    }

    public float getPointX() {
        return pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public int getType() {
        return type;
    }
}
