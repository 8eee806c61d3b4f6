// Stand-in for the ML SDK's factory: gives the hand keypoint analyzer for a setting in the running app.
package com.huawei.hms.mlsdk.handkeypoint;

import com.huawei.hms.mlsdk.common.MLApplication;

public class MLHandKeypointAnalyzerFactory {
    private static final MLHandKeypointAnalyzerFactory INSTANCE = new MLHandKeypointAnalyzerFactory();

    public static MLHandKeypointAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLHandKeypointAnalyzer getHandKeypointAnalyzer(MLHandKeypointAnalyzerSetting setting) {
        return MLHandKeypointAnalyzer.create(MLApplication.getInstance(), setting);
    }
}
