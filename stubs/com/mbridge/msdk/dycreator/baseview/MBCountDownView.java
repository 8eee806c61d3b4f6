// Stand-in for the ad SDK's template count-down view (not served): a plain TextView naming its action and strategy.
package com.mbridge.msdk.dycreator.baseview;

import android.content.Context;
import android.widget.TextView;

import com.mbridge.msdk.dycreator.baseview.inter.InterBase;

public class MBCountDownView extends TextView implements InterBase {
    private String actionDes = "";
    private String strategyDes = "";

    public MBCountDownView(Context context) {
        super(context);
    }

    public void setDescriptions(String actionDes, String strategyDes) {
        this.actionDes = actionDes;
        this.strategyDes = strategyDes;
    }

    @Override
    public String getActionDes() {
        return actionDes;
    }

    @Override
    public String getStrategyDes() {
        return strategyDes;
    }
}
