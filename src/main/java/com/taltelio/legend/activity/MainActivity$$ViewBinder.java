/*
 * Connects MainActivity's annotated fields to their views. bind looks up each required view in
 * source by id, casts it to the field's type and stores it on the target, and unbind clears those
 * references. Only the activity button gets a listener, which sends its clicks to
 * MainActivity.onClick.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // every id bound here must exist in the activity's layout.
        t.mMainTabTop = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.main_tab_top, "field 'mMainTabTop'"), R.id.main_tab_top, "field 'mMainTabTop'");
        t.mMainTabJoint = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.main_tab_joint, "field 'mMainTabJoint'"), R.id.main_tab_joint, "field 'mMainTabJoint'");
        t.mMainTabLegend = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.main_tab_legend, "field 'mMainTabLegend'"), R.id.main_tab_legend, "field 'mMainTabLegend'");
        t.mMainTabKnow = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.main_tab_know, "field 'mMainTabKnow'"), R.id.main_tab_know, "field 'mMainTabKnow'");
        t.mMainTabProfileCenter = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.main_tab_profile_center, "field 'mMainTabProfileCenter'"), R.id.main_tab_profile_center, "field 'mMainTabProfileCenter'");
        t.mTabGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.tab_group, "field 'mTabGroup'"), R.id.tab_group, "field 'mTabGroup'");
        View view = (View) finder.findRequiredView(source, R.id.main_activity_btn, "field 'mMainActivityBtn' and method 'onClick'");
        t.mMainActivityBtn = (ImageView) finder.castView(view, R.id.main_activity_btn, "field 'mMainActivityBtn'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
        // they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T t) {
        // Nulls every bound field so the activity no longer holds its views after unbinding.
        t.mMainTabTop = null;
        t.mMainTabJoint = null;
        t.mMainTabLegend = null;
        t.mMainTabKnow = null;
        t.mMainTabProfileCenter = null;
        t.mTabGroup = null;
        t.mMainActivityBtn = null;
    }
}
