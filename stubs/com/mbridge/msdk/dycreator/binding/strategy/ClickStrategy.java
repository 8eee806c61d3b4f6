// Stand-in: the ad SDK's click strategy; the base strategy's behaviour.
package com.mbridge.msdk.dycreator.binding.strategy;

import com.mbridge.msdk.dycreator.binding.base.BaseStrategy;

public class ClickStrategy<T> extends BaseStrategy<T> {
}
