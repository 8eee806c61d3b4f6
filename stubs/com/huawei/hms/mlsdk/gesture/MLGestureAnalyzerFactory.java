// Stand-in for the ML SDK's factory: gives the gesture analyzer for a setting in the running app.
package com.huawei.hms.mlsdk.gesture;

import com.huawei.hms.mlsdk.common.MLApplication;

public class MLGestureAnalyzerFactory {
    private static final MLGestureAnalyzerFactory INSTANCE = new MLGestureAnalyzerFactory();

    public static MLGestureAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLGestureAnalyzer getGestureAnalyzer(MLGestureAnalyzerSetting setting) {
        return MLGestureAnalyzer.create(MLApplication.getInstance(), setting);
    }
}
