// Stand-in for the ad SDK's dynamic-view options (not served): a bean with a builder.
package com.mbridge.msdk.dycreator.wrapper;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

public class DyOption {
    private CampaignEx campaignEx;
    private List<String> fileDirs;
    private DyAdType dyAdType;
    private int orientation;
    private int templateType;

    public CampaignEx getCampaignEx() {
        return campaignEx;
    }

    public List<String> getFileDirs() {
        return fileDirs;
    }

    public DyAdType getDyAdType() {
        return dyAdType;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getTemplateType() {
        return templateType;
    }

    public static final class Builder {
        private final DyOption option = new DyOption();

        public Builder campaignEx(CampaignEx campaignEx) {
            option.campaignEx = campaignEx;
            return this;
        }

        public Builder fileDirs(List<String> fileDirs) {
            option.fileDirs = fileDirs;
            return this;
        }

        public Builder dyAdType(DyAdType dyAdType) {
            option.dyAdType = dyAdType;
            return this;
        }

        public Builder orientation(int orientation) {
            option.orientation = orientation;
            return this;
        }

        public Builder templateType(int templateType) {
            option.templateType = templateType;
            return this;
        }

        public DyOption build() {
            return option;
        }
    }
}
