// Stand-in: the ad SDK's end-card strategy; the base strategy's behaviour.
package com.mbridge.msdk.dycreator.binding.strategy;

import com.mbridge.msdk.dycreator.binding.base.BaseStrategy;

public class EndCardStrategy<T> extends BaseStrategy<T> {
}
