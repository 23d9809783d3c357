package com.qihoo.jiasdk.net;

import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.entity.Head;
import com.qihoo.jiasdk.entity.PushValues;
import com.qihoo.jiasdk.service.MessageService;
import com.qihoo.jiasdk.util.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the signed form of a cloud call and parses the JSON answer into the asked type. A call
 * "with report" is a device command: when the push channel is up, the device's own answer comes
 * back as a task-status push with the same task id, and that answer is returned.
 */
public final class HttpClient {
    private static final long REPORT_WAIT_MILLIS = 10000;
    private static final Map<String, PushValues> reports = new HashMap<>();
    private final String name;
    private final OkHttpClient client;

    public HttpClient(String name) {
        this.name = name;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public <T extends Head> T send(String url, TreeMap<String, Object> params, Class<? extends T> type) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue().toString());
            }
        }
        Request request = new Request.Builder()
                .url(url.replace("%DEFAULT_DOMAIN%", Qihoo360Camera.getDomain()))
                .post(form.build())
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return JsonParser.gson.fromJson(response.body().string(), type);
        }
    }

    public <T extends Head> T sendWithReport(String url, TreeMap<String, Object> params, Class<? extends T> type) throws IOException, InterruptedException {
        String taskid = (String) params.get("taskid");
        T answer = send(url, params, type);
        if (answer == null || answer.getErrorCode() != 0 || taskid == null || !MessageService.isConnected()) {
            return answer;
        }
        PushValues report;
        synchronized (reports) {
            long end = System.currentTimeMillis() + REPORT_WAIT_MILLIS;
            while (!reports.containsKey(taskid) && System.currentTimeMillis() < end) {
                reports.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            report = reports.remove(taskid);
        }
        return report == null ? answer : JsonParser.gson.fromJson(JsonParser.gson.toJson(report), type);
    }

    /** Called by the push channel with a device's answer to a command. */
    public static void updateTaskStatus(PushValues values) {
        synchronized (reports) {
            reports.put(values.taskid, values);
            reports.notifyAll();
        }
    }

    @Override
    public String toString() {
        return "HttpClient[" + name + "]";
    }
}
