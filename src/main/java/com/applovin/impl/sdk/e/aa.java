/*
 * Turns the server's reply to a rewarded-ad check into calls on the reward listener. ab.run sends
 * the request, then calls a(TaskResult) on success or a(int) on an HTTP error, unless b() returns
 * true. Both paths also give the ad a TaskResult.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdRewardListener;

import strings.StringDecoder;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class aa extends ab {

  private final com.applovin.impl.sdk.ad.e_2 ad;
  private final AppLovinAdRewardListener rewardListener;

  public aa(com.applovin.impl.sdk.ad.e_2 ad, AppLovinAdRewardListener rewardListener, com.applovin.impl.sdk.p_2 sdk) {
    super(StringDecoder.decode(""), sdk);
    this.ad = ad;
    this.rewardListener = rewardListener;
  }

  @Override
  public String a() {
    return StringDecoder.decode("");
  }

  @Override
  protected boolean b() {
    // When this returns true, ab only logs the reply and neither result handler runs.
    return ad.aG();
  }

  @Override
  protected void a(JSONObject json) {
    JsonUtils.putString(json, StringDecoder.decode(""), ad.getAdZone().a());

    String clCode = ad.getClCode();
    // A missing or blank code is replaced by a fixed default, so this field is always written.
    JsonUtils.putString(json, StringDecoder.decode(""), !StringUtils.isValidString(clCode) ? StringDecoder.decode("") : clCode);
  }

  @Override
  protected void a(com.applovin.impl.sdk.result.TaskResult taskResult) {
    ad.a(taskResult);

    final String responseCode = taskResult.getName();
    final Map<String, String> headers = taskResult.getParams();

    if (responseCode.equals(StringDecoder.decode(""))) {
      rewardListener.userRewardVerified(ad, headers);
    } else if (responseCode.equals(StringDecoder.decode(""))) {
      rewardListener.userOverQuota(ad, headers);
    } else if (responseCode.equals(StringDecoder.decode(""))) {
      rewardListener.userRewardRejected(ad, headers);
    } else {
      // Any response code that matches none of the three above is reported as a failed request
      // with -400, not a real HTTP status.
      rewardListener.validationRequestFailed(ad, -400);
    }
  }

  @Override
  protected void a(int errorCode) {
    super.a(errorCode);

    // This default is stored on the ad for errors outside 4xx. For example, 404 swaps it below and
    // reports a rejection with no params, while 500 reports validationRequestFailed with 500.
    String responseCode = StringDecoder.decode("");

    // Notify the listener that we "rejected" the reward on a 4xx response
    if (errorCode >= 400 && errorCode < 500) {
      rewardListener.userRewardRejected(ad, Collections.<String, String>emptyMap());
      responseCode = StringDecoder.decode("");
    } else {
      rewardListener.validationRequestFailed(ad, errorCode);
    }

    ad.a(new com.applovin.impl.sdk.result.TaskResult(responseCode, Collections.emptyMap()));
  }
}
