/*
 * Queues a custom event for upload on the thread behind the given Handler, so the caller returns
 * before any check runs. The posted task drops the event unless the stored limit flags allow bit
 * 16 and the plan's sampling hits. It then builds the JSON with ReportJson and saves it through
 * ReportStoreHelper, which may start an upload.
 */
package com.qihoo.sdk.report.event;

import android.content.Context;
import android.os.Handler;

import com.qihoo.sdk.report.AbTestTag;
import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.control.ReportFlags;
import com.qihoo.sdk.report.payload.CommonUtil2;
import com.qihoo.sdk.report.payload.ReportConfig;
import com.qihoo.sdk.report.payload.ReportJson;
import com.qihoo.sdk.report.store.ReportStoreHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class EventReporter {

  public static void reportEvent(
      final Handler handler,
      final Context context,
      final String key,
      final String version,
      final HashMap counts,
      final int duration,
      final QHStatAgent.DataUploadLevel level,
      final QHStatAgent.SamplingPlan plan,
      final String label,
      final AbTestTag tag) {
    handler.post(
        new Runnable() {
          @Override
          public void run() {
            try {
              ReportFlags limited_types = ReportConfig.getLimitItems(context);
              final boolean enableEvent = limited_types.hasFlag(16);
              if (!enableEvent) {
                return;
              }
              final String planName = plan.name();
              final boolean shouldReport = ReportConfig.isSamplingHit(context, planName);
              CommonUtil2.logDebug(
                  "Event", "SamplingPlan:" + planName + ",shouldReport:" + shouldReport);
              if (!shouldReport) return;

              JSONObject evtData =
                  ReportJson.buildEvent(context, key, version, counts, duration, label, tag);
              // Level L9 is stored as L5 without the store's report-policy step, then an upload is
              // requested directly. Every other level is saved with that step and, in
              // upload-immediately mode with a network, is also requested directly.
              if (level == QHStatAgent.DataUploadLevel.L9) {
                ReportStoreHelper.saveEvent(
                    context, evtData, false, QHStatAgent.DataUploadLevel.L5);
                CommonUtil2.reportIfNotManual(context, true);
              } else {
                ReportStoreHelper.saveEvent(context, evtData, true, level);
                if (QHConfig.isUploadImmediately(context)) {
                  if (CommonUtil2.isNetworkAvailable(context)) {
                    CommonUtil2.reportIfNotManual(context, true);
                  }
                }
              }

            } catch (OutOfMemoryError e) {
              // An OutOfMemoryError is only logged; other exceptions are also sent through
              // QHStatAgent.reportError when isBitSet finds bit 2 of the feedback value.
              CommonUtil2.logError("Event", "", e);
            } catch (Exception e) {
              if (CommonUtil2.isBitSet(ReportConfig.getFeedback(context), 2)) {
                QHStatAgent.reportError(context, CommonUtil2.getStackTraceString(e), "dcsdk");
              }
              CommonUtil2.logError("Event", "", e);
            }
          }
        });
  }
}
