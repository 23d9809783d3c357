package com.jd.amon.sdk.JdBaseReporter;

import android.content.Context;

import com.jd.amon.sdk.JdBaseReporter.core.AbstractReporter;
import com.jd.amon.sdk.JdBaseReporter.core.upload.ScheduleReporter;
import com.jd.amon.sdk.JdBaseReporter.entity.StategyEntity;
import com.jd.amon.sdk.JdBaseReporter.entity.UserProfile;
import com.jd.amon.sdk.JdBaseReporter.strategy.Strategy;
import com.jd.amon.sdk.JdBaseReporter.utils.Logger2;
import com.jd.amon.sdk.JdBaseReporter.utils.PayloadUtils;
import com.weltetia.lib.light_http_toolkit.http.HttpRequest;
import com.weltetia.lib.light_http_toolkit.http.RequestCallback;
import com.weltetia.lib.lightlog.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报 SDK 入口。i() 以用户信息初始化：启动定时上报 (ScheduleReporter) 并向服务端拉取策略。
 * 各模块按数据类型 (dataType，也是策略 id) 上报 JSON 记录、读取自己的策略。
 * 请求发往 LightHttpToolkit 的服务地址 (设置项，见 LightHttpToolkit.HOST_PROPERTY) 下的 "apmStrategy"、"apmReport"。
 */
public class ReportSdk {
    private static final ReportSdk instance = new ReportSdk();

    private final Strategy strategy = new Strategy();
    private final RequestFactory requestFactory = new RequestFactory();
    private volatile Context context;
    private UserProfile userProfile;
    private Logger logger;
    private volatile AbstractReporter reporter;

    private ReportSdk() {
    }

    public static ReportSdk getInstance() {
        return instance;
    }

    /**
     * 是否已初始化
     */
    public boolean isInitialized() {
        return context != null;
    }

    /**
     * 初始化，只生效一次
     */
    public synchronized void init(Context context, UserProfile userProfile, Logger logger) {
        if (isInitialized()) {
            return;
        }
        this.userProfile = userProfile;
        this.logger = logger;
        this.context = context.getApplicationContext();
        ScheduleReporter scheduleReporter = new ScheduleReporter(this.context);
        reporter = scheduleReporter;
        scheduleReporter.startReporting();
        requestStrategy();
    }

    /**
     * 更新账号
     */
    public void updateAccountId(String accountId) {
        if (userProfile != null) {
            userProfile.setAccountId(accountId);
        }
    }

    public void registerStrategyChangeListener(Strategy.IStrategyChange listener) {
        strategy.addListener(listener);
    }

    /**
     * 某一数据类型的策略，未下发时为 null
     */
    public StategyEntity getStrategyEntity(String featureId) {
        return strategy.getStrategyEntity(featureId);
    }

    public Strategy getStrategy() {
        return strategy;
    }

    /**
     * 上报一条记录；记录中没有 dataType 时以 featureId 为其数据类型
     */
    public void report(JSONObject data, String sdkVersion, String featureId) {
        if (reporter == null || data == null) {
            return;
        }
        putDataType(data, featureId);
        reporter.addRecord(data, sdkVersion);
    }

    public void reportList(ArrayList<JSONObject> datas, String sdkVersion, String featureId) {
        if (reporter == null || datas == null) {
            return;
        }
        for (JSONObject data : datas) {
            putDataType(data, featureId);
        }
        reporter.addBatch(datas, sdkVersion);
    }

    /**
     * 上报一条异常记录 (如失败的请求)，数据类型取自记录
     */
    public void reportException(JSONObject data, String sdkVersion) {
        report(data, sdkVersion, data.optString("dataType"));
    }

    /**
     * SDK 自身的异常，写入日志
     */
    public void reportException(String msg, Throwable e) {
        Logger2.getInstance().logException("ReportSdk", msg, e);
    }

    public Context getContext() {
        return context;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public Logger getLogger() {
        return logger;
    }

    public RequestFactory getRequestFactory() {
        return requestFactory;
    }

    private static void putDataType(JSONObject data, String featureId) {
        try {
            if (!data.has("dataType")) {
                data.put("dataType", featureId);
            }
        } catch (JSONException e) {
            Logger2.error("put dataType error", e);
        }
    }

    /**
     * 拉取策略，返回体的 data 为策略
     */
    private void requestStrategy() {
        HttpRequest request = requestFactory.createRequest();
        request.setFunctionId("apmStrategy");
        request.setBody(PayloadUtils.encode(new JSONArray()));
        request.setCallback(new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject data = new JSONObject(response).optJSONObject("data");
                    if (data != null) {
                        strategy.updateStrategy(data.toString());
                    }
                } catch (JSONException e) {
                    Logger2.error("handle strategy error", e);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                Logger2.error("request strategy error", error);
            }
        });
        request.send();
    }

    /**
     * 建立上报 SDK 的请求
     */
    public static class RequestFactory {
        public HttpRequest createRequest() {
            return new HttpRequest();
        }
    }
}
