// Stand-in: the ad SDK's element strategy; the base strategy's behaviour.
package com.mbridge.msdk.dycreator.binding.strategy;

import com.mbridge.msdk.dycreator.binding.base.BaseStrategy;

public class ElementStrategy<T> extends BaseStrategy<T> {
}
