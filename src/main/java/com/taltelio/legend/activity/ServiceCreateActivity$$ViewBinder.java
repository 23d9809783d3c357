/*
 * Binds ServiceCreateActivity's annotated view fields and its click handler to a view source, and
 * clears those fields on unbind. bind looks up each id through the Finder and casts the view into
 * the matching field of the target. For the four clickable ids it also attaches a debounced
 * listener that forwards to target.OnClick, whose switch on the view id picks the action. The
 * quoted text in each call names the field or method and appears in the error raised when a
 * required view is missing or has the wrong type.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceCreateActivity$$ViewBinder<T extends ServiceCreateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; for ids bound to both a field and OnClick, the
        // listener goes on the same view that was just cast into the field.
        View view;
        view = finder.findRequiredView(source, 2131298104, "field 'mServiceSnTextView'");
        target.mServiceSnTextView = finder.castView(view, 2131298104, "field 'mServiceSnTextView'");
        view = finder.findRequiredView(source, 2131298101, "field 'mServiceNameEditText'");
        target.mServiceNameEditText = finder.castView(view, 2131298101, "field 'mServiceNameEditText'");
        view = finder.findRequiredView(source, 2131298097, "field 'mServiceCostEditText'");
        target.mServiceCostEditText = finder.castView(view, 2131298097, "field 'mServiceCostEditText'");
        view = finder.findRequiredView(source, 2131298108, "field 'mServiceTypeTextView' and method 'OnClick'");
        target.mServiceTypeTextView = finder.castView(view, 2131298108, "field 'mServiceTypeTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131296626, "field 'mCarLevelTextView' and method 'OnClick'");
        target.mCarLevelTextView = finder.castView(view, 2131296626, "field 'mCarLevelTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131297021, "field 'mFittingTitle'");
        target.mFittingTitle = finder.castView(view, 2131297021, "field 'mFittingTitle'");
        view = finder.findRequiredView(source, 2131297015, "field 'mFittingLayout'");
        target.mFittingLayout = finder.castView(view, 2131297015, "field 'mFittingLayout'");
        view = finder.findRequiredView(source, 2131298403, "field 'mTotalPriceText'");
        target.mTotalPriceText = finder.castView(view, 2131298403, "field 'mTotalPriceText'");
        // These two ids have no field, only the OnClick handler, so the view is found but never
        // stored on the target.
        view = finder.findRequiredView(source, 2131296358, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131298033, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.mServiceSnTextView = null;
        target.mServiceNameEditText = null;
        target.mServiceCostEditText = null;
        target.mServiceTypeTextView = null;
        target.mCarLevelTextView = null;
        target.mFittingTitle = null;
        target.mFittingLayout = null;
        target.mTotalPriceText = null;
    }
}
