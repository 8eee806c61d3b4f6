/*
 * Handles clicks on dynamically created views that implement InterBase. It ignores a countdown
 * click when skipping is not allowed, records the screen position and a click type into
 * MBSplashData for layout views, then picks a binding strategy from the view's strategy descriptor
 * and passes it the view and the binding data. Clicks on views that do not implement InterBase do
 * nothing.
 */
package com.mbridge.msdk.dycreator.binding;

import android.text.TextUtils;
import android.view.View;

import com.mbridge.msdk.dycreator.attrs.ActionUtils;
import com.mbridge.msdk.dycreator.baseview.MBCountDownView;
import com.mbridge.msdk.dycreator.baseview.MBLinearLayout;
import com.mbridge.msdk.dycreator.baseview.MBRelativeLayout;
import com.mbridge.msdk.dycreator.baseview.inter.InterBase;
import com.mbridge.msdk.dycreator.binding.strategy.ActionStrategy;
import com.mbridge.msdk.dycreator.binding.strategy.ClickStrategy;
import com.mbridge.msdk.dycreator.binding.strategy.ElementStrategy;
import com.mbridge.msdk.dycreator.binding.strategy.EndCardStrategy;
import com.mbridge.msdk.dycreator.binding.strategy.EventStrategy;
import com.mbridge.msdk.dycreator.binding.strategy.VideoStrategy;
import com.mbridge.msdk.dycreator.binding.strategy.WebStrategy;
import com.mbridge.msdk.dycreator.binding.base.BaseStrategy;
import com.mbridge.msdk.dycreator.bridge.MBSplashData;
import com.mbridge.msdk.dycreator.model.binding.BindingData;

import strings.StringDecoder;

public final class SplashClickListener implements View.OnClickListener {
	/**
	 * Shared by every view this listener is attached to; when null, the skip check and coordinate
	 * recording are bypassed but strategy dispatch still runs with null data.
	 */
	private BindingData data;

	public SplashClickListener(BindingData data) {
		this.data = data;
	}

	@Override
	public final void onClick(View view) {
		if (view != null && view instanceof com.mbridge.msdk.dycreator.baseview.inter.InterBase){
			// Returns early only when effect data exists and explicitly forbids skipping; missing
			// data or missing effect data lets the click continue.
			if (view instanceof MBCountDownView) {
				// 允許跳過
				if (data != null && data.getEffectData() != null && data.getEffectData().isCanSkip() == false) {
					return;
				}
			}
			// Record the click position and type for splash data
			if (data != null && view instanceof MBRelativeLayout) {
				if (ActionUtils.isClickScreenEnabled(view, data)) {
					// Click type 1 marks a tap on a relative layout; the linear-layout branch
					// below writes 0 instead.
					if (data instanceof MBSplashData) {
						((MBSplashData) data).setxInScreen(((MBRelativeLayout) view).getxInScreen());
						((MBSplashData) data).setyInScreen(((MBRelativeLayout) view).getyInScreen());
						((MBSplashData) data).setClickType(1);
					}
				}
			}
			if (data != null && view instanceof MBLinearLayout) {
				if (ActionUtils.isClickScreenEnabled(view, data)) {
					if (data instanceof MBSplashData) {
						((MBSplashData) data).setxInScreen(((MBLinearLayout) view).getxInScreen());
						((MBSplashData) data).setyInScreen(((MBLinearLayout) view).getyInScreen());
						((MBSplashData) data).setClickType(0);
					}
				}
			}
			String des = ((com.mbridge.msdk.dycreator.baseview.inter.InterBase) view).getStrategyDes();

			// An empty or null descriptor ends handling here, so nothing beyond the recorded
			// coordinates happens.
			if (!TextUtils.isEmpty(des)) {
				BindingStrategyManager.getInstance();
				// Pick the binding strategy matching the view's strategy descriptor
				BaseStrategy mbBindingStrategy = null;
				if (!TextUtils.isEmpty(des)) {
					if (des.equals(StringDecoder.decode(""))) {
						mbBindingStrategy = new ClickStrategy<>();
					} else if (des.equals(StringDecoder.decode(""))) {
						mbBindingStrategy = new ActionStrategy<>();
					} else if (!des.equals(StringDecoder.decode(""))
							&& des.equals(StringDecoder.decode(""))) {
						// EventStrategy is chosen only when the descriptor differs from one value
						// and equals another.
						mbBindingStrategy = new EventStrategy<>();
					}
					// These checks are separate ifs rather than else-ifs, so when several match,
					// the last matching one replaces any earlier choice.
					if (des.equals(StringDecoder.decode(""))) {
						mbBindingStrategy = new ElementStrategy<>();
					}
					if (des.equals(StringDecoder.decode(""))) {
						mbBindingStrategy = new EndCardStrategy<>();
					}
					if (des.equals(StringDecoder.decode(""))) {
						mbBindingStrategy = new VideoStrategy<>();
					}
					if (des.equals(StringDecoder.decode(""))) {
						mbBindingStrategy = new WebStrategy<>();
					}
				}
				// An unrecognized descriptor leaves the strategy null and the click has no further
				// effect.
				if (mbBindingStrategy != null) {
					mbBindingStrategy.bindClickData(view, data);
				}
			}
		}
	}
}
