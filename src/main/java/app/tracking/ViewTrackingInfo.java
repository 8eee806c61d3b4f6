/*
 * Immutable record of a tracked view (held through a ViewRef), its class name captured at
 * construction, its FriendlyPurpose and an optional element id.
 */
package app.tracking;

import android.view.View;

import androidx.annotation.Nullable;

import adsession.FriendlyPurpose;
import y4.ViewRef;

public class ViewTrackingInfo {
    private final String className;
    private final String elementId;
    private final ViewRef viewRef;
    private final FriendlyPurpose target;

    public ViewTrackingInfo(View view, FriendlyPurpose target, @Nullable String elementId) {
        this.viewRef = new ViewRef(view);
        // getCanonicalName returns null for anonymous and local view classes.
        this.className = view.getClass().getCanonicalName();
        this.target = target;
        // May be null, as the parameter annotation allows.
        this.elementId = elementId;
    }

    public ViewRef getViewRef() {
        return this.viewRef;
    }

    public String getClassName() {
        return this.className;
    }

    public FriendlyPurpose getTarget() {
        return this.target;
    }

    public String getElementId() {
        return this.elementId;
    }
}
