package com.taltelio.legend.callback;

/**
 * What a screen hears while its web page loads.
 */
public interface WebProgressCallback {
    void onPageStarted();

    void onProgressChanged(int progress);
}
