/*
 * Binds the live-camera screen's views into the activity's fields and routes clicks to its single
 * onClick(View) handler; unbind drops the field references again. bind looks up each required view
 * in source, casts it where the field type needs it, and gives each clickable one a debounced
 * listener. That listener forwards the clicked view so the activity can switch on its id. The
 * toolbar's right view gets a listener only, with no field.
 */
package com.taltelio.legend.camera360.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordarex.lib.videoplayer.R;

public class LiveCameraActivity$$ViewBinder<T extends LiveCameraActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call fails with an exception naming the field or method in its last
     * string when the id is absent, so the layout must contain every id looked up here.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.toolBar = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.mFl = finder.castView(finder.findRequiredView(source, R.id.fl, "field 'mFl'"), R.id.fl, "field 'mFl'");
        target.mLoadingPb = finder.findRequiredView(source, R.id.loading, "field 'mLoadingPb'");
        target.tvProgressHint = finder.castView(finder.findRequiredView(source, R.id.tvProgressHint, "field 'tvProgressHint'"), R.id.tvProgressHint, "field 'tvProgressHint'");
        // For views that are both fields and click targets, the same View is cast for the field
        // and then given the listener, so the lookup happens once.
        view = finder.findRequiredView(source, R.id.ivRetry, "field 'mRetryBtn' and method 'onClick'");
        target.mRetryBtn = finder.castView(view, R.id.ivRetry, "field 'mRetryBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btnHistory, "field 'btnHistory' and method 'onClick'");
        target.btnHistory = finder.castView(view, R.id.btnHistory, "field 'btnHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btnSet, "field 'btnSet' and method 'onClick'");
        target.btnSet = finder.castView(view, R.id.btnSet, "field 'btnSet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ivExitFull, "field 'ivExitFull' and method 'onClick'");
        target.ivExitFull = finder.castView(view, R.id.ivExitFull, "field 'ivExitFull'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This view is looked up through a different R class and is bound for its click only, so
        // unbind has nothing of it to clear.
        view = finder.findRequiredView(source, com.kernal.smartvision.R.id.toolbarRightView, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override public void unbind(T target) {
        target.toolBar = null;
        target.mFl = null;
        target.mLoadingPb = null;
        target.tvProgressHint = null;
        target.mRetryBtn = null;
        target.btnHistory = null;
        target.btnSet = null;
        target.ivExitFull = null;
    }
}
