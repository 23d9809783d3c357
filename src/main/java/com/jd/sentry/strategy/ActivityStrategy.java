/*
 * Turns the activity feature's JSON strategy parameter into an ActivityPerfContext, holding
 * sample-trace settings and FPS settings with drop-level limits. getContext re-parses only when
 * the parameter text differs from the last successfully parsed one, the text is non-empty and the
 * feature is enabled. Otherwise it returns the cached context, or a builder default when none was
 * ever built.
 */
package com.jd.sentry.strategy;

import android.text.TextUtils;

import com.jd.sentry.Configuration;
import com.jd.sentry.performance.activity.core.ActivityPerfContext;
import com.jd.sentry.util.Log;

import org.json.JSONObject;

public class ActivityStrategy extends BaseStrategy {

    private String lastConfig;
    private ActivityPerfContext perfContext;

    public ActivityStrategy() {
        super(Configuration.DATA_TYPE_ACTIVITY);
    }

    public ActivityPerfContext getContext() {
        String config = getParam();
        // getParam runs before isEnabled, so a pending strategy change is picked up by getParam,
        // and isEnabled then reads the refreshed entity.
        if ((lastConfig == null || !TextUtils.equals(lastConfig, config)) && !TextUtils.isEmpty(config) && isEnabled()) {
            try {
                JSONObject configObject = new JSONObject(config);
                /**
                 * 获取活动轨迹的配置参数
                 */
                JSONObject core = configObject.getJSONObject("sample");
                //是否收集活动轨迹
                String sampleEnable = core.getString("enable");
                //轨迹间隔
                int sampleInterval = core.getInt("interval");
                //trace队列偏移
                int traceOffset = core.getInt("threadThreshold");

                /**
                 * 获取FPS的配置参数
                 */
                JSONObject fps = configObject.getJSONObject("fps");
                //是否收集FPS
                String fpsEnable = fps.getString("enable");
                //状态检测周期
                int fpsPeriod = fps.getInt("period");
                // Only the exact string "1" turns a switch on. The drop-limit keys use optInt, so
                // a missing key gives 0 instead of failing the parse, e.g.
                // {"fps":{"enable":"1","period":5}} still builds a context with all four limits at
                // 0.
                perfContext = new ActivityPerfContext.ActivityPerfContextBuilder()
                        //活动轨迹开关
                        .setSampleEnabled(sampleEnable.equals("1"))
                        //活动轨迹周期
                        .setSampleInterval(sampleInterval)
                        //活动轨迹队列偏移量
                        .setTraceOffset(traceOffset)
                        //FPS开关
                        .setFpsEnabled(fpsEnable.equals("1"))
                        //FPS扫描周期
                        .setFpsPeriod(fpsPeriod)
                        //灾难等级丢帧数
                        .setFpsDropFrozenLimit(fps.optInt("dropForzen"))
                        //严重等级丢帧数
                        .setFpsDropHighLimit(fps.optInt("dropHigh"))
                        //中等等级丢帧数
                        .setFpsDropMiddleLimit(fps.optInt("dropMiddle"))
                        //正常等级丢帧数
                        .setFpsDropNormalLimit(fps.optInt("dropNomal"))
                        .build();

                // Set only after a successful build; on a parse failure lastConfig keeps its old
                // value, so the same bad text is parsed again on every call.
                lastConfig = config;
                if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                    Log.d("SentryActivityStrategy", "解析结果" + perfContext.toString());
            } catch (Throwable e) {
                if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
                    Log.d("SentryActivityStrategy", "SentryActivityStrategy解析出错：" + e.getMessage());
                    Log.e(e.getMessage());
                }
            }
        }
        // Reached when no parse has ever succeeded, including a disabled feature or an empty
        // parameter, so callers never get null.
        if (perfContext == null) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                Log.d("SentryActivityStrategy", "ActivtyPerfContext 解析错误为null");
            perfContext = ActivityPerfContext.ActivityPerfContextBuilder.create().build();
        }
        return perfContext;
    }
}
