/*
 * Binds the item list and the text view the activity anchors its supplier popup to, and routes
 * taps on the submit view to the activity's OnClick method.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.view.ListRecyclerView;

import com.taltelio.legend.R;

public class TransferStorageActivity$$ViewBinder<T extends com.taltelio.legend.activity.TransferStorageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, 2131298182, "field 'mSnTextView'");
        target.mSnTextView = finder.castView(view, 2131298182, "field 'mSnTextView'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap does not open two confirmation dialogs.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.OnClick();
            }
        });
    }

    /**
     * Only the fields are cleared; the click listener stays on the submit view.
     */
    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mSnTextView = null;
    }
}
