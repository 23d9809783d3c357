/*
 * Supplies one log engine: the constructor builds a DefaultLogEngine with a LogWriter attached,
 * and getEngine returns that same instance on every call.
 */
package com.weltetia.sdk.oklog.provider;

import com.weltetia.sdk.oklog.engine.DefaultLogEngine;
import com.weltetia.sdk.oklog.engine.LogEngine;
import com.weltetia.sdk.oklog.engine.LogWriter;

/**
 * 输出引擎生产器
 */
public class EngineProvider implements LogProvider {

    private LogEngine engine;

    public EngineProvider() {
        engine = new DefaultLogEngine();
        // 添加日志输出
        engine.addWriter(new LogWriter());
    }

    @Override
    public LogEngine getEngine() {
        return engine;
    }

}
