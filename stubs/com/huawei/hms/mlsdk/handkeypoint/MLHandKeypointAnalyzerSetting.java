// Stand-in for the ML SDK's hand keypoint setting: scene type and how many hands to report.
package com.huawei.hms.mlsdk.handkeypoint;

public class MLHandKeypointAnalyzerSetting {
    private final int sceneType;
    private final int maxHandResults;

    private MLHandKeypointAnalyzerSetting(int sceneType, int maxHandResults) {
        this.sceneType = sceneType;
        this.maxHandResults = maxHandResults;
    }

    public int getSceneType() {
        return sceneType;
    }

    public int getMaxHandResults() {
        return maxHandResults;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MLHandKeypointAnalyzerSetting
                && ((MLHandKeypointAnalyzerSetting) o).sceneType == sceneType
                && ((MLHandKeypointAnalyzerSetting) o).maxHandResults == maxHandResults;
    }

    @Override
    public int hashCode() {
        return sceneType * 31 + maxHandResults;
    }

    public static class Factory {
        private int sceneType;
        private int maxHandResults = 1;

        public Factory setSceneType(int sceneType) {
            this.sceneType = sceneType;
            return this;
        }

        public Factory setMaxHandResults(int maxHandResults) {
            this.maxHandResults = maxHandResults;
            return this;
        }

        public MLHandKeypointAnalyzerSetting create() {
            return new MLHandKeypointAnalyzerSetting(sceneType, maxHandResults);
        }
    }
}
