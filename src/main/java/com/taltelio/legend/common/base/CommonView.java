package com.taltelio.legend.common.base;

/**
 * What every Kotlin-layer screen shows while its presenter works: a progress indicator.
 */
public interface CommonView {
    void showProgress();

    void dismissProgress();
}
