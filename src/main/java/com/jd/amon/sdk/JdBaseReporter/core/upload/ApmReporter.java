/*
 * Implements the real-time upload step on top of ReportTemplate, handing storage work to a shared
 * DataResolver. takeBatch asks the resolver to split the quota across the three level tables,
 * buildPayload turns those rows into one JSONArray, and sendBatch posts it as an "apmReport"
 * request. On a successful response the rows are deleted and any "data" object is passed to the
 * strategy. On a transport failure the rows stay stored and the callback is told to reschedule.
 * All three overrides go through one resolver field.
 */
package com.jd.amon.sdk.JdBaseReporter.core.upload;

import android.content.Context;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.entity.ReportEntity;
import com.jd.amon.sdk.JdBaseReporter.utils.Logger2;
import com.jd.amon.sdk.JdBaseReporter.utils.PayloadUtils;
import com.weltetia.lib.light_http_toolkit.http.HttpRequest;
import com.weltetia.lib.light_http_toolkit.http.RequestCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实时上报
 */
public class ApmReporter extends ReportTemplate {
    /**
     * Holds the table handles used for both picking rows and deleting them after upload, so the
     * rows deleted are the same lists that were sent.
     */
    public DataResolver resolver = new DataResolver();

    private ApmReporter() {
    }

    /**
     * Lazy singleton through a holder class: the instance is built on first call, and the JVM's
     * class initialisation makes that creation run once.
     */
    public static ApmReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected void sendBatch(Context context, ReportCallback callback, ArrayList[] datas, Object result) {
        // The cast holds because buildPayload in this class always returns a JSONArray.
        postData(context, callback, datas, (JSONArray) result);
    }

    @Override
    protected ArrayList<ReportEntity>[] takeBatch(long maxReportCount) {
        // Returns three lists in core, medium, normal order; the index of each list is what later
        // selects its table for deletion.
        return resolver.divideQuota(maxReportCount);
    }

    @Override
    protected Object buildPayload(ArrayList[] datas, ReportCallback callback) {
        return buildJsonArray(datas, callback);
    }

    protected JSONArray buildJsonArray(ArrayList<ReportEntity>[] datas, ReportCallback callback) {
        return resolver.toJsonArray(datas, callback);
    }

    protected void postData(Context context, ReportCallback callback, final ArrayList<ReportEntity>[] datas, JSONArray array) {
        // An empty or missing payload sends nothing and calls neither callback method, so no
        // reschedule comes from this path.
        if (array == null || array.length() <= 0) {
            return;
        }
        // The request object comes from the SDK's factory, so headers and endpoint are set there
        // and not here.
        HttpRequest request = ReportSdk.getInstance().getRequestFactory().createRequest();
        request.setFunctionId("apmReport");
        request.setBody(PayloadUtils.encode(array));
        request.setCallback(new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Uploaded rows are removed before the response is parsed, so a malformed response
                // body still leaves them deleted; onUploadFailure is called instead of
                // onUploadSuccess if parsing throws.
                try {
                    Logger2.debug("数据上报(onSuccess)");
                    removeUploaded(datas);
                    JSONObject jObject = new JSONObject(response);
                    JSONObject responseObject = jObject.optJSONObject("data");
                    if (responseObject != null) {
                        ReportSdk.getInstance().getStrategy().updateStrategy(responseObject.toString());
                    }
                    callback.onUploadSuccess();
                } catch (Exception e) {
                    Logger2.error("handle response error", e);
                    callback.onUploadFailure();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // The rows are not removed here, so they stay in the tables for the next scheduled
                // attempt.
                callback.onUploadFailure();
                Logger2.getInstance().logException("RealReporter", "onError", new Exception("定时上报失败"));
                ReportSdk.getInstance().reportException("定时上报数据失败", new Exception("定时上报失败"));
            }
        });
        request.send();
    }

    protected void removeUploaded(ArrayList<ReportEntity>[] datas) {
        resolver.deleteUploaded(datas);
    }

    private static class InstanceHolder {
        private final static ApmReporter INSTANCE = new ApmReporter();
    }
}
