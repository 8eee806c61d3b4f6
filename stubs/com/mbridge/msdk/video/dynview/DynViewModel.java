// Stand-in for the ad SDK's dynamic-view configuration (not served), one for its names (DynViewConfig): a bean with a builder.
package com.mbridge.msdk.video.dynview;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

public class DynViewModel {
    private Context context;
    private String templateName;
    private int type;
    private float screenWidth;
    private float screenHeight;
    private List<CampaignEx> campaigns;
    private int orientation;
    private List<String> templateContents;
    private int dynamicTempCode;
    private int templateType;
    private boolean hasQueryFlag;
    private int unitMode;
    private View view;
    private String campaignUnitId;

    public Context getContext() {
        return context;
    }

    /** The layout a view is built from: the template's name. */
    public String getLayoutName() {
        return templateName;
    }

    /** The template files downloaded for this view, if any. */
    public List<String> getFileDirs() {
        return templateContents == null || templateContents.isEmpty() ? null : templateContents;
    }

    public List<CampaignEx> getCampaigns() {
        return campaigns;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getTemplateType() {
        return templateType;
    }

    /** The call-to-action view a model was set up with, if its view is one. */
    public View getClickView() {
        return view instanceof com.mbridge.msdk.video.module.MBridgeClickCTAView ? view : null;
    }

    /** The unit's layout mode the view is set up with. */
    public int getSetting() {
        return unitMode;
    }

    public int getType() {
        return type;
    }

    public View getView() {
        return view;
    }

    public String getCampaignUnitId() {
        return campaignUnitId;
    }

    public static final class Builder {
        private final DynViewModel model = new DynViewModel();

        public Builder setContext(Context context) {
            model.context = context;
            return this;
        }

        public Builder setTemplateName(String templateName) {
            model.templateName = templateName;
            return this;
        }

        public Builder setType(int type) {
            model.type = type;
            return this;
        }

        public Builder setScreenWidth(float screenWidth) {
            model.screenWidth = screenWidth;
            return this;
        }

        public Builder setScreenHeight(float screenHeight) {
            model.screenHeight = screenHeight;
            return this;
        }

        public Builder setCampaigns(List<CampaignEx> campaigns) {
            model.campaigns = campaigns;
            return this;
        }

        public Builder setOrientation(int orientation) {
            model.orientation = orientation;
            return this;
        }

        public Builder setTemplateContents(List<String> templateContents) {
            model.templateContents = templateContents == null ? null : new ArrayList<>(templateContents);
            return this;
        }

        public Builder setDynamicTempCode(int dynamicTempCode) {
            model.dynamicTempCode = dynamicTempCode;
            return this;
        }

        public Builder setTemplateType(int templateType) {
            model.templateType = templateType;
            return this;
        }

        public Builder setHasQueryFlag(boolean hasQueryFlag) {
            model.hasQueryFlag = hasQueryFlag;
            return this;
        }

        public Builder setUnitMode(int unitMode) {
            model.unitMode = unitMode;
            return this;
        }

        public Builder setView(View view) {
            model.view = view;
            return this;
        }

        public Builder setCampaignUnitId(String campaignUnitId) {
            model.campaignUnitId = campaignUnitId;
            return this;
        }

        public DynViewModel build() {
            return model;
        }
    }
}
