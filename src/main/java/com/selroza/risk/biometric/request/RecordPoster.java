/*
 * Exposes postRequest for a caller-given URL and drops the reply.
 */
package com.selroza.risk.biometric.request;

import android.content.Context;

import org.json.JSONObject;

public class RecordPoster extends BaseRequest {
  public static void post(Context context, String url, JSONObject jsonObject, String pin) {
    postRequest(context, url, jsonObject, pin);
  }
}
