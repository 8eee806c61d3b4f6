// Stand-in: the ad SDK's action strategy; the base strategy's behaviour.
package com.mbridge.msdk.dycreator.binding.strategy;

import com.mbridge.msdk.dycreator.binding.base.BaseStrategy;

public class ActionStrategy<T> extends BaseStrategy<T> {
}
