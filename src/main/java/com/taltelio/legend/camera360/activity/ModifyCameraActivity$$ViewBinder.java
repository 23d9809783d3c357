/*
 * Binds the camera-settings screen's sound slider and orientation label into the activity and
 * makes the label clickable. A debounced click calls the activity's no-argument onClick, and
 * unbind clears both fields.
 */
package com.taltelio.legend.camera360.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordarex.lib.videoplayer.R;

public class ModifyCameraActivity$$ViewBinder<T extends ModifyCameraActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.seekbarSound = finder.castView(finder.findRequiredView(source, R.id.seekbarSound, "field 'seekbarSound'"), R.id.seekbarSound, "field 'seekbarSound'");
        // The label is looked up once, cast for the field and given the listener; the lookup fails
        // if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.tvNameContent, "field 'tvNameContent' and method 'onClick'");
        target.tvNameContent = finder.castView(view, R.id.tvNameContent, "field 'tvNameContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.seekbarSound = null;
        target.tvNameContent = null;
    }
}
