/*
 * Requests the policy for one risk type. appId, bizId, pin, token and the risk code are encrypted
 * by CryptoUtil into data. The request is posted with fixed visa fields to the strategy URL, and
 * the matching policy object is returned as a JSON string. An error-prefixed reply, a reply
 * without a usable policy, or any thrown error gives "ERR0R_FAIL_ERROR_PARAM". The policy is also
 * saved to PolicyStore when its entry has a non-empty useTime.
 */
package com.selroza.risk.biometric.request;

import android.content.Context;
import android.text.TextUtils;

import com.selroza.risk.biometric.core.PolicyStore;
import com.selroza.risk.util.crypto.CryptoUtil;
import com.selroza.risk.util.constant.RiskType;
import com.selroza.risk.util.httputil.HttpPoster;
import com.selroza.risk.util.httputil.RiskEndpoints;

import org.json.JSONObject;

public class PolicyFetcher {
  public static String requestPolicy(Context context, String bizId, RiskType riskType, String pin,
      String token) {
    try {
      String appId = context.getPackageName();
      JSONObject temp = new JSONObject();
      temp.put("appId", appId);
      temp.put("bizId", bizId);
      temp.put("pin", pin);
      temp.put("token", token);
      temp.put("riskType", riskType.getCode());
      JSONObject jsonObject = new JSONObject();
      // Only the inner object is encrypted; token and riskType are repeated in plain form in the
      // outer object.
      jsonObject.put("data", CryptoUtil.encrypt(context, temp.toString().getBytes()));
      jsonObject.put("visaType", "1");
      jsonObject.put("visa", "");
      jsonObject.put("aks", "1");
      jsonObject.put("token", token);
      jsonObject.put("riskType", riskType.getCode());
      String resp = HttpPoster.postJson(RiskEndpoints.getStrategyUrl(), jsonObject.toString(), 3000,
          5000);
      // A reply starting with "ERR0R_" skips parsing and falls through to the fixed error string.
      if (!resp.startsWith("ERR0R_")) {
        return parsePolicy(context, riskType, resp);
      }
    } catch (Throwable ignored) {
    }
    return "ERR0R_FAIL_ERROR_PARAM";
  }

  private static String parsePolicy(Context context, RiskType riskType, String resp) {
    String policy = "ERR0R_FAIL_ERROR_PARAM";
    try {
      JSONObject jsonObject = new JSONObject(resp);

      String code = jsonObject.optString("code", "0"); // 请求是否成功
      if ("1".equals(code)) {        // 请求成功
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
          // data is keyed by the risk code:
          // {"code":"1","data":{"<code>":{"code":"1","policy":{…},"useTime":"600"}}} returns the
          // policy string and saves it with 600.
          JSONObject riskTypeJSon = data.optJSONObject(riskType.getCode());
          String riskTypeCode = riskTypeJSon.optString("code", "0");
          if ("1".equals(riskTypeCode)) {
            JSONObject riskTypePolicy = riskTypeJSon.optJSONObject("policy");
            if (riskTypePolicy != null) {
              policy = riskTypePolicy.toString();
              String useTime = riskTypeJSon.optString("useTime", "");
              // A non-numeric useTime makes Long.valueOf throw, which skips saving but still
              // returns the policy already assigned.
              if (!TextUtils.isEmpty(useTime)) {
                PolicyStore.getInstance()
                    .savePolicy(context, riskType, Long.valueOf(useTime), riskTypePolicy);
              }
            }
          }
        }
      }
    } catch (Throwable ignored) {
    }
    return policy;
  }
}
