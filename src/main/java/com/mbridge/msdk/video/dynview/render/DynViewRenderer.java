/*
 * Builds the view for a video ad, preferring a view created dynamically from template files and
 * falling back to an inflated layout resource. The chosen view then goes through a pre-processing
 * step and a processing step before the outcome is reported to a listener. The work starts in a
 * constructor, so creating an instance runs the whole render, while the no-argument constructor
 * does nothing. A static flag records whether the dynamic path was taken; it is stored in the
 * options map for the processors and copied into the result on success. Failures after the
 * listener check reach the listener as a DynViewError rather than escaping as exceptions.
 */
package com.mbridge.msdk.video.dynview.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mbridge.msdk.dycreator.wrapper.DyAdType;
import com.mbridge.msdk.dycreator.wrapper.DyOption;
import com.mbridge.msdk.dycreator.wrapper.DynamicViewCreator;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.ResourceUtils;
import com.mbridge.msdk.video.dynview.DynViewModel;
import com.mbridge.msdk.video.dynview.DynViewResult;
import com.mbridge.msdk.video.dynview.setup.DynViewFactory;
import com.mbridge.msdk.video.dynview.error.DynViewError;
import com.mbridge.msdk.video.dynview.handler.DynViewPreProcessor;
import com.mbridge.msdk.video.dynview.handler.DynViewProcessor;
import com.mbridge.msdk.video.dynview.listener.DynViewCallback;
import com.mbridge.msdk.video.dynview.listener.DynViewListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.StringDecoder;

public final class DynViewRenderer {
    /**
     * Shared by all instances. Each render that passes validation sets it, and the success
     * callback reads it again, so it holds whatever value was last assigned when the callback
     * fires.
     */
    private static boolean dynViewReady = false;

    public DynViewRenderer() {
    }

    public DynViewRenderer(DynViewModel config, DynViewListener dynViewListener, Map<String, Object> map) {
        renderView(config, dynViewListener, map);
    }

    public DynViewRenderer(Context context, List<CampaignEx> list, DynViewListener dynViewListener, Map<String, Object> map) {
        // DynViewFactory first turns the campaigns into a config, which is then rendered exactly
        // as in the config constructor.
        renderView(new DynViewFactory().buildConfigFromCampaigns(context, list), dynViewListener, map);
    }

    private void renderView(DynViewModel config, DynViewListener dynViewListener, Map<String, Object> map) {
        // Without a listener there is nowhere to report either outcome, so nothing is rendered at
        // all.
        if (dynViewListener == null) {
            return;
        }
        if (config == null) {
            dynViewListener.onFailure(DynViewError.CONFIG_NULL);
        } else if (config.getContext() == null) {
            dynViewListener.onFailure(DynViewError.CONTEXT_NULL);
        } else if (TextUtils.isEmpty(config.getLayoutName())) {
            dynViewListener.onFailure(DynViewError.LAYOUT_EMPTY);
        } else {
            try {
                CampaignEx campaignEx;
                View view;
                // Template files are tried only when a file directory is set. Otherwise the layout
                // resource is inflated directly.
                if (config.getFileDirs() != null) {
                    // Only the first campaign is passed on to reporting and view creation. A null
                    // or empty list yields a null campaign.
                    if (config.getCampaigns() == null || config.getCampaigns().size() <= 0) {
                        campaignEx = null;
                    } else {
                        campaignEx = config.getCampaigns().get(0);
                    }
                    try {
                        // Each report is wrapped on its own so a reporting error cannot stop the
                        // render. One report is sent before creation, and a second only after a
                        // dynamic view is actually created.
                        ReportUtils.reportDynamicView(AppInfoCache.getInstance().getContext(), DyAdType.REWARD + "", config.getTemplateType(), StringDecoder.decode(""), StringDecoder.decode(""), campaignEx);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DyAdType dyAdType = DyAdType.REWARD;
                    DyOption option = new DyOption.Builder().campaignEx(campaignEx).fileDirs(config.getFileDirs()).dyAdType(dyAdType).orientation(config.getOrientation()).templateType(config.getTemplateType()).build();
                    View dynamicView = DynamicViewCreator.getInstance().createDynamicView(option);
                    if (dynamicView != null) {
                        dynViewReady = true;
                        try {
                            ReportUtils.reportDynamicView(AppInfoCache.getInstance().getContext(), dyAdType + "", config.getTemplateType(), StringDecoder.decode(""), StringDecoder.decode(""), campaignEx);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        view = dynamicView;
                    } else {
                        // No dynamic view could be created, fall back to the bundled layout
                        dynViewReady = false;
                        view = LayoutInflater.from(config.getContext()).inflate(ResourceUtils.getResId(config.getContext(), config.getLayoutName(), StringDecoder.decode("")), null);
                    }
                } else {
                    dynViewReady = false;
                    // The layout name is resolved to a resource id in the config's context. An
                    // unknown name surfaces from inflation as an exception, which is caught below.
                    view = LayoutInflater.from(config.getContext()).inflate(ResourceUtils.getResId(config.getContext(), config.getLayoutName(), StringDecoder.decode("")), null);
                }
                // A fresh map is created when none is given so the flag can always be stored. A
                // map supplied by the caller is modified in place.
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put(StringDecoder.decode(""), dynViewReady);
                // Pre-processing runs first on the same view, config and map. The final result
                // comes back only through the callback passed to the main processor.
                DynViewPreProcessor.getInstance().process(view, config, map);
                DynViewProcessor.getInstance().process(view, config, map, new DynViewCallback() {

                    @Override
                    public final void onViewsReady(View view, List<View> list) {
                        DynViewResult result = new DynViewResult();
                        result.setView(view);
                        result.setSubViews(list);
                        // Reads the static flag at callback time rather than a value captured when
                        // this render chose its path.
                        result.setDynamic(DynViewRenderer.dynViewReady);
                        dynViewListener.onSuccess(result);
                    }

                    @Override
                    public final void onError(DynViewError dynViewError) {
                        dynViewListener.onFailure(dynViewError);
                    }
                });
            } catch (Exception e) {
                // Any exception from inflation, view creation or either processor ends in
                // RENDER_FAILED, and its message is only logged.
                Logger2.d(StringDecoder.decode(""), e.getMessage());
                dynViewListener.onFailure(DynViewError.RENDER_FAILED);
            }
        }
    }
}
