package com.weltetia.common.jdreactFramework;

/**
 * A callback into JS that native code can answer, with any number of arguments.
 */
public interface JDCallback {
    void invoke(Object... args);
}
