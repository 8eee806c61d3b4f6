// Stand-in: the ad SDK's video strategy; the base strategy's behaviour.
package com.mbridge.msdk.dycreator.binding.strategy;

import com.mbridge.msdk.dycreator.binding.base.BaseStrategy;

public class VideoStrategy<T> extends BaseStrategy<T> {
}
