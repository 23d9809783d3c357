package com.weltetia.sdk.oklog.provider;

import com.weltetia.sdk.oklog.engine.LogEngine;

/**
 * Hands OKLogConfig the engine that its logs go through.
 */
public interface LogProvider {
    LogEngine getEngine();
}
