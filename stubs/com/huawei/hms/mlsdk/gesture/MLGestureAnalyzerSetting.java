// Stand-in for the ML SDK's gesture setting: it holds no options, so all settings are equal.
package com.huawei.hms.mlsdk.gesture;

public class MLGestureAnalyzerSetting {
    private MLGestureAnalyzerSetting() {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MLGestureAnalyzerSetting;
    }

    @Override
    public int hashCode() {
        return MLGestureAnalyzerSetting.class.hashCode();
    }

    public static class Factory {
        public MLGestureAnalyzerSetting create() {
            return new MLGestureAnalyzerSetting();
        }
    }
}
