// Stand-in: the ad SDK's web strategy; the base strategy's behaviour.
package com.mbridge.msdk.dycreator.binding.strategy;

import com.mbridge.msdk.dycreator.binding.base.BaseStrategy;

public class WebStrategy<T> extends BaseStrategy<T> {
}
