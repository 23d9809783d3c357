package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.interfaces.SimpleListViewImpl;

/**
 * Presenter of a screen that shows one paged list (the ListViewFragment screens). The list asks for
 * a page with loadData, pages counting from 1; each subclass requests that page and hands its items
 * to the view, or tells the view that the load failed.
 */
public abstract class SimpleListViewPresenter extends BasePresenter<SimpleListViewImpl> {

    public SimpleListViewPresenter(SimpleListViewImpl view) {
        super(view);
    }

    /**
     * Sets the list up, which then asks for its first page: subclasses read their extras before
     * calling this.
     */
    @Override
    public void start(Bundle savedInstanceState) {
        mView.afterViews(savedInstanceState);
    }

    public abstract void loadData(int page);
}
