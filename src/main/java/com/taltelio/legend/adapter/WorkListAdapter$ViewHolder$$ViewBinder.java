/*
 * Fills the seven view fields of a WorkListAdapter.ViewHolder from its row layout and clears them
 * again. bind looks up each id in source through the Finder, which throws when the view is absent,
 * and casts it to the field's type. unbind nulls the same fields, so bind must run before the
 * holder is used.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltelio.legend.R;

public class WorkListAdapter$ViewHolder$$ViewBinder<T extends WorkListAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, T target, Object source) {
        // The quoted field description is used only in the error message raised when the view is
        // missing or has the wrong type.
        target.licensePlate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.licensePlate, "field 'licensePlate'"), 2131428314, "field 'licensePlate'");
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), 2131428317, "field 'name'");
        target.status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.status, "field 'status'"), 2131428315, "field 'status'");
        target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), 2131428316, "field 'time'");
        target.dealWith = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.dealWith, "field 'dealWith'"), 2131428312, "field 'dealWith'");
        target.dealWithIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.dealWithIcon, "field 'dealWithIcon'"), 2131428313, "field 'dealWithIcon'");
        target.workItemLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.workItemLayout, "field 'workItemLayout'"), 2131428311, "field 'workItemLayout'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the row's views be released while the holder object itself
        // lives on.
        target.licensePlate = null;
        target.name = null;
        target.status = null;
        target.time = null;
        target.dealWith = null;
        target.dealWithIcon = null;
        target.workItemLayout = null;
    }
}
