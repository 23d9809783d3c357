package com.jd.sentry.performance.startup;

import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.jd.sentry.Configuration;
import com.jd.sentry.Sentry;
import com.jd.sentry.storage.sp.SpHelper;
import com.jd.sentry.util.IdGenerator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 记录启动过程中各方法的开始、结束时间 (SystemClock.elapsedRealtime)。
 * 同一方法只记第一次，之后的调用 (如再次获得焦点) 不改变启动数据。
 */
public class StartUpTimeRecorder {
    private static final String KEY_LAUNCHED_VERSION = "startUpLaunchedVersion";
    private static final StartUpTimeRecorder instance = new StartUpTimeRecorder();

    private long attachTime;
    private final Map<String, long[]> methods = new LinkedHashMap<>();

    public static StartUpTimeRecorder getInstance() {
        return instance;
    }

    /**
     * @param time Application.attachBaseContext 开始时的 SystemClock.elapsedRealtime()
     */
    public synchronized void markAttachBaseContext(String className, String methodName, long time) {
        attachTime = time;
        methods.put(className + "#" + methodName, new long[]{time, 0});
    }

    public synchronized void recordMethodStart(String className, String methodName) {
        String key = className + "#" + methodName;
        if (!methods.containsKey(key)) {
            methods.put(key, new long[]{SystemClock.elapsedRealtime(), 0});
        }
    }

    public synchronized void recordMethodEnd(String className, String methodName) {
        long[] times = methods.get(className + "#" + methodName);
        if (times != null && times[1] == 0) {
            times[1] = SystemClock.elapsedRealtime();
        }
    }

    /**
     * 本版本是否第一次启动
     */
    public int getState() {
        return SpHelper.readInt(KEY_LAUNCHED_VERSION, -1) == versionCode()
                ? StartUpState.NORMAL_LAUNCH : StartUpState.FIRST_LAUNCH;
    }

    /**
     * 记下本版本已启动过
     */
    public void resetState() {
        SpHelper.writeInt(KEY_LAUNCHED_VERSION, versionCode());
    }

    /**
     * 启动耗时：从 attachBaseContext (未记录时取第一个方法的开始) 到最后一个方法结束；
     * 还没有结束的方法时返回 null
     */
    synchronized JSONObject toJson() throws JSONException {
        long begin = attachTime;
        long end = 0;
        JSONArray methodArray = new JSONArray();
        for (Map.Entry<String, long[]> entry : methods.entrySet()) {
            long[] times = entry.getValue();
            if (begin == 0 || times[0] < begin) {
                begin = times[0];
            }
            end = Math.max(end, times[1]);
            if (times[1] > 0) {
                methodArray.put(new JSONObject().put("method", entry.getKey()).put("cost", times[1] - times[0]));
            }
        }
        if (end == 0) {
            return null;
        }
        return new JSONObject()
                .put("dataType", Configuration.DATA_TYPE_START_UP)
                .put("launchId", IdGenerator.getLaunchId())
                .put("occurTime", System.currentTimeMillis())
                .put("state", StartUpState.state)
                .put("startUpTime", end - begin)
                .put("methods", methodArray);
    }

    private static int versionCode() {
        try {
            PackageInfo info = Sentry.getApplication().getPackageManager()
                    .getPackageInfo(Sentry.getApplication().getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
