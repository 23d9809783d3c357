/*
 * Records activity lifecycle events as internal log lines through a StrategyLogReporter. One
 * shared instance is registered as the app's lifecycle callback. Each callback checks the
 * reporter's matching strategy flag and, when it is on, passes a short text to logInternal: the
 * activity description followed by a marker such as "[pause]". It also keeps the class names of
 * the last created and last resumed activity, which the reporter reads when it builds each report.
 * Nothing is logged until setReporter has been called, because every callback skips reporting
 * while the reporter is null.
 */
package com.weltetia.sdk.oklog.reporter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLogger implements Application.ActivityLifecycleCallbacks {

    private StrategyLogReporter reporter;
    private String createdActivityName;
    private String resumedActivityName;

    /**
     * Holder idiom: the instance is built the first time getInstance touches this class, and class
     * loading makes that happen only once.
     */
    private static class InstanceHolder {
        private static ActivityLogger instance = new ActivityLogger();
    }

    public static ActivityLogger getInstance() {
        return InstanceHolder.instance;
    }

    private ActivityLogger() {
    }

    /**
     * Returns the activity's toString() text with two package prefixes removed to shorten it, or
     * an empty string for null.
     */
    private String describeActivity(Activity activity) {
        String name = "";
        if (null != activity) {
            name = activity.toString();
            name = name.replace("com.weltetia.app.mall.", "");
            name = name.replace("com.jd.lib.", "");
        }
        return name;
    }

    public void setReporter(StrategyLogReporter reporter) {
        this.reporter = reporter;
    }

    String getCreatedActivityName() {
        return createdActivityName;
    }

    String getResumedActivityName() {
        return resumedActivityName;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Stored before the reporter check, so the name is tracked even when create logging is
        // off.
        createdActivityName = activity.getClass().getName();

        if (null != reporter && reporter.getStrategyParam().create) {
            StringBuilder builder = new StringBuilder();
            Intent intent = activity.getIntent();
            if (null != intent) {
                Bundle bun = intent.getExtras();
                if (bun != null) {
                    // Extras are joined in keySet order as key=>value pairs, each followed by a
                    // comma; extras id=5 and src=home give "id=>5,src=home," and the trailing
                    // comma is then cut.
                    for (String key : bun.keySet()) {
                        builder.append(key).append("=>").append(bun.get(key)).append(",");
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                }
            }
            // An empty builder adds nothing; otherwise the pairs are wrapped as "( id=>5,src=home
            // )" after "[create]".
            reporter.logInternal(describeActivity(activity) + "[create]" + (builder.length() == 0 ? "" : "( " + builder + " )"));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (null != reporter && reporter.getStrategyParam().destroy) {
            reporter.logInternal(describeActivity(activity) + "[destroy]");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (null != reporter && reporter.getStrategyParam().pause) {
            reporter.logInternal(describeActivity(activity) + "[pause]");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivityName = activity.getClass().getName();
        if (null != reporter && reporter.getStrategyParam().resume) {
            reporter.logInternal(describeActivity(activity) + "[resume]");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (null != reporter && reporter.getStrategyParam().sIS) {
            reporter.logInternal(describeActivity(activity) + "[saveState]");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (null != reporter && reporter.getStrategyParam().start) {
            reporter.logInternal(describeActivity(activity) + "[start]");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (null != reporter && reporter.getStrategyParam().stop) {
            reporter.logInternal(describeActivity(activity) + "[stop]");
        }
    }
}
