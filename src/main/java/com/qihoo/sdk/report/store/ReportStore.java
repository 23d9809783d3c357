/*
 * Storage contract for queued report records. ReportStoreHelper forwards its calls to one instance
 * from ReportStoreFactory. Records are saved by type and upload level, removed by type or by
 * report flags, and read back as bytes through loadData.
 */
package com.qihoo.sdk.report.store;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.control.ReportFlags;

import org.json.JSONObject;

public interface ReportStore {

  public byte[] loadData(final Context ctx);

  public void flush(final Context ctx);

  public void applyReportFlags(final Context ctx, final ReportFlags flags);

  public void removeType(final Context ctx, final String key);

  public void saveException(
      final Context ctx,
      final String exceptionType,
      final String exceptionTypeDetail,
      JSONObject data,
      final QHStatAgent.DataUploadLevel level);

  /**
   * ReportStoreHelper passes "event" as eventType.
   */
  public void saveEvent(
      final Context ctx,
      final String eventType,
      JSONObject data,
      final QHStatAgent.DataUploadLevel level);

  public void saveCountedEvent(
      final Context ctx,
      final JSONObject data,
      final long delta,
      final QHStatAgent.DataUploadLevel level);


  public boolean hasPendingUpload(final Context ctx);

  public boolean hasData(Context context);
}
