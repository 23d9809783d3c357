/*
 * Base reporter whose defaults do nothing: report drops the data, the feature is off, every
 * priority passes, and no extra data is supplied.
 */
package com.weltetia.sdk.oklog.reporter;

import java.util.HashMap;

public abstract class AbsLogReporter {

    public void report(HashMap<String, Object> data) {

    }

    public boolean isFeatureEnable() {
        return false;
    }

    public boolean isReportable(int priority) {
        return true;
    }

    public HashMap<String, Object> getAdditionalData() {
        return null;
    }

}
