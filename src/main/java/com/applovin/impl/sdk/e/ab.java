/*
 * Base for tasks that send one request and turn the JSON reply into a TaskResult for a subclass.
 * run registers a callback with two paths. On success, c reads a response code and a string map
 * from the body, and b passes the result to the abstract a(TaskResult). On an HTTP error, only the
 * status code goes to a(int). Subclasses supply b(), and when it returns true both paths only log.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.utils.JsonUtils;

import strings.StringDecoder;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ab extends y_2 {

  protected ab(String taskName, com.applovin.impl.sdk.p_2 sdk) {
    super(taskName, sdk);
  }

  /**
   * Checked on every reply before any handling; true means the reply is logged and dropped.
   */
  protected abstract boolean b();

  protected abstract void a(com.applovin.impl.sdk.result.TaskResult taskResult);

  private void b(JSONObject response) {
    final com.applovin.impl.sdk.result.TaskResult taskResult = c(response);

    // A parse failure was already logged in c, so the subclass is not called and nothing is logged
    // as a result.
    if (taskResult == null) {
      return;
    }

    a(taskResult);

    if (com.applovin.impl.sdk.y_2.a()) {
      h.b(g, StringDecoder.decode("") + taskResult);
    }
  }

  /**
   * Parses the response into a result object.
   *
   * @param response the JSON response
   * @return the parsed task result if the parsing was successful, otherwise {@code null}
   */
  private com.applovin.impl.sdk.result.TaskResult c(JSONObject response) {
    try {
      // The map and code below come from the parsed object, while the last two helper calls take
      // the raw response.
      JSONObject parsed = com.applovin.impl.sdk.utils.i_2.b(response);
      com.applovin.impl.sdk.utils.i_2.d(parsed, f);
      com.applovin.impl.sdk.utils.i_2.c(response, f);
      com.applovin.impl.sdk.utils.i_2.e(response, f);

      Map<String, String> headers;

      try {
        headers = JsonUtils.toStringMap((JSONObject) parsed.get(StringDecoder.decode("")));
      } catch (Throwable t) {
        // The value is missing or not an object; use an empty map
        headers = Collections.emptyMap();
      }

      String responseCode;

      // A missing or non-string code falls back to a fixed default, so a TaskResult is still built
      // from a partial reply.
      try {
        responseCode = parsed.getString(StringDecoder.decode(""));
      } catch (Throwable t) {
        responseCode = StringDecoder.decode("");
      }

      return new com.applovin.impl.sdk.result.TaskResult(responseCode, headers);
    } catch (JSONException e) {
      if (com.applovin.impl.sdk.y_2.a()) {
        h.b(g, StringDecoder.decode(""), e);
      }

      return null;
    }
  }

  @Override
  protected int h() {
    // Overrides the base value with the integer stored under key bH.
    return f.a(com.applovin.impl.sdk.c.b_2.bH).intValue();
  }

  @Override
  public void run() {
    // The callback object gets the outcome through one of its two a overloads: the first for a
    // parsed success and the second for an error.
    a(i(), new com.applovin.impl.sdk.network.b_2.c_2<JSONObject>() {
      @Override
      public void a(JSONObject response, int responseCode) {
        // Success path: the body is parsed and dispatched only when b() is false.
        if (!ab.this.b()) {
          //noinspection ConstantConditions
          if (com.applovin.impl.sdk.y_2.a()) {
            ab.this.h.b(ab.this.g, StringDecoder.decode("") + responseCode + StringDecoder.decode("") + response);
          }

          ab.this.b(response);
        } else {
          //noinspection ConstantConditions
          if (com.applovin.impl.sdk.y_2.a()) {
            ab.this.h.e(ab.this.g, StringDecoder.decode("") + responseCode + StringDecoder.decode(""));
          }

          //noinspection ConstantConditions
          if (com.applovin.impl.sdk.y_2.a()) {
            ab.this.h.e(ab.this.g, StringDecoder.decode("") + response);
          }
        }
      }

      @Override
      public void a(int responseCode, String response, JSONObject parsedResponse) {
        // Error path: only the HTTP code reaches the subclass, and the raw body is only logged.
        if (!ab.this.b()) {
          //noinspection ConstantConditions
          if (com.applovin.impl.sdk.y_2.a()) {
            ab.this.h.e(ab.this.g, StringDecoder.decode("") + responseCode + StringDecoder.decode("") + response);
          }

          ab.this.a(responseCode);
        } else {
          //noinspection ConstantConditions
          if (com.applovin.impl.sdk.y_2.a()) {
            ab.this.h.e(ab.this.g, StringDecoder.decode("") + responseCode + StringDecoder.decode(""));
          }
        }
      }
    });
  }
}
