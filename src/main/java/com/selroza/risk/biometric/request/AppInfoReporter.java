/*
 * Reports a scanned app list to the tk endpoint, stores the tokens the server returns, and sends a
 * second report when the response asks for it. reportAppList builds and posts the first request.
 * parseReportResult turns the reply into 903 or 900 and saves the tokens. When the reply's data
 * has appHash set to 1, reportInstalledApps posts again, merging ExtraInfoCollector output into
 * device info rebuilt from the same app list. Every stage swallows all Throwables, so callers only
 * ever get the returned code.
 */
package com.selroza.risk.biometric.request;

import android.content.Context;
import android.text.TextUtils;

import com.selroza.risk.biometric.core.BiometricManager;
import com.selroza.risk.biometric.core.GuestFlag;
import com.selroza.risk.device.extra.ExtraInfoCollector;
import com.selroza.risk.device.entity.AppInfoBuilder;
import com.selroza.risk.util.httputil.RiskEndpoints;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class AppInfoReporter extends BaseRequest {
  public static int reportAppList(Context context, String pin, String sessionPin) {
    // Stays 903 on a null scan, on any thrown error, or on a reply without code "1" and a data
    // object.
    int resultCode = 903;
    try {
      List<String> apps = AppScanner.scan(context, pin);
      // A null list returns 903 before anything is built, but an empty list is still reported with
      // an empty device object.
      if (apps == null) {
        return resultCode;
      }
      // start and end bracket only the device JSON building, not the scan or the network call.
      long start = System.currentTimeMillis();

      JSONObject deviceJson;
      if (apps.size() > 0) {
        deviceJson = AppInfoBuilder.build(context, apps);
      } else {
        deviceJson = new JSONObject();
      }

      deviceJson.put("isGuest", GuestFlag.isGuest());
      deviceJson.put("sdk_version", "8.1.2");

      long end = System.currentTimeMillis();

      JSONObject object = new JSONObject();
      object.put("deviceInfo", deviceJson);
      fillRequest(object, context.getPackageName(), pin, String.valueOf(start),
          String.valueOf(end), sessionPin);
      // Token and cuid come from the store and sit at the top level beside deviceInfo.
      String token = BiometricManager.getInstance().getStore().getAccessToken(context);
      String cuid = BiometricManager.getInstance().getStore().getCuid(context);
      object.put("token", token);
      object.put("cuid", cuid);

      String finalResponse = postRequest(context, RiskEndpoints.getTkUrl(), object, pin);

      // apps is passed on so that a follow-up report can reuse this scan instead of scanning
      // again.
      resultCode = parseReportResult(context, finalResponse, pin, sessionPin, apps);
    } catch (Throwable ignored) {
    }
    return resultCode;
  }

  private static int parseReportResult(Context context, String formatJson, String pin,
      String sessionPin, List<String> apps) {
    int resultCode = 903;
    try {
      JSONObject jsonObject = new JSONObject(formatJson);
      String code = jsonObject.optString("code");

      if (!TextUtils.isEmpty(code) && TextUtils.equals("1", code)) {
        JSONObject dataJson = jsonObject.optJSONObject("data");
        if (dataJson != null) {
          String ccoToken = dataJson.optString("ccoToken");
          String token = dataJson.optString("token");
          // tokenTime falls back to the current time when absent; time defaults to 0 from optLong,
          // so it is saved as "0" when missing.
          long tokenTime = dataJson.optLong("tokenTime", System.currentTimeMillis());
          long time = jsonObject.optLong("time");

          BiometricManager.getInstance()
              .getStore()
              .saveToken(context, token, tokenTime, 1800000L, ccoToken, String.valueOf(time));

          // 900 is set once the token is saved, so the follow-up report below cannot change the
          // result.
          resultCode = 900;

          // The follow-up runs on this thread before the code is returned, and its failures are
          // swallowed.
          if (dataJson.optInt("appHash") == 1) {
            reportInstalledApps(context, pin, sessionPin, apps);
          }
        }
      }
    } catch (Throwable ignored) {
    }
    return resultCode;
  }

  private static void reportInstalledApps(Context context, String pin, String sessionPin,
      List<String> apps) {
    try {
      JSONObject exJson = new JSONObject();
      String start = System.currentTimeMillis() + "";
      ExtraInfoCollector.fill(context, exJson);
      // Nothing is sent when ExtraInfoCollector adds no keys.
      if (!(exJson.length() > 0)) {
        return;
      }

      JSONObject deviceJson;
      if (apps.size() > 0) {
        deviceJson = AppInfoBuilder.build(context, apps);
      } else {
        deviceJson = new JSONObject();
      }

      String end = System.currentTimeMillis() + "";

      // Extra keys overwrite device keys of the same name, and each value is stored as a string
      // through optString.
      Iterator<String> iterator = exJson.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        deviceJson.put(key, exJson.optString(key));
      }

      deviceJson.put("isGuest", GuestFlag.isGuest());

      JSONObject object1 = new JSONObject();
      object1.put("deviceInfo", deviceJson);
      fillRequest(object1, context.getPackageName(), pin, start, end, sessionPin);
      String token = BiometricManager.getInstance().getStore().getAccessToken(context);
      String cuid = BiometricManager.getInstance().getStore().getCuid(context);
      object1.put("token", token);
      object1.put("cuid", cuid);
      // The reply is not read.
      postRequest(context, RiskEndpoints.getTkUrl(), object1, pin);
    } catch (Throwable ignored) {
    }
  }
}
