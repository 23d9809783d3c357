/*
 * Turns activity lifecycle messages into structured reports for ReportSdk, gated by a remotely
 * supplied LogStrategy. Construction wires everything: it creates the strategy, subscribes it to
 * strategy changes, hands itself to the shared ActivityLogger and registers that logger on
 * OKLogConfig.CXT, so that context must be set first. ActivityLogger then calls logInternal, which
 * builds a map from getAdditionalData plus the event fields and passes it to report. Report
 * serializes the map to JSON and sends it with data type "7". Both logInternal and report do
 * nothing until ready is set at the end of init.
 */
package com.weltetia.sdk.oklog.reporter;

import android.content.Context;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.oklog.OKLogConfig;
import com.weltetia.sdk.oklog.strategy.LogStrategy;
import com.weltetia.sdk.oklog.strategy.LogStrategyParam;

import java.util.HashMap;

import org.json.JSONObject;

public class StrategyLogReporter extends AbsLogReporter {

    private String processName;
    private boolean ready;
    private LogStrategy strategy;
    private final String dataType = "7";

    public StrategyLogReporter() {
        init();
    }

    /**
     * Shared by all instances: the package name from the first context is read once and reused.
     */
    private static String cachedProcessName;

    private static String getProcessName(Context context) {
        if (cachedProcessName != null)
            return cachedProcessName;
        cachedProcessName = readPackageName(context);
        return cachedProcessName;
    }

    private static String readPackageName(Context context) {
        if (null != context) {
            return context.getPackageName();
        } else {
            return "";
        }
    }

    private void init() {
        strategy = new LogStrategy();
        ReportSdk.getInstance().registerStrategyChangeListener(strategy);
        ActivityLogger logger = ActivityLogger.getInstance();
        logger.setReporter(this);
        OKLogConfig.CXT.registerActivityLifecycleCallbacks(logger);
        processName = getProcessName(OKLogConfig.CXT);
        ready = true;
    }

    private String getRuntime() {
        // Milliseconds since OKLogConfig.START_STAMP as text; with a start of 1000 and a current
        // time of 4500 it yields "3500".
        return String.valueOf(System.currentTimeMillis() - OKLogConfig.START_STAMP);
    }

    private String getCurrentPage() {
        return ActivityLogger.getInstance().getResumedActivityName();
    }

    public LogStrategyParam getStrategyParam() {
        return null == strategy ? new LogStrategyParam() : strategy.getStrategyParam();
    }

    void logInternal(String msg) {
        if (!ready) return;
        // getAdditionalData builds a fresh map on every call, so adding event fields here never
        // touches another report's data.
        HashMap<String, Object> data = this.getAdditionalData();
        data.put("occurTime", System.currentTimeMillis());
        data.put("excType", "");
        data.put("excMethodStack", "");
        String createdActivityName = ActivityLogger.getInstance().getCreatedActivityName();
        // className is the last created activity, while currentPage from getAdditionalData is the
        // last resumed one.
        data.put("className", createdActivityName);
        data.put("logMsg", msg);
        data.put("logLevel", "INNER");
        data.put("logTag", "ALC");
        this.report(data);
    }

    @Override
    public HashMap<String, Object> getAdditionalData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("runtime", getRuntime());
        data.put("currentPage", getCurrentPage());
        data.put("process", processName);
        data.put("dataType", dataType);
        return data;
    }

    @Override
    public boolean isFeatureEnable() {
        return ready && strategy.isStrategyEnabled();
    }

    @Override
    public boolean isReportable(int priority) {
        if (strategy.getStrategyParam() != null) {
            return strategy.getStrategyParam().isReportable(priority);
        }
        return super.isReportable(priority);
    }

    @Override
    public void report(HashMap<String, Object> data) {
        if (!ready) return;
        JSONObject jsonObj = new JSONObject(data);
        if (OKLog.LOGGER.isEnableLog()) {
            OKLog.LOGGER.i("report log " + jsonObj.toString());
        }
        ReportSdk.getInstance().report(jsonObj, "2.0.1",dataType);
    }

}
