/*
 * Wires a CustomDialog to its layout for ButterKnife. bind finds the text field and both buttons
 * by id, stores them on the dialog, and routes clicks on both buttons to its onClick through a
 * debouncing listener. unbind clears the three fields.
 */
package com.taltelio.legend.knowledge.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

public class CustomDialog$$ViewBinder<T extends CustomDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with this description.
        view = (View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = (EditText) finder.castView(view, R.id.etContent, "field 'etContent'");
        view = (View) finder.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = (TextView) finder.castView(view, R.id.tvLeft, "field 'tvLeft'");
        // The debouncing listener drops a second click that arrives right after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = (TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // While these fields are null, the dialog's setters skip updating views.
        target.etContent = null;
        target.tvLeft = null;
        target.tvRight = null;
    }
}
