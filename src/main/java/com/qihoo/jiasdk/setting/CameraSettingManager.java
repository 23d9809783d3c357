/*
 * Runs camera-setting refresh jobs on background pools and caches the results in ConfigStore. One
 * shared instance registers two cached thread pools under unique names, and submitTask queues work
 * on the high-priority pool as a Task. execute handles two method names, each posting device
 * details to the server and storing the reply with an update time; any other name, failed request
 * or unhandled error code leaves stored settings untouched.
 */
package com.qihoo.jiasdk.setting;

import android.os.Build;
import android.text.TextUtils;

import com.qihoo.jiasdk.core.thread.pool.NamedThreadFactory;
import com.qihoo.jiasdk.core.thread.task.ThreadManager;
import com.qihoo.jiasdk.entity.AppMicType;
import com.qihoo.jiasdk.entity.VoiceConf;
import com.qihoo.jiasdk.net.HttpApi;
import com.qihoo.jiasdk.util.ConfigStore;
import com.qihoo.jiasdk.util.Logger;
import com.qihoo.jiasdk.util.SessionIds;
import com.qihoo360.homecamera.magichttp.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class CameraSettingManager extends ThreadManager
{
    private static CameraSettingManager mInstance;
    private String mHighPriorityPoolName;
    private String mLowPriorityPoolName;
    private List<String> mPendingMethods;

    public CameraSettingManager() {
        this.mPendingMethods = new ArrayList();
        this.mHighPriorityPoolName = "CameraSettingManager-high-priority-" + SessionIds.next();
        this.mLowPriorityPoolName = "CameraSettingManager-low-priority-" + SessionIds.next();
        this.executorRegistry.registerExecutor(this.mHighPriorityPoolName, Executors.newCachedThreadPool(new NamedThreadFactory(this.mHighPriorityPoolName)));
        this.executorRegistry.registerExecutor(this.mLowPriorityPoolName, Executors.newCachedThreadPool(new NamedThreadFactory(this.mLowPriorityPoolName)));
    }

    /**
     * Creates the shared instance on first call, which also creates and registers its pools.
     */
    public static CameraSettingManager getInstance() {
        if (CameraSettingManager.mInstance == null) {
            CameraSettingManager.mInstance = new CameraSettingManager();
        }
        return CameraSettingManager.mInstance;
    }

    @Override
    protected final void execute(final String method, final Object... params) {
        try {
            String logMessage;
            if (TextUtils.equals(method, "update_mic_type")) {
                // TreeMap keeps the request parameters sorted by key; the mic-type request also
                // sends the device name and SDK level.
                TreeMap<String, Object> map = new TreeMap<>();
                map.put("brand", Build.BRAND);
                map.put("model", Build.MODEL);
                map.put("device", Build.DEVICE);
                map.put("sdk_level", String.valueOf(Build.VERSION.SDK_INT));
                AppMicType micType = HttpApi.getInstance()
                        .post(map, "%DEFAULT_DOMAIN%/phone/micType", AppMicType.class);
                if (micType == null || micType.getErrorCode() != 0) {
                    return;
                }
                ConfigStore.setMicType(micType.micType);
                // The update time is stored in seconds since the epoch, cast to int.
                ConfigStore.setUpdateTime((int) (System.currentTimeMillis() / 1000L));
                logMessage = "getMicType : " + micType.micType;
            } else {
                if (!TextUtils.equals(method, "update_voice_conf")) {
                    return;
                }
                TreeMap<String, Object> map = new TreeMap<>();
                map.put("brand", Build.BRAND);
                map.put("model", Build.MODEL);
                VoiceConf voiceConf = HttpApi.getInstance()
                        .post(map, "%DEFAULT_DOMAIN%/phone/voiceConfig", VoiceConf.class);
                if (voiceConf == null) {
                    return;
                }
                // Code 0 stores the whole reply as JSON; codes other than 0 and 624 return without
                // storing anything.
                if (voiceConf.getErrorCode() == 0) {
                    ConfigStore.setVoiceConf(JsonUtils.toJson(voiceConf));
                    ConfigStore.setUpdateTime((int) (System.currentTimeMillis() / 1000L));
                    logMessage = "getVoiceConf : " + voiceConf.toJson();
                } else {
                    if (voiceConf.getErrorCode() != 624) {
                        return;
                    }
                    // error code 624 clears the stored voice config
                    ConfigStore.setVoiceConf("");
                    ConfigStore.setUpdateTime((int) (System.currentTimeMillis() / 1000L));
                    logMessage = "getVoiceConf : 624";
                }
            }
            Logger.info(logMessage);
        } finally {
            this.mPendingMethods.remove(method);
        }
    }

    public final void submitTask(String method, Object... params) {
        // Every submitted method runs on the high-priority pool; params travel with the method
        // name inside the Task.
        this.executorRegistry.submit(this.mHighPriorityPoolName, new Task(method, params));
    }
}
