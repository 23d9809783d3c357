/*
 * Downloads a remote control document for the app and turns it into local reporting settings.
 * fetchControl checks UpdateTimer, marks the update time, sends an HTTP GET built from the app key
 * and device id, and passes a 2xx body to parse. parse maps the JSON keys "g", "s", "l" and "t"
 * onto ReportPolicy, SamplingConfig, ReportFlags and ActivityCounts. fetchControl then copies each
 * part into ReportConfig and prunes queued records through ReportStoreHelper. Exceptions on this
 * path are logged and swallowed rather than passed to the caller.
 */
package com.qihoo.sdk.report.control;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.payload.CommonUtil2;
import com.qihoo.sdk.report.payload.JsonUtil;
import com.qihoo.sdk.report.payload.ReportConfig;
import com.qihoo.sdk.report.payload.UpdateTimer;
import com.qihoo.sdk.report.store.ReportStoreHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one parsed control response; policy, sampling and activityCounts stay null unless parse
 * finds their key in the JSON, and fetchControl checks each of these three for null before
 * applying it.
 */
public class ControlConfig {

  private ReportPolicy policy;
  private SamplingConfig sampling;
  private ActivityCounts activityCounts;
  private ReportFlags reportFlags;

  /**
   * Returns at once unless UpdateTimer reports the control update as due. The update time is
   * marked before the request goes out, so a failed download, a non-2xx status or a bad body still
   * has its update time marked. Sections are applied in the order policy, sampling, flags, counts;
   * an exception part way through leaves earlier sections applied and skips the rest.
   */
  public static void fetchControl(Context context) {
    try {
      if (!isUpdateDue(context)) {
        return;
      }
      markUpdated(context);

      final boolean bDebugUrl = QHConfig.isBetaMode(context);
      String appKey = CommonUtil2.getAppKey(context);
      if (bDebugUrl) {
        appKey += "_beta";
      }

      // Example: app key "abc" in beta mode gives a URL of akUrl followed by "abc_beta.html?m2="
      // and the device id.
      String url =
          ReportConfig.akUrl
              + appKey
              + ".html?m2="
              + CommonUtil2.getDeviceId(context);
      HttpGet get = new HttpGet(url);
      HttpClient client = new DefaultHttpClient();
      HttpResponse response = client.execute(get);
      final int statusCode = response.getStatusLine().getStatusCode();
      CommonUtil2.logDebug("Control", url + " : " + statusCode);
      // Only statuses 200 through 299 lead to parsing; any other status is only logged and changes
      // no setting.
      final boolean success = (statusCode >= 200 && statusCode < 300);
      if (Boolean.valueOf(success)) {
        final String text = EntityUtils.toString(response.getEntity());
        CommonUtil2.logDebug("Control", text);
        ControlConfig config = parse(text);
        if (config == null) return;

        if (config.getPolicy() != null) {
          // reportEnabled is narrowed from long to int before it reaches QHStatAgent; the
          // remaining policy values go to their ReportConfig setters as they are.
          int bReport = (int) config.getPolicy().getReportEnabled();
          QHStatAgent.setReportEnabled(context, bReport);
          ReportConfig.setTimeIntervalBg(context, config.getPolicy().getBackgroundTimeout());
          ReportConfig.setTimeIntervalConfig(context, config.getPolicy().getIntervalSeconds());
          ReportConfig.setReportToSleepTimesValue(
              context, config.getPolicy().getRetryCount());
          ReportConfig.setContinueSessionMillis(
              context, config.getPolicy().getSessionTimeout());
          ReportConfig.setPackageMaxSize(context, config.getPolicy().getPayloadLimit());
          ReportConfig.setMaxBackupSize(context, config.getPolicy().getBufferLimit());
          ReportConfig.setMinStorageSize(context, config.getPolicy().getMemoryLimit());
          ReportConfig.setReportProtocol(context, config.getPolicy().getRetryPayload());
          ReportConfig.setFeedback(context, config.getPolicy().getFallbackPolicy());
          ReportConfig.setMaxExceptionCount(context, config.getPolicy().getMergeEvents());
          ReportConfig.setReportTimerMaxTime(context, config.getPolicy().getTimeoutMs());
        }

        // The activity plan and sampling plans A and B each store their own value, keyed by
        // "activity" or the enum name. If isSamplingHit now returns false for "activity", queued
        // activity records are removed at once.
        if (config.getSampling() != null) {
          ReportConfig.updateSampling(
              context, "activity", config.getSampling().getBaseInterval());
          ReportConfig.updateSampling(
              context,
              QHStatAgent.SamplingPlan.A.name(),
              config.getSampling().getEventInterval());
          ReportConfig.updateSampling(
              context,
              QHStatAgent.SamplingPlan.B.name(),
              config.getSampling().getBatchInterval());
          if (!ReportConfig.isSamplingHit(context, "activity")) {
            ReportStoreHelper.removeType(context, "activity");
          }
        }

        // A flags value of -1, which is also the default when "l" is absent, means unlimited: no
        // flags are saved and no records removed. Any other value is saved and passed to the
        // store, and then each record type whose gate bit is clear is removed. For example, if
        // hasFlag is true only for 16, "event" records stay while "terminate", "activity" and
        // "social" records go. EventReporter checks the same bit 16 before saving events.
        if (!config.getReportFlags().getUnlimited()) {
          ReportConfig.setReportFlags(context, config.getReportFlags().getBits());
          ReportStoreHelper.applyReportFlags(context, config.getReportFlags());
          if (!config.getReportFlags().hasFlag(12)) {
            ReportStoreHelper.removeType(context, "terminate");
          }
          if (!config.getReportFlags().hasFlag(11)) {
            ReportStoreHelper.removeType(context, "activity");
          }
          if (!config.getReportFlags().hasFlag(16)) {
            ReportStoreHelper.removeType(context, "event");
          }
          if (!config.getReportFlags().hasFlag(17)) {
            ReportStoreHelper.removeType(context, "social");
          }
        }

        // The casts hold for every entry because ActivityCounts.fromJson stores only String keys
        // with getLong results; each count is saved under its own key.
        if (config.getActivityCounts() != null) {
          HashMap activities = config.getActivityCounts().getCounts();
          for (Object key : activities.keySet()) {
            ReportConfig.saveTimesValue(context, (String) key, (Long) activities.get(key));
          }
        }
        CommonUtil2.logDebug("Control", "over");
      }
    } catch (Exception e) {
      // Network, parsing and storage failures all end here; the caller gets no signal that the
      // fetch failed.
      CommonUtil2.logError("Control", "", e);
    }
  }

  /**
   * Never returns null. Empty text, "e" or "E", and "{}" yield a config with every part null. A
   * JSONException stops parsing where it occurs: parts read before it are kept and later ones stay
   * null, read in the order flags, sampling, policy, counts.
   */
  public static ControlConfig parse(String text) {
    ControlConfig c = new ControlConfig();
    try {
      if (TextUtils.isEmpty(text)) {
        return c;
      }
      if (text.equalsIgnoreCase("e")) {
        return c;
      }
      if (text.equalsIgnoreCase("{}")) {
        return c;
      }
      JSONObject json = new JSONObject(text);
      c.setResponseText(JsonUtil.getStringOrDefault(json, "a", ""));
      // A missing "l" defaults to -1, which ReportFlags treats as unlimited.
      c.setReportFlags(new ReportFlags(JsonUtil.getLongOrDefault(json, "l", -1L)));

      if (json.has("s")) {
        c.setSampling(SamplingConfig.fromJson(json.getJSONObject("s")));
      }
      if (json.has("g")) {
        c.setPolicy(ReportPolicy.fromJson(json.getJSONObject("g")));
      }
      if (json.has("t")) {
        c.setActivityCounts(ActivityCounts.fromJson(json.getJSONObject("t")));
      }
    } catch (JSONException e) {
      CommonUtil2.logError("Control", "", e);
    }
    return c;
  }

  private static boolean isUpdateDue(final Context ctx) {
    final long timeInterval = ReportConfig.getTimeInterval(ctx);
    // values below 3600 are given in hours and converted to seconds
    long threshold = timeInterval;
    // Example: a stored interval of 24 gives a threshold of 86400, while 7200 is used as is;
    // exactly 3600 is not multiplied.
    if (timeInterval < 3600) {
      threshold = timeInterval * 3600;
    }
    return UpdateTimer.isDue(ctx, UpdateTimer.UpdateKey.ControlUpdateTime.name(), threshold);
  }

  /**
   * Marks the same ControlUpdateTime key that isUpdateDue checks; fetchControl calls it before any
   * network work.
   */
  private static void markUpdated(final Context ctx) {
    UpdateTimer.markUpdated(ctx, UpdateTimer.UpdateKey.ControlUpdateTime.name());
  }

  public ActivityCounts getActivityCounts() {
    return activityCounts;
  }

  public void setPolicy(ReportPolicy policy) {
    this.policy = policy;
  }

  public void setSampling(SamplingConfig sampling) {
    this.sampling = sampling;
  }

  public void setReportFlags(ReportFlags reportFlags) {
    this.reportFlags = reportFlags;
  }

  public void setActivityCounts(ActivityCounts activityCounts) {
    this.activityCounts = activityCounts;
  }

  public ReportFlags getReportFlags() {
    return reportFlags;
  }

  public void setResponseText(String text) {}

  public SamplingConfig getSampling() {
    return sampling;
  }

  public ReportPolicy getPolicy() {
    return policy;
  }


  public static class SamplingConfig {
    private long baseInterval;
    private long eventInterval;
    private long batchInterval;

    /**
     * Reads "a" for the activity plan with default 0, and "ea" and "eb" for plans A and B with
     * default 100 each, in the same order fetchControl applies them.
     */
    public static SamplingConfig fromJson(JSONObject json) {
      SamplingConfig c = new SamplingConfig();
      c.setBaseInterval(JsonUtil.getLongOrDefault(json, "a", 0L));
      c.setEventInterval(JsonUtil.getLongOrDefault(json, "ea", 100L));
      c.setBatchInterval(JsonUtil.getLongOrDefault(json, "eb", 100L));
      return c;
    }

    public long getBaseInterval() {
      return baseInterval;
    }

    public void setBaseInterval(long interval) {
      this.baseInterval = interval;
    }

    public long getEventInterval() {
      return eventInterval;
    }

    public void setEventInterval(long interval) {
      this.eventInterval = interval;
    }

    public long getBatchInterval() {
      return batchInterval;
    }

    public void setBatchInterval(long interval) {
      this.batchInterval = interval;
    }
  }

  public static class ActivityCounts {

    /**
     * Maps each String key of the "t" object to its Long value.
     */
    private HashMap counts;

    /**
     * A value that getLong rejects is logged and skipped, so the map can hold fewer entries than
     * the object; an empty object gives an empty map, never null.
     */
    public static ActivityCounts fromJson(JSONObject counts) {
      ActivityCounts ret = new ActivityCounts();
      ret.counts = new HashMap();

      for (Iterator it = counts.keys(); it.hasNext(); ) {
        String k = (String) it.next();
        try {
          ret.counts.put(k, counts.getLong(k));
        } catch (JSONException e) {
          CommonUtil2.logError("Control", "", e);
        }
      }
      return ret;
    }

    public HashMap getCounts() {
      return counts;
    }
  }

  /**
   * Policy values from the "g" object. Every key falls back to a fixed default, so even an empty
   * "g" object sets every field.
   */
  public static class ReportPolicy {

    private long reportEnabled;
    private long backgroundTimeout;
    private long sessionTimeout;
    private long payloadLimit;
    private long bufferLimit;
    private long memoryLimit;
    private long retryCount;
    private long retryPayload;
    private long intervalSeconds;
    private long fallbackPolicy;
    private long mergeEvents;
    private long timeoutMs;

    /**
     * Example: {"r":0} gives reportEnabled 0 with the rest at defaults, such as sessionTimeout
     * 30000, bufferLimit 2097152 (2 * 1024 * 1024) and memoryLimit 52428800 (50 * 1024 * 1024).
     */
    public static ReportPolicy fromJson(JSONObject json) {
      ReportPolicy p = new ReportPolicy();
      p.setReportEnabled(JsonUtil.getLongOrDefault(json, "r", 1L));
      p.setForegroundInterval(JsonUtil.getLongOrDefault(json, "G2", 600L));
      p.setReportInterval(JsonUtil.getLongOrDefault(json, "G3", 300L));
      p.setIdleInterval(JsonUtil.getLongOrDefault(json, "G4", 180L));
      p.setBackgroundTimeout(JsonUtil.getLongOrDefault(json, "BG", 28800L));

      p.setWindowSize(JsonUtil.getLongOrDefault(json, "W", 60L));
      p.setIntervalSeconds(JsonUtil.getLongOrDefault(json, "t", 24L));

      p.setSessionTimeout(JsonUtil.getLongOrDefault(json, "s", 30 * 1000L));
      p.setPayloadLimit(JsonUtil.getLongOrDefault(json, "p", 5120L));
      p.setBufferLimit(JsonUtil.getLongOrDefault(json, "b", 2 * 1024 * 1024L));
      p.setMemoryLimit(JsonUtil.getLongOrDefault(json, "ms", 50 * 1024 * 1024L));
      p.setRetryCount(JsonUtil.getLongOrDefault(json, "rt", 1L));
      p.setRetryPayload(JsonUtil.getLongOrDefault(json, "rp", 1234L));
      p.setFallbackPolicy(JsonUtil.getLongOrDefault(json, "fb", 0L));
      p.setMergeEvents(JsonUtil.getLongOrDefault(json, "me", 100L));
      p.setTimeoutMs(JsonUtil.getLongOrDefault(json, "tm", 30L));
      return p;
    }

    public void setIntervalSeconds(long intervalSeconds) {
      this.intervalSeconds = intervalSeconds;
    }

    public long getReportEnabled() {
      return reportEnabled;
    }

    public void setReportEnabled(long reportEnabled) {
      this.reportEnabled = reportEnabled;
    }

    public void setWindowSize(long windowSize) {}

    public void setForegroundInterval(long foregroundInterval) {}

    public void setReportInterval(long reportInterval) {}

    public void setIdleInterval(long idleInterval) {}

    public void setBackgroundTimeout(long backgroundTimeoutSeconds) {
      this.backgroundTimeout = backgroundTimeoutSeconds;
    }

    public long getBackgroundTimeout() {
      return backgroundTimeout;
    }

    public void setSessionTimeout(long sessionTimeoutMillis) {
      this.sessionTimeout = sessionTimeoutMillis;
    }

    public long getSessionTimeout() {
      return sessionTimeout;
    }

    public void setPayloadLimit(long payloadLimitKb) {
      this.payloadLimit = payloadLimitKb;
    }

    public long getPayloadLimit() {
      return payloadLimit;
    }

    public void setBufferLimit(long bufferLimitKb) {
      this.bufferLimit = bufferLimitKb;
    }

    public long getBufferLimit() {
      return bufferLimit;
    }

    public void setMemoryLimit(long memoryLimitMb) {
      this.memoryLimit = memoryLimitMb;
    }

    public long getMemoryLimit() {
      return memoryLimit;
    }

    public void setRetryCount(long retryCount) {
      this.retryCount = retryCount;
    }

    public long getRetryCount() {
      return retryCount;
    }

    public void setRetryPayload(long retryPayloadLimitKb) {
      this.retryPayload = retryPayloadLimitKb;
    }

    public long getRetryPayload() {
      return this.retryPayload;
    }

    public long getIntervalSeconds() {
      return intervalSeconds;
    }

    public void setFallbackPolicy(long fallbackPolicy) {
      this.fallbackPolicy = fallbackPolicy;
    }

    public long getFallbackPolicy() {
      return fallbackPolicy;
    }

    public void setMergeEvents(long mergeEvents) {
      this.mergeEvents = mergeEvents;
    }

    public long getMergeEvents() {
      return mergeEvents;
    }

    public void setTimeoutMs(long timeoutMs) {
      this.timeoutMs = timeoutMs;
    }

    public long getTimeoutMs() {
      return timeoutMs;
    }
  }
}
