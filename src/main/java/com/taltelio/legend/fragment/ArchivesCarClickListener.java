package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ArchivesCarFragment's refresh button, as its binder attaches it: calls the fragment's clickListener.
 */
class ArchivesCarClickListener extends DebouncingOnClickListener {

    private final ArchivesCarFragment$$ViewBinder<?> binder;
    private final ArchivesCarFragment target;

    ArchivesCarClickListener(ArchivesCarFragment$$ViewBinder<?> binder, ArchivesCarFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickListener(v);
    }
}
