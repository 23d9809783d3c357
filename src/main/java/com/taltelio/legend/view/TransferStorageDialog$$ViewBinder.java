/*
 * Connects the storage dialog's layout to the dialog. It assigns the money text view and routes
 * both the cancel and the confirm buttons to the dialog's onClick. Both listeners are
 * DebouncingOnClickListener, which drops a click that arrives right after another. unbind clears
 * only the text field, and the click listeners stay on the views.
 */
package com.taltelio.legend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

public class TransferStorageDialog$$ViewBinder<T extends TransferStorageDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the given field description, if the layout has no view
        // with that id.
        target.mMoneyTextView = finder.castView(finder.findRequiredView(source,
                R.id.tv_money, "field 'mMoneyTextView'"), R.id.tv_money, "field 'mMoneyTextView'");

        view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mMoneyTextView = null;
    }
}
