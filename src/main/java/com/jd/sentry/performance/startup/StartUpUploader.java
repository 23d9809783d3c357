package com.jd.sentry.performance.startup;

import com.jd.sentry.Sentry;
import com.jd.sentry.util.Log;

import org.json.JSONObject;

/**
 * 上传一次启动耗时。策略尚未开启 (如首次启动时策略还没拉到) 时等待，策略变化后再传。
 */
public class StartUpUploader {
    private static final StartUpUploader instance = new StartUpUploader();
    private boolean uploaded;
    private boolean waiting;

    public static StartUpUploader getInstance() {
        return instance;
    }

    public synchronized void upload() {
        if (uploaded) {
            return;
        }
        if (!Sentry.getSentryConfig().isEnableStartUpTime()) {
            waiting = true;
            Log.START_UP.i("start up strategy is off, wait for strategy");
            return;
        }
        try {
            JSONObject data = StartUpTimeRecorder.getInstance().toJson();
            if (data == null) {
                return;
            }
            Sentry.getSentryConfig().getStartUpStratety().reportData(data);
            uploaded = true;
            waiting = false;
        } catch (Exception e) {
            Log.e("start up upload error", e);
        }
    }

    public synchronized void onStrategyChange() {
        if (waiting) {
            upload();
        }
    }
}
