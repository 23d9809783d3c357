/*
 * Holds the reporting SDK's settings as static fields with built-in defaults. Most setters update
 * the field and persist the value through SettingsStore. Getters either read the persisted value
 * with the field as fallback, or return the field as last loaded. init records the application
 * context and log file path. loadConfig copies persisted values into the fields, applies a
 * memory-based cap and fills the interval table that the getG2Times family falls back on. Paths
 * and keys derived from the package name are computed on first use and cached.
 */
package com.qihoo.sdk.report.payload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.control.ReportFlags;

import java.io.File;
import java.util.HashMap;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

public class ReportConfig {

    /**
     * Reads the persisted value on each call, falling back to the value last set in this process
     * or the built-in default.
     */
    public static ReportFlags getLimitItems(Context context) {
        return new ReportFlags(SettingsStore.getLong(context, "LimitItems", limitItems));
    }

    public static void setLimitItems(Context context, long limit) {
        limitItems = limit;
        new ReportFlags(limit);

        SettingsStore.putLong(context, "LimitItems", limitItems);
        CommonUtil2.logDebug("GlobalConfig", "LimitItems:" + limitItems);
    }

    /**
     * Returns the cached field without reading storage; loadConfig is what copies the persisted
     * value into it.
     */
    public static long getFeedback(Context context) {
        return feedback;
    }

    public static void setFeedback(Context context, long feedbackNew) {
        feedback = feedbackNew;
        SettingsStore.putLong(context, "Feedback", feedback);
    }

    public static String getCacheInfo() {
        return cacheInfo;
    }

    public static int sdkMode = 0;

    /**
     * The getter and setter share the key "ReportPortocol"; changing its spelling in one place
     * would lose the stored value.
     */
    public static long getReportProtocol(Context context) {
        return SettingsStore.getLong(context, "ReportPortocol", reportProtocol);
    }

    public static void setReportProtocol(Context context, long reportType) {
        reportProtocol = reportType;
        SettingsStore.putLong(context, "ReportPortocol", reportProtocol);
    }

    public static long getPackageMaxSize(Context context) {
        return SettingsStore.getLong(context, "PackageMaxSize", packageMaxSize);
    }

    /**
     * Returns the value last loaded or set, without reading storage.
     */
    public static long getPackageMaxSizeCached() {
        return packageMaxSize;
    }

    public static void setPackageMaxSize(Context context, long packageMaxSizeNew) {
        packageMaxSize = packageMaxSizeNew;
        SettingsStore.putLong(context, "PackageMaxSize", packageMaxSize);
    }

    public static long getMinStorageSize(Context context) {
        return SettingsStore.getLong(context, "MinStorageSize", minStorageSize);
    }

    public static long getMinStorageSizeCached() {
        return minStorageSize;
    }

    public static void setMinStorageSize(Context context, long minStorageSizeNew) {
        minStorageSize = minStorageSizeNew;
        SettingsStore.putLong(context, "MinStorageSize", minStorageSize);
    }

    public static long getMaxBackupSize(Context context) {
        return SettingsStore.getLong(context, "MaxBackupSize", maxBackupSize);
    }

    public static long getMaxBackupSizeCached() {
        return maxBackupSize;
    }

    public static void setMaxBackupSize(Context context, long maxBackupSizeNew) {
        maxBackupSize = maxBackupSizeNew;
        SettingsStore.putLong(context, "MaxBackupSize", maxBackupSize);
    }

    /**
     * Stores the count as text in a file named by the package key under the persistence path.
     */
    public static void saveTryTimes(Context context, long tryTimes) {
        KeyValueStore
                .writeFile(ReportConfig.getBasePath(context) + ReportConfig.getPackageKey(context), "" + tryTimes);
    }

    /**
     * Defaults to 1 when the file is missing, empty or does not parse as a long; for stored text
     * "3" it returns 3.
     */
    public static long getTryTimes(Context context) {
        long tryTimes = 1;
        String str = KeyValueStore.readFile(ReportConfig
                .getBasePath(context) + ReportConfig.getPackageKey(context), 20);
        if (str != null && str.length() > 0) {
            try {
                tryTimes = Long.parseLong(str);
            } catch (Exception ex) {
                return 1;
            }
        }
        CommonUtil2.logDebug("TTimes", "" + tryTimes);

        return tryTimes;
    }

    public static void setMaxExceptionCount(Context context, long maxExceptionCountNew) {
        maxExceptionCount = maxExceptionCountNew;
        SettingsStore.putLong(context, "MaxExceptionCount", maxExceptionCount);
    }

    public static long getReportTimerMaxTime(Context context) {
        return ValueCache.getLong(context, "ReportTimerMaxTime", reportTimerMaxTime);
    }

    public static void setReportTimerMaxTime(Context context, long reportTimerMaxTimeNew) {
        reportTimerMaxTime = reportTimerMaxTimeNew;
        SettingsStore.putLong(context, "ReportTimerMaxTime", reportTimerMaxTime);
    }

    public static void setSessionMillis(Context context, long millis) {
        sessionMillis = millis;
        SettingsStore.putLong(context, "ContinueSessionMillis", millis);
    }

    public static Context getAppContext() {
        return appContext;
    }

    private static String lastVersion = "";

    public static String getLastVersion() {
        return lastVersion;
    }

    private static String channel = "";

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String c) {
        channel = c;
    }

    private static String logFilePath = "";

    public static String getLogFilePath() {
        return logFilePath;
    }

    private static String packageKey = "";

    /**
     * The key is the package name, UTF-8 encoded and then Base64 encoded without line breaks,
     * computed once and cached in a static.
     */
    protected static String getPackageKey(Context context) {
        if (packageKey.length() == 0) {
            packageKey = CommonUtil2.fromUtf8Bytes(Base64.encode(CommonUtil2.toUtf8Bytes(context.getPackageName()), Base64.NO_WRAP));
        }
        return packageKey;
    }

    private static String lockDirPath = "";

    /**
     * Builds <files path>lock/<package key>.<name>.lock, so the name "report" gives
     * ".../lock/<key>.report.lock", and creates the empty file if absent. The directory prefix is
     * cached after the first call; mkdir creates only the lock directory itself, so the files path
     * must already exist.
     */
    public static String getLockFilePath(Context context, String name) {
        if (lockDirPath.length() == 0) {
            lockDirPath = KeyValueStore.getFilesPath(context) + "lock/" + CommonUtil2.fromUtf8Bytes(Base64.encode(CommonUtil2.toUtf8Bytes(context.getPackageName()), Base64.NO_WRAP));
            File dir = new File(KeyValueStore.getFilesPath(context) + "lock/");
            if (!dir.exists()) {
                dir.mkdir();
            }
        }

        String lockPath = lockDirPath + "." + name + ".lock";

        File file = new File(lockPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception ex) {
                CommonUtil2.logError("GlobalConfig", "", ex);
            }
        }
        return lockPath;
    }

    private static String basePath = "";

    /**
     * Cached after the first call, so later calls ignore the context passed in.
     */
    protected static String getBasePath(Context context) {
        if (basePath.length() == 0) {
            basePath = KeyValueStore.getPersistencePath(context);
        }
        return basePath;
    }

    /**
     * On first use a random UUID with its hyphens removed, 32 hex characters, is written to
     * dcsdid.dat and reused afterwards; any exception yields an empty string.
     */
    public static String getDcsdId(Context context) {
        try {
            String path = getBasePath(context) + "dcsdid.dat";
            String id = KeyValueStore.readFile(path, 50);
            if (id == null || id.length() == 0) {
                // 首次使用时生成并保存
                id = UUID.randomUUID().toString().replace("-", "");
                KeyValueStore.writeFile(path, id);
            }
            return id;
        } catch (Exception ex) {
            return "";
        }
    }

    public static void setReportToSleepTimes(Context context, long times) {
        reportToSleepTimes = times;
        SettingsStore.putLong(context, "reportToSleepTimes", times);
    }

    public static long getReportToSleepTimes(Context context) {
        return SettingsStore.getLong(context, "reportToSleepTimes", reportToSleepTimes);
    }

    /**
     * 获取时区(单位:小时)
     *
     * @return 时区(小时)
     */
    public static float getTimezoneOffset() {
        float offset;
        TimeZone tz = TimeZone.getDefault();
        // Converts the raw offset from milliseconds to hours: 28800000 ms gives 8.0 and 19800000
        // ms gives 5.5. The raw offset leaves out daylight saving time.
        offset = tz.getRawOffset() / 60.0f / 60 / 1000;
        return offset;
    }
    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so a shorter-lived context is
        // not held in the static.
        appContext = context.getApplicationContext();

        try {
            KeyValueStore.makeDirs(KeyValueStore.joinPath(KeyValueStore.getStorageDir(context), "360Log"));
            // The log file sits in the log directory created above and is named after the app key,
            // as <appKey>.txt.
            logFilePath = KeyValueStore.joinPath(KeyValueStore.getStorageDir(context), "360Log/" + CommonUtil2.getAppKey(context) + ".txt");
        } catch (Exception ex) {
            CommonUtil2.logError("GlobalConfig", "", ex);
        }
    }
    public static void loadConfig(Context context) {
        // The contains check makes repeated calls append the "?p=" app key parameter only once.
        if (!updateUrl.contains("?")) {
            updateUrl += "?p=" + CommonUtil2.getAppKey(context);
        }
        if (TextUtils.isEmpty(ReportConfig.channel)) {
            channel = CommonUtil2.getVersionName(context);
        }
        // Read after channel gets its default, so an unsaved LastVersion falls back to the version
        // name.
        ReportConfig.lastVersion = SettingsStore.getString(context, "LastVersion", ReportConfig.channel);
        minStorageSize = ReportConfig.getMinStorageSize(context);
        maxBackupSize = ReportConfig.getMaxBackupSize(context);
        long maxMemorySize = CommonUtil2.getAvailMemory(context);
        // When the reported available memory is below 104857600, the in-memory backup cap is
        // lowered to 102400 if higher; the persisted value is left unchanged.
        if (maxMemorySize < 104857600) {
            if (maxBackupSize > 102400) {
                maxBackupSize = 102400;
            }
        }
        packageMaxSize = ReportConfig.getPackageMaxSize(context);

        feedback = SettingsStore.getLong(context, "Feedback", feedback);
        timeIntervalConfig = SettingsStore.getLong(context, "timeInterval_Config", timeIntervalConfig);

        // 读取需要使用的动态时间间隔
        loadTimesConfig(context);

        // cacheInfo is filled only when config flag 8 is clear and the feedback value passes the
        // isBitSet check for 4; otherwise it stays null.
        if (!QHConfig.isFlagSet(8)) {
            if (CommonUtil2.isBitSet(ReportConfig.getFeedback(context), 4)) {
                cacheInfo = CommonUtil2.getInstalledPackagesHash(context);
            }
        }
    }
    public static void setTimeIntervalConfig(Context context, long timeInterval) {
        timeIntervalConfig = timeInterval;
        SettingsStore.putLong(context, "timeInterval_Config", timeIntervalConfig);
    }
    /**
     * Returns the cached field; the persisted value is only copied in by loadConfig.
     */
    public static long getTimeInterval(Context context) {
        return timeIntervalConfig;
    }
    public static void setTimeIntervalBg(Context context, long timeInterval) {
        SettingsStore.putLong(context, "timeInterval_BG", timeInterval);
    }
    /**
     * Fills timesMap from the QH_SDK_TIMES preferences: the L1 keys default to 86400, and the L5
     * keys to 600, 300, 180 and 30 for G2, G3, G4 and W. A failure is logged and, when the
     * feedback value passes the isBitSet check for 2, also reported through QHStatAgent.onError.
     */
    private static void loadTimesConfig(Context context) {
        try {
            timesMap.put("G2L1", SettingsStore.getPrefLong("QH_SDK_TIMES", context,
                    "G2L1", 86400));
            timesMap.put("G3L1", SettingsStore.getPrefLong("QH_SDK_TIMES", context,
                    "G3L1", 86400));
            timesMap.put("G4L1", SettingsStore.getPrefLong("QH_SDK_TIMES", context,
                    "G4L1", 86400));
            timesMap.put("WL1", SettingsStore.getPrefLong("QH_SDK_TIMES", context,
                    "WL1", 86400));

            timesMap.put("G2L5", SettingsStore.getPrefLong("QH_SDK_TIMES", context,
                    "G2L5", 600));
            timesMap.put("G3L5", SettingsStore.getPrefLong("QH_SDK_TIMES", context,
                    "G3L5", 300));
            timesMap.put("G4L5", SettingsStore.getPrefLong("QH_SDK_TIMES", context,
                    "G4L5", 180));
            timesMap.put("WL5", SettingsStore.getPrefLong("QH_SDK_TIMES", context,
                    "WL5", 30));
        } catch (Exception ex) {
            if (CommonUtil2.isBitSet(getFeedback(context), 2)) { // 上传错误日志
                QHStatAgent.onError(context, CommonUtil2.getStackTraceString(ex), "dcsdk");
            }

            CommonUtil2.logError("GlobalConfig", "", ex);
        }
    }
    /**
     * The key is the prefix plus the level's enum name, so a level named L5 gives "G2L5". The
     * persisted value wins, then the timesMap entry loaded by loadConfig, then 600.
     */
    public static long getG2Times(Context context, QHStatAgent.DataUploadLevel level) {
        String name = "G2" + level.name();
        return SettingsStore.getPrefLong("QH_SDK_TIMES", context, name, getTimesOrDefault(name, 600));
    }
    public static long getG3Times(Context context, QHStatAgent.DataUploadLevel level) {
        String name = "G3" + level.name();
        return SettingsStore.getPrefLong("QH_SDK_TIMES", context, name, getTimesOrDefault(name, 300));
    }
    public static long getG4Times(Context context, QHStatAgent.DataUploadLevel level) {
        String name = "G4" + level.name();
        return SettingsStore.getPrefLong("QH_SDK_TIMES", context, name, getTimesOrDefault(name, 180));
    }
    public static long getWTimes(Context context, QHStatAgent.DataUploadLevel level) {
        String name = "W" + level.name();
        return SettingsStore.getPrefLong("QH_SDK_TIMES", context, name, getTimesOrDefault(name, 30));
    }
    /**
     * Unboxes the stored Long; names absent from the map get the default.
     */
    private static long getTimesOrDefault(String name, long defaultValue) {
        if (timesMap.containsKey(name)) {
            return (long) (timesMap.get(name));
        }
        return defaultValue;
    }
    /**
     * Updates the in-memory table and the stored preference together, so both lookups in the
     * getters agree.
     */
    public static void saveTimesValue(Context context, String name, long time) {
        timesMap.put(name, time);
        SettingsStore.putPrefLong("QH_SDK_TIMES", context, name, time);

        CommonUtil2.logDebug("GlobalConfig", name + ":" + time);
    }

    public static void setM2Value(Context context, String m2) {
        ValueCache.putString("QH_SDK_M2", context, "M2", m2);
        CommonUtil2.logDebug("GlobalConfig", "SetM2=" + m2);
    }

    public static String getM2(Context context) {
        return ValueCache.getString("QH_SDK_M2", context, "M2", "");
    }

    /**
     * Draws only when the configured percentage differs from the stored one, so an unchanged value
     * keeps its earlier result. A value of 0 or less always misses. Otherwise a draw t in 0..99
     * hits when t < samplingTemp, so 30 hits for 0..29, about 30%, and 100 or more always hits. A
     * hit is stored as -1 and a miss as -2.
     */
    public static void updateSampling(Context context, String name, long samplingTemp) {
        if (samplingTemp != SettingsStore.getLong(context, "Sampling_" + name, -1L)) {
            CommonUtil2.logDebug("GlobalConfig", name + "的采样比例设置为：" + samplingTemp);

            SettingsStore.putLong(context, "Sampling_" + name, samplingTemp);

            if (samplingTemp <= 0) {
                SettingsStore.putLong(context, "SamplingResult_" + name, -2L);
            } else {
                int t = new Random().nextInt(100);
                CommonUtil2.logDebug("GlobalConfig", name + "的采样抽签值为：" + t);

                if (t < samplingTemp) {
                    SettingsStore.putLong(context, "SamplingResult_" + name, -1L);
                } else {
                    SettingsStore.putLong(context, "SamplingResult_" + name, -2L);
                }
            }
        }
    }

    /**
     * A name never sampled has no stored result and defaults to -1, so it counts as a hit.
     */
    public static boolean isSamplingHit(Context context, String name) {
        long samplingResult = SettingsStore.getLong(context, "SamplingResult_" + name, -1L);
        return samplingResult == -1;
    }

    private static Context appContext;

    public static String reportUrl = "http://stats.example/pstat/plog.php";
    public static String updateUrl = "http://stats.example/update/update.php";
    public static String akUrl = "http://sdk.stats.example/ak/";

    private static String cacheInfo;
    private static long packageMaxSize = 5120;

    private static long reportProtocol = 1234;

    private static long feedback = 16; // 默认值

    public static String persistenceDir = "360/sdk/persistence/";

    private static long maxBackupSize = 2 * 1024 * 1024;   // 缓存保留最多为2MB
    private static long minStorageSize = 50 * 1024 * 1024; // 保留至少50MB的磁盘空间

    private static long timeIntervalConfig = 24; // 上传策略配置时间间隔

    /**
     * Maps an interval name such as "G2L5" to a Long, shared by loadTimesConfig, saveTimesValue
     * and the getter fallbacks.
     */
    private static HashMap timesMap = new HashMap();

    private static long reportToSleepTimes = 1; // 连报多少次就报一次存放到sleep里面的数据

    private static long maxExceptionCount = 100; // 异常最大统计条数

    private static long reportTimerMaxTime = 30;

    private static long limitItems = 204151;

    private static long sessionMillis = 30 * 1000;

    static {
        // 用默认的LimitItems初始化ReportFlags
        new ReportFlags(204151L);
    }
}
