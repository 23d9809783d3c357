/*
 * Strategy for the app-foreground feature, using only inherited behaviour.
 */
package com.jd.sentry.strategy;

import com.jd.sentry.Configuration;

public class AppForegroundStrategy extends BaseStrategy {
    public AppForegroundStrategy() {
        super(Configuration.ITEM_APP_FOREGROUD);
    }
}
