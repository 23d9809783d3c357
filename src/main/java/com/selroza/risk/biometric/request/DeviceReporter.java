/*
 * Collects device info into an ordered map, adds the guest flag, and posts it with the stored
 * token and cuid to the rt endpoint. reportDevice builds and sends the request, and
 * parseResultCode maps a reply whose code is exactly "1" to 900. An unparsable reply, any other
 * code, or any thrown error gives 903.
 */
package com.selroza.risk.biometric.request;

import android.content.Context;
import android.text.TextUtils;

import com.selroza.risk.biometric.core.BiometricManager;
import com.selroza.risk.biometric.core.GuestFlag;
import com.selroza.risk.device.collect.DeviceInfoCollector;
import com.selroza.risk.util.httputil.RiskEndpoints;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class DeviceReporter extends BaseRequest {
  public static int reportDevice(Context context, String pin, String type, JSONObject info) {
    int resultCode = 903;
    try {
      String start = System.currentTimeMillis() + "";

      DeviceInfoCollector collector = new DeviceInfoCollector();
      // The caller's info object is handed to the collector, and the map it returns becomes
      // deviceInfo.
      LinkedHashMap<String, Object> deviceMap = collector.collect(context, info);

      String end = System.currentTimeMillis() + "";

      deviceMap.put("isGuest", GuestFlag.isGuest());

      JSONObject deviceJson = new JSONObject(deviceMap);

      JSONObject object = new JSONObject();
      object.put("deviceInfo", deviceJson);
      // type fills the last fillRequest slot, which the other reporters fill with sessionPin.
      fillRequest(object, context.getPackageName(), pin, start, end, type);
      // This reads getToken, not getAccessToken as AppInfoReporter does, and the variable named
      // ccoToken holds the cuid.
      String token = BiometricManager.getInstance().getStore().getToken(context);
      String ccoToken = BiometricManager.getInstance().getStore().getCuid(context);
      object.put("token", token);
      object.put("cuid", ccoToken);

      String resp = postRequest(context, RiskEndpoints.getRtUrl(), object, pin);

      // 解析rt返回的结果
      resultCode = parseResultCode(context, resp);
    } catch (Throwable ignored) {
    }
    return resultCode;
  }

  /**
   * Only the top-level code is checked, and data in the reply is ignored.
   */
  private static int parseResultCode(Context context, String formatJson) {
    int resultCode = 903;
    try {
      JSONObject jsonObject = new JSONObject(formatJson);
      String code = jsonObject.optString("code");
      if (!TextUtils.isEmpty(code) && TextUtils.equals("1", code)) {
        resultCode = 900;
      }
    } catch (Throwable ignored) {
    }
    return resultCode;
  }
}
