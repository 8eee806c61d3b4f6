// Stand-in: the ad SDK's event strategy; the base strategy's behaviour.
package com.mbridge.msdk.dycreator.binding.strategy;

import com.mbridge.msdk.dycreator.binding.base.BaseStrategy;

public class EventStrategy<T> extends BaseStrategy<T> {
}
