package com.taltelio.legend.interfaces;

/**
 * What a screen hosting WebViewUtil hears about its page. Screens name the same events
 * differently, so each event's names lead to one another and a screen overrides the one it knows.
 */
public interface WebViewActionListener {

    /** A page started or finished loading. */
    default void onPageLoadStateChanged() {
        onPageFinished();
    }

    default void onPageFinished() {
    }

    default void onWebViewClosed() {
    }

    default void onProgressChanged(int progress) {
        onLoadProgress(progress);
    }

    default void onLoadProgress(int progress) {
    }

    default void onTitleReceived(String title) {
        onPageTitle(title);
    }

    default void onPageTitle(String title) {
    }

    /** The page asks for its progress bar in this colour. */
    default void setProgressBarColor(String color) {
    }
}
