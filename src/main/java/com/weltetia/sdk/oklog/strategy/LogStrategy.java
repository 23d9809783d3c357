/*
 * Caches the report strategy for data type "7" and turns its param JSON into a LogStrategyParam.
 * notifyStrategyChange only marks the cache stale; the next call to isStrategyEnabled or
 * getStrategyJson refetches the entity from ReportSdk.
 */
package com.weltetia.sdk.oklog.strategy;

import android.text.TextUtils;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.entity.StategyEntity;
import com.jd.amon.sdk.JdBaseReporter.strategy.Strategy;
import com.weltetia.sdk.oklog.OKLogConfig;

import org.json.JSONObject;

public class LogStrategy implements Strategy.IStrategyChange {

    private boolean stale = false;
    private LogStrategyParam param;
    private StategyEntity entity;
    private String lastParamJson;

    public LogStrategy() {
        entity = ReportSdk.getInstance().getStrategyEntity("7");
        if (OKLogConfig.isDebug() && null != entity) {
            String info = "requestStrategy: rt:" + entity.rt + ", ret:" + entity.ret + ", param:" + entity.param;
        }
    }

    private String getStrategyJson() {
        if (stale) {
            entity = ReportSdk.getInstance().getStrategyEntity("7");
            stale = false;
        }
        return null != entity ? entity.param : null;
    }

    public boolean isStrategyEnabled() {
        if (stale) {
            entity = ReportSdk.getInstance().getStrategyEntity("7");
            stale = false;
        }
        return null != entity && TextUtils.equals(entity.ret, "1");  //策略返回值ret=1时为开启
    }

    /**
     * Parses only when the JSON differs from the last parsed one and the strategy is on, reading
     * the alc and level fields. When the JSON is empty, the strategy is off or parsing throws, the
     * previous param is kept and lastParamJson stays unchanged, so a failed JSON is retried on the
     * next call. The result is never null, because a default param is built when nothing has been
     * parsed.
     */
    public LogStrategyParam getStrategyParam() {
        String json = getStrategyJson();
        if (lastParamJson == null || !TextUtils.equals(lastParamJson, json)) {
            if (!TextUtils.isEmpty(json) && isStrategyEnabled()) {
                try {
                    JSONObject obj = new JSONObject(json);
                    param = new LogStrategyParam();
                    param.alc = obj.optString("alc", "");
                    param.level = obj.optString("level", "");
                    param.parseParams();
                    lastParamJson = json;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        if (null == param) {
            param = new LogStrategyParam();
        }
        return param;
    }

    @Override
    public void notifyStrategyChange() {
        stale = true;
    }
}
