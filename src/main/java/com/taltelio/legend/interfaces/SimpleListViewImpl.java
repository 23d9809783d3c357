package com.taltelio.legend.interfaces;

import android.os.Bundle;

import com.taltelio.legend.base.BaseView;

import java.util.List;

/**
 * A screen showing one paged list. The list presenters hand it each loaded page, or tell it that
 * loading failed, under several names; all of them come to onDataReceived, a failure as null.
 */
public interface SimpleListViewImpl extends BaseView {

    /** Builds the list and asks for page 1; the list presenter's start calls it. */
    void afterViews(Bundle savedInstanceState);

    /** One page of items, or null when the load failed. */
    void onDataReceived(List data);

    default void onLoadData(List data) {
        onDataReceived(data);
    }

    default void onLoadSuccess(List data) {
        onDataReceived(data);
    }

    default void onDataLoaded(List data) {
        onDataReceived(data);
    }

    default void showList(List data) {
        onDataReceived(data);
    }

    default void showListData(List data) {
        onDataReceived(data);
    }

    default void onLoadError() {
        onDataReceived(null);
    }

    default void onLoadFailed() {
        onDataReceived(null);
    }

    default void showError() {
        onDataReceived(null);
    }
}
