/*
 * Strategy for the start-up feature that also forwards each strategy change to the StartUpUploader
 * singleton.
 */
package com.jd.sentry.strategy;

import com.jd.sentry.Configuration;
import com.jd.sentry.performance.startup.StartUpUploader;

public class StartUpStrategy extends BaseStrategy {

    public StartUpStrategy() {
        super(Configuration.DATA_TYPE_START_UP);
    }

    @Override
    public void notifyStrategyChange() {
        // Marks the entity stale first, so the uploader reads the new strategy if it queries this
        // strategy while handling the notice.
        super.notifyStrategyChange();
        // 策略变化时通知StartUpUploader
        StartUpUploader.getInstance().onStrategyChange();
    }
}
