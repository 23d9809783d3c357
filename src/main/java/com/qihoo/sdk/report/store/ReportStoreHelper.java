/*
 * Static front for the ReportStore: each forwarding method creates the store on first use through
 * init, so callers need no setup step. saveException and saveEvent can follow a save with
 * applyReportPolicy, which requests an upload only when the report policy equals 1.
 */
package com.qihoo.sdk.report.store;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.control.ReportFlags;
import com.qihoo.sdk.report.payload.CommonUtil2;

import org.json.JSONObject;

public class ReportStoreHelper {

  /**
   * Null until init runs; isInitialized reports this, and every forwarding method checks it before
   * use.
   */
  private static ReportStore store = null;

  /**
   * Calling init again replaces store with whatever ReportStoreFactory.getInstance returns after
   * the new init.
   */
  public static void init(final Context ctx) {
    ReportStoreFactory.init(ctx);
    store = ReportStoreFactory.getInstance();
  }

  public static void applyReportFlags(final Context ctx, final ReportFlags flags) {
    if (store == null) {
      init(ctx);
    }
    store.applyReportFlags(ctx, flags);
  }

  public static void removeType(final Context ctx, final String type) {
    if (store == null) {
      init(ctx);
    }
    store.removeType(ctx, type);
  }

  /**
   * Always files the record with type "exception", the given name as detail, and level L5;
   * releaseFlush true then applies the report policy.
   */
  public static void saveException(
      Context context, String exceptionName, JSONObject exceptionData, boolean releaseFlush) {
    if (store == null) {
      init(context);
    }
    store.saveException(
        context,
        "exception",
        exceptionName,
        exceptionData,
        QHStatAgent.DataUploadLevel.L5);
    if (releaseFlush) {
      applyReportPolicy(context);
    }
  }

  public static void saveCountedEvent(
      Context context, JSONObject event, long counted, QHStatAgent.DataUploadLevel level) {
    if (store == null) {
      init(context);
    }
    store.saveCountedEvent(context, event, counted, level);
  }

  /**
   * When realTime is false the event is only saved; EventReporter passes false for level L9 and
   * requests the upload itself.
   */
  public static void saveEvent(
      Context context, JSONObject event, boolean realTime, QHStatAgent.DataUploadLevel level) {
    if (store == null) {
      init(context);
    }
    store.saveEvent(context, "event", event, level);

    if (realTime) {
      applyReportPolicy(context);
    }
  }

  public static boolean isInitialized() {
    return store != null ? true : false;
  }

  public static boolean hasPendingUpload(final Context ctx) {
    if (store == null) {
      init(ctx);
    }
    return store.hasPendingUpload(ctx);
  }

  public static void flush(Context context) {
    if (store == null) {
      init(context);
    }
    store.flush(context);
  }

  public static byte[] loadData(Context context) {
    if (store == null) {
      init(context);
    }
    return store.loadData(context);
  }

  public static boolean hasData(Context context) {
    if (store == null) {
      init(context);
    }
    return store.hasData(context);
  }

  /**
   * Policy values other than 1 do nothing here. Errors are logged and not rethrown, so the
   * caller's save stands even when the upload request fails.
   */
  public static void applyReportPolicy(final Context context) {
    try {
      int policy = CommonUtil2.getReportPolicy(context);
      CommonUtil2.logDebug("QHStore", "getReportPolicyMode=" + policy);
      if (policy == 1) {
        CommonUtil2.reportIfNotManual(context, false);
      }
    } catch (Exception e) {
      CommonUtil2.logError("QHStore", "", e);
    }
  }
}
