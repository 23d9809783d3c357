/*
 * Sends per-page data through the configured activity strategy. reportMetrics tags a metrics map
 * with module, page and session fields plus a metric name. reportPage completes a PageReport and
 * sends its JSON form.
 */
package com.jd.sentry.performance.activity.report;

import android.text.TextUtils;

import com.jd.sentry.Configuration;
import com.jd.sentry.Sentry;
import com.jd.sentry.performance.activity.core.ActivityPerfData;
import com.jd.sentry.util.Log;

import java.util.HashMap;

/**
 * 单页面的数据收集及上报，包括启动/CPU/内存/网络/帧率/卡顿
 */

public final class PageDataReporter {
    /**
     * 上报指标数据
     */
    public static void reportMetrics(int metricsType, ActivityPerfData sessionData,
                                     HashMap<String, String> metricsData) {
        // Empty maps and null session data are dropped with a log rather than sent.
        if (null == metricsData || metricsData.isEmpty()) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_ACTIVITY) {
                Log.e("PageDataReporter", "page data is null or empty.");
            }
            return;
        }
        if (null == sessionData) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_ACTIVITY) {
                Log.e("PageDataReporter", "session data shoudn't be null");
            }
            return;
        }
        // These keys are written into the caller's map before the type is checked, so an unknown
        // type still leaves them in the map.
        metricsData.put("typeId", Configuration.MODULE_ACTIVITY);
        metricsData.put("chId", Configuration.ITEM_ACTIVITY);
        metricsData.put("occurTime", System.currentTimeMillis() + "");
        metricsData.put("pageName", sessionData.activityName);
        metricsData.put("sessionId", sessionData.getTraceId());
        String metricsName = "";
        // Types 1 to 4 map to common, singleFrame, fps and sample; FrameTrace sends type 3.
        if (1 == metricsType) {
            metricsName = "common";
        } else if (2 == metricsType) {
            metricsName = "singleFrame";
        } else if (3 == metricsType) {
            metricsName = "fps";
        } else if (4 == metricsType) {
            metricsName = "sample";
        } else {
            if (Log.LOGSWITCH && Log.LOGSWICTH_ACTIVITY) {
                Log.e("PageDataReporter", "unknown metrics type");
            }
            return;
        }
        metricsData.put("metrics", metricsName);
        Sentry.getSentryConfig().getActivityStrategy().reportData(metricsData);
    }

    public static void reportPage(ActivityPerfData sessionData, PageReport report) {
        if (null == sessionData) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_ACTIVITY) {
                Log.e("PageDataReporter", "session data shoudn't be null");
            }
            return;
        }

        report.occurTime = System.currentTimeMillis();
        // Applies only when no address was set: the activity name becomes the address, and its
        // text after the last dot becomes the page name, so com.example.MainActivity yields
        // MainActivity.
        if (TextUtils.isEmpty(report.pageAddress)) {
            report.pageAddress = sessionData.activityName;
            if (report.pageAddress.contains(".")) {
                report.pageName = report.pageAddress.substring(report.pageAddress.lastIndexOf(".") + 1);
            } else {
                report.pageName = report.pageAddress;
            }
        }
        Sentry.getSentryConfig().getActivityStrategy().reportData(report.toJson());
    }

}
