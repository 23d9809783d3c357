package com.taltelio.legend.base;

/**
 * What every screen shows while its presenter works: a progress indicator.
 */
public interface BaseView {
    void showProgress();

    void dismiss();
}
