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

    public void setSubViews(List<View> subViews) {
        this.subViews = subViews;
    }

    /** The sub-views that take clicks. */
    public List<View> getClickViews() {
        List<View> clickable = new java.util.ArrayList<>();
        if (subViews != null) {
            for (View v : subViews) {
                if (v.isClickable()) {
                    clickable.add(v);
                }
            }
        }
        return clickable;
    }

    /** 1 when a template built the view, 0 for the bundled layout. */
    public int getState() {
        return dynamic ? 1 : 0;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }
}
