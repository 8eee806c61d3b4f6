// Stand-in for the ML SDK's gesture result: a category (4 is the open palm), its box and score.
package com.huawei.hms.mlsdk.gesture;

import android.graphics.Rect;

public class MLGesture {
    private final int category;
    private final Rect rect;
    private final float score;

    public MLGesture(int category, Rect rect, float score) {
        this.category = category;
        this.rect = rect;
        this.score = score;
    }

    public int getCategory() {
        return category;
    }
}
