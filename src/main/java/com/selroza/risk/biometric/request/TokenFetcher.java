/*
 * Posts a request the caller has built and pulls the token from a reply whose code is "1", saving
 * it with ccoToken and times to the store. Any other reply gives "ERR0R_FAIL_NULL_RESULT".
 */
package com.selroza.risk.biometric.request;

import android.content.Context;
import android.text.TextUtils;

import com.selroza.risk.biometric.core.BiometricManager;

import org.json.JSONObject;

public class TokenFetcher extends BaseRequest {
  public static String requestToken(Context context, String url, JSONObject jsonObject,
      String pin) {
    String resp = postRequest(context, url, jsonObject, pin);
    return parseToken(context, resp, pin);
  }

  private static String parseToken(Context context, String formatJson, String pin) {
    String token = "ERR0R_FAIL_NULL_RESULT";
    // Only Exceptions are caught here, not Errors.
    try {
      JSONObject jsonObject = new JSONObject(formatJson);
      String code = jsonObject.optString("code");
      if (!TextUtils.isEmpty(code) && TextUtils.equals("1", code)) {
        JSONObject dataObject = jsonObject.optJSONObject("data");
        if (dataObject != null) {
          String ccoToken = dataObject.optString("ccoToken");
          // token is set before the save, so a data object without token returns an empty string
          // rather than the error value.
          token = dataObject.optString("token");
          long tokenTime = dataObject.optLong("tokenTime", System.currentTimeMillis());
          long time = jsonObject.optLong("time");
          BiometricManager.getInstance().getStore().saveToken(context, token, tokenTime,
              1800000L, ccoToken, String.valueOf(time));
        }
      }
    } catch (Exception ignored) {
    }
    return token;
  }
}
