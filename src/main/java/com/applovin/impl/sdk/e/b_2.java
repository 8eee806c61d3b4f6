/*
 * Builds one JSON object from two SDK info maps and, when a setting allows, event counter data,
 * then submits it as a request task. run calls b, c and d in that order on the same object, so d
 * sends whatever the first two added. On success, a stores three values from the reply through
 * f.N(), passes the reply to helper calls, warns when the reply names an SDK version other than
 * AppLovinSdk.VERSION, and clears the event counters. On an HTTP error, only the code goes to a
 * helper, and the counters are kept.
 */
package com.applovin.impl.sdk.e;

import android.text.TextUtils;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinSdk;

import strings.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the collected SDK information to the server and stores values from its response.
 */
class b_2 extends a_2 {

  b_2(com.applovin.impl.sdk.p_2 sdk) {
    super(StringDecoder.decode(""), sdk);
  }

  /**
   * Attaches the two SDK info maps, with some of their keys renamed.
   */
  private void b(JSONObject infoJson) throws JSONException {
    final Map<String, Object> advertisingInfo;
    final Map<String, Object> deviceData;

    // The maps come from f.S() when it is non-null and otherwise from f.R(), which uses different
    // getters.
    if (f.S() != null) {
      com.applovin.impl.sdk.DataProvider sdkInfoStore = f.S();
      advertisingInfo = sdkInfoStore.b();
      deviceData = sdkInfoStore.d();
    } else {
      com.applovin.impl.sdk.DataProvider stateStore = f.R();
      advertisingInfo = stateStore.d();
      deviceData = stateStore.h();
    }

    // The renames run on the returned maps before each one is wrapped in a JSONObject, so the JSON
    // carries the renamed keys.
    Utils.renameKeyInObjectMap(StringDecoder.decode(""), StringDecoder.decode(""), advertisingInfo);
    Utils.renameKeyInObjectMap(StringDecoder.decode(""), StringDecoder.decode(""), advertisingInfo);

    infoJson.put(StringDecoder.decode(""), new JSONObject(advertisingInfo));

    Utils.renameKeyInObjectMap(StringDecoder.decode(""), StringDecoder.decode(""), deviceData);
    Utils.renameKeyInObjectMap(StringDecoder.decode(""), StringDecoder.decode(""), deviceData);

    infoJson.put(StringDecoder.decode(""), new JSONObject(deviceData));
  }

  /**
   * Attaches the event counter info when enabled in the settings.
   */
  private void c(JSONObject infoJson) throws JSONException {
    // When the flag under key eA is off, no counter entry is added at all.
    if (f.a(com.applovin.impl.sdk.c.b_2.eA).booleanValue()) {
      com.applovin.impl.sdk.state.EventCounter eventCounter = f.P();
      infoJson.put(StringDecoder.decode(""), eventCounter.toJson());
    }
  }

  /**
   * Submits the info JSON to the server.
   */
  private void d(JSONObject infoJson) {
    // infoJson goes to the builder along with an empty JSONObject, the flag under key fh and the
    // integer under key dl.
    com.applovin.impl.sdk.network.c_2 request = ((com.applovin.impl.sdk.network.c_2.a_2) com.applovin.impl.sdk.network.c_2.a(f)
            .a(com.applovin.impl.sdk.utils.i_2.a(StringDecoder.decode(""), f))
            .c(com.applovin.impl.sdk.utils.i_2.b(StringDecoder.decode(""), f))
            .a(com.applovin.impl.sdk.utils.i_2.e(f))
            .b(StringDecoder.decode(""))
            .a(infoJson)
            .d(f.a(com.applovin.impl.sdk.c.b_2.fh).booleanValue()))
            .a((Object) new JSONObject())
            .a(f.a(com.applovin.impl.sdk.c.b_2.dl).intValue())
            .a();

    // Success sends the reply to a(JSONObject). Failure passes on only the error code, so the
    // counters are not cleared.
    u_2<JSONObject> task = new u_2<JSONObject>(request, f) {
      @Override
      public void a(JSONObject response, int responseCode) {
        b_2.this.a(response);
      }

      @Override
      public void a(int errorCode, String errorMessage, JSONObject response) {
        com.applovin.impl.sdk.utils.i_2.a(errorCode, f);
      }
    };
    // Keys bg and bh are set on the task before it is handed to f.M().
    task.a(com.applovin.impl.sdk.c.b_2.bg);
    task.b(com.applovin.impl.sdk.c.b_2.bh);
    f.M().a(task);
  }

  @Override
  public void run() {
    try {
      if (com.applovin.impl.sdk.y_2.a()) {
        h.c(g, StringDecoder.decode(""));
      }

      // Create top-level JSON
      JSONObject infoJson = new JSONObject();

      // If this or c throws a JSONException, d never runs and no request is sent; the error is
      // only logged.
      b(infoJson);

      // Attach the event counter info (if enabled)
      c(infoJson);

      d(infoJson);
    } catch (JSONException e) {
      //noinspection ConstantConditions
      if (com.applovin.impl.sdk.y_2.a()) {
        h.b(g, StringDecoder.decode(""), e);
      }
    }
  }

  /**
   * Handles the JSON response, persisting the values it returns.
   *
   * @param jsonResponse POST response in JSONObject.
   */
  private void a(JSONObject jsonResponse) {
    try {
      JSONObject jsonObj = com.applovin.impl.sdk.utils.i_2.b(jsonResponse);

      // getString and getLong throw when a key is missing. Control then jumps to the catch and
      // skips the version check and the counter reset, though values already stored stay stored.
      f.N().a(com.applovin.impl.sdk.c.b_2.ad, jsonObj.getString(StringDecoder.decode("")));
      f.N().a(com.applovin.impl.sdk.c.b_2.af, jsonObj.getString(StringDecoder.decode("")));
      f.N().a(com.applovin.impl.sdk.c.b_2.ag, Long.valueOf(jsonObj.getLong(StringDecoder.decode(""))));

      com.applovin.impl.sdk.utils.i_2.d(jsonObj, f);
      com.applovin.impl.sdk.utils.i_2.e(jsonObj, f);

      // Check if we're using correct SDK version
      String versionFromServer = JsonUtils.getString(jsonObj, StringDecoder.decode(""), "");
      // An absent or empty version skips the check.
      if (!TextUtils.isEmpty(versionFromServer)) {
        String versionFromJar = AppLovinSdk.VERSION;
        if (!versionFromJar.equals(versionFromServer)) {
          String message = StringDecoder.decode("") + versionFromJar
                  + StringDecoder.decode("")
                  + versionFromServer
                  + StringDecoder.decode("");
          // When the reply includes its own message, that text replaces the built one.
          String alertBody = JsonUtils.valueExists(jsonObj, StringDecoder.decode("")) ? JsonUtils.getString(jsonObj, StringDecoder.decode(""), message) : message;
          com.applovin.impl.sdk.y_2.h(StringDecoder.decode(""), alertBody);
        }
      }

      // Counters are reset only after every step above succeeds, so a bad reply leaves them for
      // the next post.
      f.P().clearCounters();
    } catch (Throwable th) {
      //noinspection ConstantConditions
      if (com.applovin.impl.sdk.y_2.a()) {
        h.b(g, StringDecoder.decode(""), th);
      }
    }
  }
}
