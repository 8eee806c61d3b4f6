// Stand-in for the ad SDK's template view registry (not served): the views a template asked to be recoloured, resized, defaulted or rounded.
package com.mbridge.msdk.dycreator.binding;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BindingManager {
    private static final BindingManager INSTANCE = new BindingManager();
    private final List<View> colorViews = new CopyOnWriteArrayList<>();
    private final List<View> widthViews = new CopyOnWriteArrayList<>();
    private final List<View> defaultViews = new CopyOnWriteArrayList<>();
    private final List<View> cornerViews = new CopyOnWriteArrayList<>();

    private BindingManager() {
    }

    public static BindingManager getInstance() {
        return INSTANCE;
    }

    public void setColorView(View view) {
        colorViews.add(view);
    }

    public void setWidthView(View view) {
        widthViews.add(view);
    }

    public void setSystemDefaultView(View view) {
        defaultViews.add(view);
    }

    public void setCornerView(View view) {
        cornerViews.add(view);
    }
}
