// Stand-in for the hand keypoint module's native hand, filled by the native library: joints, score and box.
package com.huawei.hms.mlkit.handkeypoint.data;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class HandKeypoints {
    public List<HandKeypoint> handKeypoints = new ArrayList<>();
    public float score;
    public Rect rect;

    public HandKeypoints(float score, Rect rect) {
        this.score = score;
        this.rect = rect;
    }
}
