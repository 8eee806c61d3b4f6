// Stand-in for the ML SDK's hand result: the keypoints of one hand, its box and the box's score.
package com.huawei.hms.mlsdk.handkeypoint;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class MLHandKeypoints {
    private final List<MLHandKeypoint> handKeypoints;
    private final Rect rect;
    private final float score;

    public MLHandKeypoints(List<MLHandKeypoint> handKeypoints, Rect rect, float score) {
        this.handKeypoints = handKeypoints == null ? new ArrayList<>() : handKeypoints;
        this.rect = rect;
        this.score = score;
    }

    /** The keypoint of the given type; an absent one is at (0, 0), which the drawing code skips. */
    public MLHandKeypoint getHandKeypoint(int type) {
        for (MLHandKeypoint point : handKeypoints) {
            if (point.getType() == type) {
                return point;
            }
        }
        return new MLHandKeypoint(0f, 0f, type, 0f);
    }
}
