/*
 * Per-page record of lifecycle timestamps, traffic counters and frame-time samples, plus the
 * PageReport filled from them. The monitor writes raw stamps into the nested ActivityTimings. Its
 * derived getters turn those into load time, traffic in KB and stay time, returning -1 when stamps
 * are missing or out of order. Instances come only from ActivityPerfDataFactory, because the
 * constructor is private.
 */
package com.jd.sentry.performance.activity.core;

import com.jd.sentry.performance.activity.report.PageReport;
import com.jd.sentry.util.IdGenerator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity 页面Perf相关数据
 */
public class ActivityPerfData {

    /**
     * Each record gets its own id when created.
     */
    public String traceId = IdGenerator.newId();
    public ActivityTimings timings = new ActivityTimings();
    public String activityName;
    public long maxFrameGap;
    public long lastFrameTime;
    public PageReport report = new PageReport();

    private ActivityPerfData() {
        // 禁止外部创建
    }

    public ActivityTimings getTimings() {
        // Recreated if the public field was set to null.
        if (timings == null) {
            timings = new ActivityTimings();
        }
        return timings;
    }

    /**
     * 记录与首次值之间的最大差值
     */
    public void addFrameTime(long thisFrameTime) {
        // The first sample becomes a fixed reference and is never replaced, so gaps are measured
        // from it rather than from the previous sample. For example, samples 100, 400, 250 give a
        // maximum of 300.
        if (lastFrameTime == 0) {
            lastFrameTime = thisFrameTime;
            maxFrameGap = 0;
        } else {
            long gap = thisFrameTime - lastFrameTime;
            if (maxFrameGap < gap) {
                maxFrameGap = gap;
            }
        }
    }

    public long getMaxFrameGap() {
        // Divides by 1024*1024 and truncates; a stored gap of 3,145,728 gives 3.
        return (long) (maxFrameGap * 1f / (1024 * 1024));
    }

    public String getTraceId() {
        if (traceId == null) {
            traceId = IdGenerator.newId();
        }
        return traceId;

    }

    public class ActivityTimings {
        /**
         * onCreate 的时间
         */
        public long onCreateTimeStamp;
        /**
         * onStart 的时间
         */
        public long startTimestamp;
        public long startFlowStamp;
        public long onResumeTimeStamp;
        public long beginDrawTimeStamp;
        public long endDrawTimeStamp;
        public boolean traceDrawFinished;
        /**
         * onStop 的时间
         */
        public long endTimestamp;
        public long endFlowStamp; // onStop 时的流量

        public long getTrafficFlowCost() {
            // Both counters must be positive, and a drop between them yields -1. Example: 10,240
            // to 30,720 bytes gives 20480 / 1024 = 20 KB.
            if (endFlowStamp > 0 && startFlowStamp > 0) {
                long ret = endFlowStamp - startFlowStamp;
                if (ret < 0)
                    return -1;
                return ret / 1024; // 目前用KB作为单位
            }
            return -1;
        }

        /**
         * @return the startUpTimeCost
         */
        public long getStartUpTimeCost() {
            // When no draw stamps were recorded, the onCreate and onResume stamps stand in and are
            // written back into the draw fields, so later calls and toString show them. Example:
            // onCreate 1000, onResume 1350 and no draw stamps give 350.
            if (beginDrawTimeStamp == 0) {
                beginDrawTimeStamp = onCreateTimeStamp;
            }
            if (endDrawTimeStamp == 0) {
                endDrawTimeStamp = onResumeTimeStamp;
            }

            final long stamp = endDrawTimeStamp - beginDrawTimeStamp;
            if (stamp <= 0 || beginDrawTimeStamp <= 0) {
                // 时间跨度不合格
                return -1;
            }
            return stamp;
        }

        /**
         * @return 停留时间，时间差除以1000
         */
        public long getStayTime() {
            // The monitor stores elapsedRealtime milliseconds, so the result is whole seconds:
            // 5000 to 12,500 gives 7. A stay under one second gives 0.
            if (endTimestamp > 0 && startTimestamp > 0) {
                final long stamp = endTimestamp - startTimestamp;
                if (stamp <= 0) // 时间跨度不合格
                    return -1;
                return stamp / 1000;
            }
            return -1;
        }

        public boolean isInvalid() {
            // Invalid when traffic is unknown or the stay rounds to 0 seconds, so sub-second
            // visits are not reported. Load time is not part of this check.
            return getTrafficFlowCost() == -1 || getStayTime() <= 0;
        }

        @Override
        public String toString() {
            try {
                JSONObject retJson = new JSONObject();
                // The raw fields go in as one text value, followed by the derived values.
                // Computing getStartUpTimeCost here may fill in the draw stamps.
                retJson.put("", "CommonDataEntity{beginDrawTimeStamp="
                        + beginDrawTimeStamp
                        + ", endDrawTimeStamp=" + endDrawTimeStamp + ", traceDrawFinish=" + traceDrawFinished
                        + ", onCreateTimeStamp=" + onCreateTimeStamp + ", onResumeTimeStamp=" + onResumeTimeStamp
                        + ", startFlowStamp=" + startFlowStamp + ", endFlowStamp=" + endFlowStamp
                        + ", startTimestamp=" + startTimestamp
                        + ", endTimestamp=" + endTimestamp + "}");

                retJson.put("startUpTimeCost", getStartUpTimeCost());
                retJson.put("trafficFlowCost", getTrafficFlowCost());
                retJson.put("stayTime", getStayTime());
                return retJson.toString();
            } catch (JSONException e) {
                // On a JSON error, falls back to Object's default text.
                return super.toString();
            }
        }
    }

    public static class ActivityPerfDataFactory {
        public static ActivityPerfData create() {
            return new ActivityPerfData();
        }
    }
}
