// Stand-in for the ad SDK's template binding data (not served), one for its two packages: the bound object and its effects.
package com.mbridge.msdk.dycreator.model.binding;

public class BindingData {
    /** Whether the bound view may be skipped. */
    public static class EffectData {
        private final boolean canSkip;
        private final boolean clickScreen;

        public EffectData(boolean canSkip, boolean clickScreen) {
            this.canSkip = canSkip;
            this.clickScreen = clickScreen;
        }

        /** Whether a click anywhere on the screen counts. */
        public boolean isClickScreen() {
            return clickScreen;
        }

        public boolean isCanSkip() {
            return canSkip;
        }
    }

    private final Object bindData;
    private final EffectData effectData;

    public BindingData(Object bindData, EffectData effectData) {
        this.bindData = bindData;
        this.effectData = effectData;
    }

    public Object getBindData() {
        return bindData;
    }

    public EffectData getEffectData() {
        return effectData;
    }
}
