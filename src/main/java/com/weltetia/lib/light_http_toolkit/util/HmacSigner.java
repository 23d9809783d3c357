/*
 * Builds an HMAC-SHA256 signature for request parameters. Values are ordered by their parameter
 * names and joined with "&", then signed with the UTF-8 bytes of the key and rendered as lowercase
 * hex by toHex.
 */
package com.weltetia.lib.light_http_toolkit.util;

import android.text.TextUtils;

import com.weltetia.lib.light_http_toolkit.LightHttpToolkit;

import java.util.HashMap;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具类
 * 按参数名排序后拼接参数值，对其进行HmacSHA256签名
 */
public final class HmacSigner {

  public static String sign(HashMap<String, String> params, String key) {
    try {
      if (params == null || params.isEmpty() || TextUtils.isEmpty(key)) {
        return null;
      }
      // TreeSet orders names in natural String order, so {b:"2", a:"1", c:""} signs "1&2"; names
      // never enter the signed text, and empty or null values are skipped.
      TreeSet<String> paramSet = new TreeSet<>(params.keySet());
      StringBuilder builder = new StringBuilder();
      for (String param: paramSet) {
        String value = params.get(param);
        if (!TextUtils.isEmpty(value)) {
          builder.append(value);
          builder.append("&");
        }
      }
      String paramStr = builder.toString();
      if (paramStr.endsWith("&") && paramStr.length() > 1) {
        paramStr = paramStr.substring(0, paramStr.length() - 1);
      }
      byte[] data = paramStr.getBytes("UTF-8");
      byte[] secret = key.getBytes("UTF-8");

      SecretKeySpec signingKey = new SecretKeySpec(secret, "HmacSHA256");
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(signingKey);
      return toHex(mac.doFinal(data));

    } catch (Exception e) {
      // Failures are logged and return "", which differs from the null returned for missing params
      // or key.
      LightHttpToolkit.getLogger().e("", e);
      return "";
    }
  }

  private static String toHex(byte[] in) {
    StringBuilder hex = new StringBuilder();
    for (int i = 0; in != null && i < in.length; i++) {
      byte value = in[i];
      // Masking with 0xFF stops sign extension, so byte -1 becomes "ff"; single digits are padded,
      // so 10 becomes "0a".
      String h = Integer.toHexString(value & 0xFF);
      if (h.length() == 1) {
        hex.append('0');
      }
      hex.append(h);
    }
    return hex.toString().toLowerCase();
  }

}
