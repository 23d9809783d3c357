package com.taltelio.legend.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * OrderListActivity's clear button, as its binder attaches it: calls the screen's onClick.
 */
class ClearClickListener extends DebouncingOnClickListener {

    private final OrderListActivity$$ViewBinder<?> binder;
    private final OrderListActivity target;

    ClearClickListener(OrderListActivity$$ViewBinder<?> binder, OrderListActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick();
    }
}
