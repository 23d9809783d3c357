/*
 * Drains the shared SensorSample.samples list into a sensorInfo array and posts it with the
 * session token to a URL the caller gives. The finally block clears the list and sets
 * SensorCollector.running to false, whether or not posting succeeded.
 */
package com.selroza.risk.biometric.request;

import android.content.Context;

import com.selroza.risk.biometric.core.BiometricManager;
import com.selroza.risk.device.collect.SensorCollector;
import com.selroza.risk.device.entity.SensorSample;

import org.json.JSONArray;
import org.json.JSONObject;

public class SensorReporter extends BaseRequest {
  public static void reportSensors(Context context, String pin, String sessionPin, String url,
      String lastUseTime) {
    try {
      JSONObject object = new JSONObject();

      // The window runs from lastUseTime, used as given, to now.
      String start = lastUseTime;
      String end = System.currentTimeMillis() + "";

      fillRequest(object, context.getPackageName(), pin, start, end, sessionPin);

      String sessionToken = BiometricManager.getInstance().getStore().getSessionToken(context);
      object.put("token", sessionToken);

      // With no samples, the request is still posted, just without sensorInfo.
      if (SensorSample.samples != null && SensorSample.samples.size() > 0) {
        JSONArray sensorArray = new JSONArray();

        for (SensorSample sample : SensorSample.samples) {
          sensorArray.put(sample.toJson());
        }

        // Samples are cleared before posting, so a failed post loses them.
        SensorSample.samples.clear();
        object.put("sensorInfo", sensorArray);
      }

      postRequest(context, url, object, pin);
    } catch (Exception ignored) {
    } finally {
      if (SensorSample.samples != null && SensorSample.samples.size() > 0) {
        SensorSample.samples.clear();
      }
      SensorCollector.running.set(false);
    }
  }
}
