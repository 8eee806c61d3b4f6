// Stand-in for the ad SDK's dynamic-view result (not served): the built view, its sub-views and whether a template built it.
package com.mbridge.msdk.video.dynview;

import android.view.View;

import java.util.List;

public class DynViewResult {
    private View view;
    private List<View> subViews;
    private boolean dynamic;

    public View getRootView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public List<View> getSubViews() {
        return subViews;
    }

    public void setSubViews(List<View> subViews) {
        this.subViews = subViews;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }
}
