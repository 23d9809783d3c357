/*
 * Base strategy bound to one feature id: it loads that feature's StategyEntity from the reporting
 * SDK, reloads it lazily after a change notification, exposes its param text and its on switch,
 * and forwards collected data to ReportSender. notifyStrategyChange only sets a flag; the next
 * getParam or isEnabled call does the reload and clears the flag.
 */
package com.jd.sentry.strategy;

import android.text.TextUtils;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.entity.StategyEntity;
import com.jd.amon.sdk.JdBaseReporter.strategy.Strategy;
import com.jd.sentry.report.ReportSender;
import com.jd.sentry.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 基本策略
 */
public class BaseStrategy implements Strategy.IStrategyChange {
    /**
     * Cached strategy entity; it may be null when the SDK has none for this feature.
     */
    protected StategyEntity entity;
    protected final String featureId;
    /**
     * Dirty flag set by notifyStrategyChange and cleared by whichever of getParam or isEnabled
     * runs first afterwards.
     */
    protected boolean changed = false;

    public BaseStrategy(String featureId) {
        this.featureId = featureId;
        this.entity = ReportSdk.getInstance().getStrategyEntity(featureId);
        if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
            Log.d("初始化拉取的策略" + " : feature chId :" + featureId + " Strategy.ret " + (entity == null ? "null" : entity.ret)
                    + " Strategy.param " + (entity == null ? "null" : entity.param));
        }
    }

    /**
     * 上报配置策略
     *
     * @return
     */
    public String getParam() {
        // Reloads the entity once per change notice; later calls reuse the cached entity until
        // another notice arrives.
        if (changed) {
            entity = ReportSdk.getInstance().getStrategyEntity(featureId);
            changed = false;
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
                Log.d("feature chId :" + featureId + " Strategy.param " + (entity == null ? "null" : entity.param));
            }
        }

        if (entity != null) {
            return entity.param;
        } else {
            return null;
        }
    }

    /**
     * 数据上报
     *
     * @param data
     */
    public void reportData(Object data) {
        // Null data is ignored without logging.
        if (data == null)
            return;

        JSONObject jsonObject = null;
        // List items are cast to JSONObject only inside the debug-logging loop; an empty list
        // sends nothing.
        if (data instanceof ArrayList) {
            /**
             * JSONObject对象，对应数组。
             */
            if (((ArrayList) data).size() > 0) {
                if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
                    for (int i = 0; i < ((ArrayList) data).size(); i++) {
                        Log.d("report data : " + ((JSONObject) ((ArrayList) data).get(i)).toString());
                    }
                }
                ReportSender.sendList((ArrayList) data, featureId);
            }
        } else if (data instanceof JSONObject) {
            /**
             * 只包含一个对象
             */
            jsonObject = (JSONObject) data;
            // An object with no keys is dropped.
            if (jsonObject.length() <= 0) {
                return;
            }

            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
                Log.d("report data : " + data.toString());
            }

            ReportSender.sendObject(jsonObject, featureId);
        } else if (data instanceof HashMap) {
            HashMap map = (HashMap) data;
            if (map.size() <= 0) {
                return;
            }

            jsonObject = new JSONObject(map);
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
                Log.d("report data : " + jsonObject.toString());
            }

            ReportSender.sendObject(jsonObject, featureId);
        } else {
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
                Log.d("report data :  data format err");
            }
        }
    }

    /**
     * 功能是否开启
     */
    public boolean isEnabled() {
        if (changed) {
            entity = ReportSdk.getInstance().getStrategyEntity(featureId);
            changed = false;
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
                Log.d("feature chId :" + featureId + " Strategy.ret " + (entity == null ? "null" : entity.ret));
            }
        }

        // Enabled only when an entity exists and its ret field is exactly "1"; a null entity or
        // any other ret, such as "0", means disabled.
        return entity != null && TextUtils.equals(entity.ret, "1");
    }

    @Override
    public void notifyStrategyChange() {
        // No reload happens here, so a change costs nothing until the strategy is next read.
        changed = true;
    }


}
