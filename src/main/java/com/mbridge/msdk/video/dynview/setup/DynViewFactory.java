/*
 * Builds DynViewModel descriptions of dynamic ad views from campaign data, with one builder method
 * per kind of view, and each method sets its own type code (1, 3, 5, 4, or the reward template
 * id). Most methods read template id, template URL and orientation from the first or only
 * campaign. They load template contents through FileUtils when a template URL (and, where checked,
 * a non-zero id) is present, and pick a decoded template name by orientation or by template type.
 * Everything is then passed to DynViewModel.Builder. No state is kept between calls, and
 * templateNameForType is the only shared helper. Any exception inside a builder is logged and
 * becomes a null result, so callers must handle null.
 */
package com.mbridge.msdk.video.dynview.setup;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.FileUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.TemplatePathUtils;
import com.mbridge.msdk.video.dynview.DynViewModel;
import com.mbridge.msdk.video.dynview.util.TemplateUtils;
import com.mbridge.msdk.videocommon.setting.CampaignRecord;
import com.mbridge.msdk.videocommon.setting.SettingsCache;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

/**
 * Provides factory methods for creating DynViewModel instances
 * based on campaign data and UI configuration.
 *
 * Acts as a bridge between the application's campaign data model
 * and the dynamic view system.
 */
public final class DynViewFactory {

    /**
     * Builds the type-1 model for a list of campaigns, taking template settings from the first
     * campaign only. A null list returns null. An empty list or a null first element still yields
     * a model, with orientation 1, template id 0 and no template contents.
     */
    public final DynViewModel buildConfigFromCampaigns(Context context, List<CampaignEx> campaigns) {
        if (campaigns == null) {
            return null;
        }

        // Screen size comes from the app-wide context held by AppInfoCache, not from the context
        // argument.
        try {
            // Calculate screen dimensions
            float screenHeight = SysInfo.getScreenHeight(AppInfoCache.getInstance().getContext());
            float screenWidth = SysInfo.getScreenWidth(AppInfoCache.getInstance().getContext());
            // Starts as an empty list so the builder always receives a non-null contents list when
            // no template is loaded.
            List templateContents = new ArrayList<>();

            int templateOrientation;
            int templateId;
            String templatePath;

            // If campaigns exist, try to extract template information
            if (campaigns.size() > 0 && campaigns.get(0) != null) {
                // Extract template ID and orientation
                CampaignEx firstCampaign = campaigns.get(0);
                // Without a reward template mode, the template orientation defaults to 1, the same
                // value used when the list has no usable first campaign.
                if (firstCampaign != null && firstCampaign.getRewardTemplateMode() != null) {
                    templateOrientation = firstCampaign.getRewardTemplateMode().getOrientation();
                } else {
                    templateOrientation = 1;
                }
                templateId = campaigns.get(0).getMof_tplid();
                templatePath = campaigns.get(0).getMof_template_url();
            } else {
                // Template id 0 and an empty path make the load step below skip, so contents stay
                // empty.
                templatePath = "";
                templateOrientation = 1;
                templateId = 0;
            }

            // Load template content when available
            if (templateId != 0 && !TextUtils.isEmpty(templatePath)) {
                // The second argument is a key made by string concatenation of a decoded prefix,
                // the id and the template orientation. For example, id 5 with orientation 2 gives
                // the prefix followed by "52".
                templateContents = FileUtils.loadTemplates(
                        TemplatePathUtils.buildTemplatePath(0, "" + templateId,
                                templatePath),
                        StringDecoder.decode("") + templateId + templateOrientation);
            }

            // Preset to 2 so that the landscape branch of the default case can leave it unchanged.
            int orientation = 2;
            String templateName;
            // Determine template type based on template orientation
            switch (templateOrientation) {
                case 1:
                    orientation = 1;
                    templateName = StringDecoder.decode("");
                    break;
                case 2:
                    orientation = 2;
                    templateName = StringDecoder.decode("");
                    break;
                default:
                    // For other cases, determine based on device orientation
                    if (context.getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        templateName = StringDecoder.decode("");
                    } else {
                        orientation = 1;
                        templateName = StringDecoder.decode("");
                    }
                    break;
            }

            // Type 1 identifies this kind of model. Screen size and loaded template contents are
            // carried along with the orientation chosen above.
            return new DynViewModel.Builder()
                    .setContext(context)
                    .setTemplateName(templateName)
                    .setType(1)
                    .setScreenWidth(screenWidth)
                    .setScreenHeight(screenHeight)
                    .setCampaigns(campaigns)
                    .setOrientation(orientation)
                    .setTemplateContents(templateContents)
                    .build();
        } catch (Exception e) {
            // Failures such as a null context reaching the default branch are logged by message
            // and reported as null.
            Logger2.d(StringDecoder.decode(""), e.getMessage());
            return null;
        }
    }

    /**
     * Creates a DynViewModel configuration for a view component
     *
     * @param container  The containing view
     * @param campaign   Campaign data for rendering
     * @return Configured DynViewModel
     */
    public final DynViewModel buildConfigForView(View container,
                                                  CampaignEx campaign) {
        if (campaign == null)
            return null;

        try {
            // The campaign's unit id selects the unit settings used for the layout mode. A missing
            // setting gives layout mode 0.
            String campaignId = campaign.getCampaignUnitId();
            // Name and type both use 3, so this model always maps to the type-3 template name.
            String templateName = templateNameForType(3);
            CampaignRecord unit = SettingsCache.getInstance().getUnitSettingOrDefault(
                    AppInfoCache.getInstance().getAppId(), campaignId, false);
            int unitMode = (unit != null) ? unit.getLayoutMode() : 0;
            // The builder takes a list, so the single campaign is wrapped. No template contents or
            // screen size are set for this type.
            List<CampaignEx> campaignList = new ArrayList<>();
            campaignList.add(campaign);
            // Context and orientation both come from the container, so a null container throws
            // inside the try and the method returns null.
            return new DynViewModel.Builder().setTemplateName(templateName).setType(3).setCampaigns(campaignList)
                    .setContext(container.getContext()).setView(container).setUnitMode(unitMode)
                    .setOrientation(DeviceUtils.getOrientation(container.getContext())).setTemplateType(3).build();
        } catch (Exception e) {
            Logger2.d(StringDecoder.decode(""), e.getMessage());
            return null;
        }
    }

    /**
     * Creates a DynViewModel configuration from a list of campaigns
     *
     * @param context Android context
     * @param campaigns List of campaign data
     * @return Configured DynViewModel or null
     */
    public final DynViewModel buildConfigFromList(Context context, List<CampaignEx> campaigns) {
        // A null or empty list skips the body and reaches the final return null.
        try {
            if (campaigns != null && campaigns.size() != 0) {
                float screenHeight = SysInfo.getScreenHeight(AppInfoCache.getInstance().getContext());
                float screenWidth = SysInfo.getScreenWidth(AppInfoCache.getInstance().getContext());

                List emptyContents = new ArrayList<>();
                int dynamicTempCode = campaigns.get(0).getDynamicTempCode();
                int templateId = campaigns.get(0).getMof_tplid();
                String templatePath = campaigns.get(0).getMof_template_url();
                // Unlike buildConfigFromCampaigns, orientation comes from the device, not the
                // campaign. The template key is the decoded prefix plus only this orientation, for
                // example the prefix followed by "2".
                int orientation = DeviceUtils.getOrientation(context);
                // If template is specified, load its content
                List templateContents = templateId != 0 && !TextUtils.isEmpty(templatePath)
                        ? FileUtils.loadTemplates(
                                TemplatePathUtils.buildTemplatePath(0, "" + templateId, templatePath),
                                StringDecoder.decode("") + orientation)
                        : emptyContents;
                // One of two decoded names is picked depending on whether the device orientation
                // is 1.
                String templateName = StringDecoder.decode(orientation == 1 ? "" : "");
                // The first campaign's dynamic template code is used both as the dynamic code and
                // as the template type of this type-5 model.
                return new DynViewModel.Builder()
                        .setTemplateName(templateName)
                        .setType(5)
                        .setContext(context)
                        .setScreenWidth(screenWidth)
                        .setScreenHeight(screenHeight)
                        .setCampaigns(campaigns)
                        .setOrientation(orientation)
                        .setTemplateContents(templateContents)
                        .setDynamicTempCode(dynamicTempCode)
                        .setTemplateType(dynamicTempCode)
                        .build();
            }
        } catch (Exception e) {
            Logger2.d(StringDecoder.decode(""), e.getMessage());
        }
        return null;
    }

    /**
     * Creates a DynViewModel configuration for a specific campaign unit
     *
     * @param container  The containing view
     * @param campaign   Campaign data for rendering
     * @return Configured DynViewModel
     */
    public final DynViewModel buildConfigForUnit(View container,
                                                      CampaignEx campaign) {
        if (campaign == null)
            return null;

        try {
            // 102 is the view id used when the campaign has no reward template mode. In that case
            // the URL is empty, so no template is loaded.
            int targetViewId = 102;
            List emptyContents = new ArrayList<>();
            String campaignId = campaign.getCampaignUnitId();
            String templateUrl;

            // Get template information
            if (campaign.getRewardTemplateMode() != null) {
                // The reward template id becomes the view id, the model type and the template type
                // at once.
                targetViewId = campaign.getRewardTemplateMode().getTemplateId();
                templateUrl = campaign.getRewardTemplateMode().getTemplateUrl();
            } else {
                templateUrl = "";
            }

            // Ids other than 3, 302, 802 and 904, such as the default 102, get the default
            // template name.
            String configTemplateName = templateNameForType(targetViewId);
            // The query flag is derived from the template URL and handed to the model as
            // setHasQueryFlag.
            boolean endCard = TemplateUtils.hasQueryFlag(templateUrl);
            CampaignRecord unit = SettingsCache.getInstance().getUnitSettingOrDefault(
                    AppInfoCache.getInstance().getAppId(), campaignId, false);
            // Layout mode falls back to 0 without unit settings. The template load that follows
            // uses path kind 1 and a key of the decoded prefix plus the view id, for example the
            // prefix followed by "302".
            int unitMode = (unit != null) ? unit.getLayoutMode() : 0;

            // Load template content if specified
            List templateContents = targetViewId != 0 && !TextUtils.isEmpty(templateUrl)
                    ? FileUtils.loadTemplates(
                            TemplatePathUtils.buildTemplatePath(1, "" + targetViewId,
                                    templateUrl),
                            StringDecoder.decode("") + targetViewId)
                    : emptyContents;

            List<CampaignEx> campaignList = new ArrayList<>();
            campaignList.add(campaign);

            // Both type and template type carry the view id, so templateNameForType and later
            // styling see the same number.
            return new DynViewModel.Builder()
                    .setTemplateName(configTemplateName)
                    .setType(targetViewId)
                    .setCampaigns(campaignList)
                    .setContext(container.getContext())
                    .setView(container)
                    .setUnitMode(unitMode)
                    .setOrientation(DeviceUtils.getOrientation(container.getContext()))
                    .setTemplateType(targetViewId)
                    .setHasQueryFlag(endCard)
                    .setTemplateContents(templateContents)
                    .setDynamicTempCode(campaign.getDynamicTempCode())
                    .build();
        } catch (Exception e) {
            Logger2.d(StringDecoder.decode(""), e.getMessage());
            return null;
        }
    }

    /**
     * Creates a DynViewModel for end card view configuration
     *
     * @param context  Android context
     * @param campaign Campaign data
     * @param type     View type identifier
     * @param campaignUnitId Campaign unit identifier
     * @return Configured DynViewModel or null if configuration fails
     */
    public final DynViewModel buildEndCardConfig(Context context,
                                                      CampaignEx campaign, int type, String campaignUnitId) {
        if (campaign == null)
            return null;

        try {
            // Determine orientation
            int orientation = DeviceUtils.getOrientation(context);
            // The template name depends only on whether the device orientation is 1.
            String cacheName = StringDecoder.decode(orientation == 1 ? "" : "");

            List emptyContents = new ArrayList<>();
            // Loads only when the campaign has an end card URL, using path kind 2 with the
            // caller's type. The key is the decoded prefix plus the unit id plus the orientation,
            // for example unit "u1" with orientation 1 gives the prefix followed by "u11".
            List templateContents = !TextUtils.isEmpty(campaign.getendcard_url())
                    ? FileUtils.loadTemplates(
                            TemplatePathUtils.buildTemplatePath(2, "" + type,
                                    campaign.getendcard_url()),
                            StringDecoder.decode("")
                                    + campaignUnitId + orientation)
                    : emptyContents;

            // The model type is fixed at 4, while the caller's type is stored as the template
            // type. Orientation is read from the device a second time here.
            return new DynViewModel.Builder()
                    .setTemplateName(cacheName)
                    .setType(4)
                    .setContext(context)
                    .setOrientation(DeviceUtils.getOrientation(context))
                    .setTemplateContents(templateContents)
                    .setDynamicTempCode(campaign.getDynamicTempCode())
                    .setTemplateType(type)
                    .setCampaignUnitId(campaignUnitId)
                    .build();
        } catch (Exception e) {
            Logger2.d(StringDecoder.decode(""), e.getMessage());
            return null;
        }
    }

    /**
     * Maps template type IDs to template names
     *
     * @param templateType The template type identifier
     * @return String identifier for template type
     */
    private String templateNameForType(int templateType) {
        // Maps template types 3, 302, 802 and 904 to their own decoded names, and every other
        // value to a default name. buildConfigForView always passes 3, and buildConfigForUnit
        // passes the reward template id.
        switch (templateType) {
            case 3:
                return StringDecoder.decode("");
            case 302:
                return StringDecoder.decode("");
            case 802:
                return StringDecoder.decode("");
            case 904:
                return StringDecoder.decode("");
            default:
                return StringDecoder.decode("");
        }
    }
}
