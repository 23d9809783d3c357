package com.jd.amon.sdk.JdBaseReporter.strategy;

import android.text.TextUtils;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.entity.StategyEntity;
import com.jd.amon.sdk.JdBaseReporter.storage.ReportDatabase;
import com.jd.amon.sdk.JdBaseReporter.utils.NetUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报策略：上报节奏及各数据类型的开关与配置，由服务端下发 (拉取策略或上报成功时的返回)。
 * 下发的格式 (各项可缺省，缺省时保留原值)：
 * {"interval":60,"wifiInterval":30,"timeSlice":3600,"sliceCount":500,"batchCount":50,"fastCount":50,
 * "network":"wifi|mobile","features":{"3":{"ret":"1","rt":"0","param":"{...}"}}}
 * interval 与 timeSlice 的单位为秒；network 为空时任何已连接的网络都可上报。
 */
public class Strategy {
    private final List<IStrategyChange> listeners = new CopyOnWriteArrayList<>();
    private volatile Map<String, StategyEntity> entities = new HashMap<>();
    private volatile long interval = 60;
    private volatile long wifiInterval = 30;
    private volatile long timeSlice = 3600;
    private volatile long sliceCount = 500;
    private volatile long batchCount = 50;
    private volatile long fastCount = 50;
    private volatile String network = "";

    public void addListener(IStrategyChange listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public StategyEntity getStrategyEntity(String featureId) {
        return entities.get(featureId);
    }

    /**
     * 用下发的策略替换当前策略，并通知各模块重新读取
     */
    public void updateStrategy(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        interval = object.optLong("interval", interval);
        wifiInterval = object.optLong("wifiInterval", wifiInterval);
        timeSlice = object.optLong("timeSlice", timeSlice);
        sliceCount = object.optLong("sliceCount", sliceCount);
        batchCount = object.optLong("batchCount", batchCount);
        fastCount = object.optLong("fastCount", fastCount);
        network = object.optString("network", network);
        Map<String, StategyEntity> map = new HashMap<>();
        JSONObject features = object.optJSONObject("features");
        if (features != null) {
            for (Iterator<String> it = features.keys(); it.hasNext(); ) {
                String featureId = it.next();
                JSONObject feature = features.getJSONObject(featureId);
                StategyEntity entity = new StategyEntity();
                entity.ret = feature.optString("ret");
                entity.rt = feature.optString("rt");
                entity.param = feature.optString("param");
                map.put(featureId, entity);
            }
        }
        entities = map;
        for (IStrategyChange listener : listeners) {
            listener.notifyStrategyChange();
        }
    }

    public boolean isNetworkAllowed() {
        String type = NetUtils.getNetworkType(ReportSdk.getInstance().getContext());
        return !NetUtils.NONE.equals(type)
                && (TextUtils.isEmpty(network) || Arrays.asList(network.split("\\|")).contains(type));
    }

    /**
     * 上报间隔 (秒)
     */
    public long getReportInterval(String netType) {
        return NetUtils.WIFI.equals(netType) ? wifiInterval : interval;
    }

    /**
     * 数据库中待上报的数据达到 fastCount 时加快上报
     */
    public boolean needFastReport(String netType) {
        return !NetUtils.NONE.equals(netType)
                && ReportDatabase.getInstance(ReportSdk.getInstance().getContext()).count() >= fastCount;
    }

    public long getTimeSliceSeconds() {
        return timeSlice;
    }

    public long getMaxReportCountPerSlice() {
        return sliceCount;
    }

    /**
     * 每批最多上报的记录数
     */
    public long getMaxReportCount() {
        return batchCount;
    }

    public interface IStrategyChange {
        void notifyStrategyChange();
    }
}
