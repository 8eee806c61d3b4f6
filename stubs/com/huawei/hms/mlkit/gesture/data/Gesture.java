// Stand-in for the gesture module's native result, filled by the native library: category, box and score.
package com.huawei.hms.mlkit.gesture.data;

import android.graphics.Rect;

public class Gesture {
    public int category;
    public Rect rect;
    public float score;

    public Gesture(int category, Rect rect, float score) {
        this.category = category;
        this.rect = rect;
        this.score = score;
    }
}
