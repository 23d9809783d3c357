/*
 * Binds the tab strip and view pager of the to-do list screen by id and releases them on unbind; a
 * missing view fails at bind time.
 */
package com.taltelio.legend.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import com.taltelio.legend.R;

public class TodoListActivity$$ViewBinder<T extends com.taltelio.legend.activity.TodoListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab, "field 'mTabView'");
        target.mTabView = finder.castView(view, R.id.tab, "field 'mTabView'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    }

    /**
     * Nulls both fields so the activity no longer references the detached views.
     */
    @Override
    public void unbind(T target) {
        target.mTabView = null;
        target.mViewPager = null;
    }
}
