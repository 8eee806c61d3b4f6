// Stand-in for the ad SDK's click binding strategy (not served): a click runs the view's action on the bound object.
package com.mbridge.msdk.dycreator.binding.base;

import android.view.View;

import com.mbridge.msdk.dycreator.attrs.ActionUtils;
import com.mbridge.msdk.dycreator.baseview.inter.InterBase;
import com.mbridge.msdk.dycreator.model.binding.BindingData;

public abstract class BaseStrategy<T> {
    public void bindClickData(View view, BindingData data) {
        if (view instanceof InterBase && data != null) {
            String action = ((InterBase) view).getActionDes();
            if (action != null && !action.isEmpty()) {
                ActionUtils.invokeMethod(data, action);
            }
        }
    }
}
