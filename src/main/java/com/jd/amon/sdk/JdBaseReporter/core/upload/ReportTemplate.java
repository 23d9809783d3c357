package com.jd.amon.sdk.JdBaseReporter.core.upload;

import android.content.Context;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.entity.ReportEntity;

import java.util.ArrayList;

/**
 * 一次上报的流程：按策略的批量大小取数据、打包、发送
 */
public abstract class ReportTemplate {

    protected abstract ArrayList<ReportEntity>[] takeBatch(long maxReportCount);

    protected abstract Object buildPayload(ArrayList[] datas, ReportCallback callback);

    protected abstract void sendBatch(Context context, ReportCallback callback, ArrayList[] datas, Object payload);

    /**
     * @return 本次取出上报的记录数
     */
    public int reportBatch(Context context, ReportCallback callback) {
        ArrayList<ReportEntity>[] datas = takeBatch(ReportSdk.getInstance().getStrategy().getMaxReportCount());
        int count = 0;
        for (ArrayList<ReportEntity> data : datas) {
            count += data == null ? 0 : data.size();
        }
        sendBatch(context, callback, datas, buildPayload(datas, callback));
        return count;
    }

    public interface ReportCallback {
        void onUploadSuccess();

        void onUploadFailure();
    }
}
